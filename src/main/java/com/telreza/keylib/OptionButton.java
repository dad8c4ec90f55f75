/*
 * A button for one answer option, laid out with a large title label at the top and a smaller
 * subtitle label at the bottom, and both labels pass their clicks on to the button. A '}' in the
 * label text splits it into title and subtitle. Without one, a hidden blank subtitle is still
 * added, so hide_subtitle and unhide_subtitle always have a component to act on. index holds the
 * option's position, and get_text returns the label text before any split.
 */
package com.telreza.keylib;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;

public class OptionButton extends JButton {
	
	public int index;
	
	private Integer incoming;
	
	private String stored_title;
	
	private boolean subtitled;
	
	private ClickThroughJLabel main, subtitle;
	
	Font button_font_big = new Font("FoundrySterling", Font.BOLD, 21),
		button_font_small = new Font("FoundrySterling", Font.PLAIN, 14);
	
	final boolean DEBUG_OPTION_BUTTONS=false;
	
	static final int border_width=12;
	
	//////////////////////////////////////////////////////////////////////
	
	OptionButton(String label, int i) {

		stored_title = label;
		index=i;

		setLayout(new BorderLayout());

		// Leaves a margin of border_width (12) on every side between the button edge and its
		// labels.
		setMargin(new Insets(border_width, border_width, border_width, border_width));

		int subtitle_index;

		subtitle_index = stored_title.indexOf('}');

		if(subtitle_index>=0) {
			// note: {} deliminates optional sub-headings in label text

			String [] split_strings;

			// Splits on runs of braces, so "Leaves {toothed}" gives "Leaves " and "toothed"; split
			// drops trailing empty pieces, so a second non-empty piece must follow or reading
			// index 1 fails.
			split_strings = stored_title.split("[\\{\\}]+");

			main = new ClickThroughJLabel(split_strings[0]);
			main.setFont(button_font_big);

			main.setAlignmentX(JLabel.LEFT_ALIGNMENT);
			main.setOpaque(false);
			
			main.assign_button(this);

			add("North", main);

			subtitle = new ClickThroughJLabel(split_strings[1]);
			subtitle.setFont(button_font_small);
			
			subtitle.setOpaque(false);

			subtitle.setVisible(true); 
			
			subtitle.assign_button(this);
			
			add("South", subtitle);
			
			subtitled=true;
			
		} else {

		
		main = new ClickThroughJLabel(stored_title);
		main.setFont(button_font_big);

		main.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		main.setOpaque(false);

		main.assign_button(this);
		
		add("North", main);

		subtitle = new ClickThroughJLabel(" ");
		subtitle.setFont(button_font_small);
		
		subtitle.setOpaque(false);
		
		// Kept hidden so an option without a subtitle shows no blank row; unhide_subtitle reveals
		// this single space.
		subtitle.setVisible(false);
		
		subtitle.assign_button(this);

		add("South", subtitle);
		
		subtitled=false;
		
		}
		
	} 
	
	/////////////////////////////////////////////////////////////////////////
	
	public void pass_variable(Integer x) {
		
		incoming=x;
		
	} 
	
	/////////////////////////////////////////////////////////////////////////
	
	public int get_index() {
		
		return index;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public String get_text() {
		
		return stored_title;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public String toString() {
		
		return "OptionButton: \""+Integer.toString(index)+": "+stored_title+"\"";
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public boolean has_subtitle() {
		
		return subtitled;
		
	}
	
	public void hide_subtitle() {
		
		subtitle.setVisible(false);
		
	}
	
	public void unhide_subtitle() {
		
		subtitle.setVisible(true);
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
}
