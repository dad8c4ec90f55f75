/*
 * A label that cannot take focus and wraps its text in html tags, so Swing renders it as HTML;
 * once assign_button is called, every mouse click on it clicks that button.
 */
package com.telreza.keylib;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

class ClickThroughJLabel extends JLabel {

	JButton jb;

	//////////////////////////////////////////////////////////////////////////

	ClickThroughJLabel(String text) {

		super("<html>"+text+"</html>");
		setFocusable(false);

	}

	//////////////////////////////////////////////////////////////////////////

	// clicks on the label are passed on to the button
	public void assign_button(JButton button) {

		jb = button;

		// Each call adds one more listener, and all of them click whichever button was assigned
		// last, because they all read jb.
		this.addMouseListener(

				new MouseAdapter() {

					@Override
					public void mouseClicked(MouseEvent e) {

						jb.doClick();

					}

				}

		);

	}

	//////////////////////////////////////////////////////////////////////////

}
