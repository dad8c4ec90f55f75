/*
 * A panel for a scroll pane viewport that always matches the viewport width, so contents wrap
 * instead of scrolling sideways, and can match its height too.
 */
package com.telreza.telreza;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

public class LimiterPanel extends JPanel 
	implements Scrollable {

  public LimiterPanel() {
	  super();
  }

  public LimiterPanel(boolean vert) {
    super();
    vert_limit = vert;
  }

  public LimiterPanel(BorderLayout bl) {
    super(bl);
  }

  public LimiterPanel(WrapLayout wl) {
    super(wl);
  }

  /**
   * When true, the panel is sized to the viewport height, leaving no vertical scrolling.
   */
  private boolean vert_limit = false;

  public Dimension getPreferredScrollableViewportSize() {
    return new Dimension(0, 0);
  }
  
  public int getScrollableBlockIncrement(Rectangle visibleRect, 
					 int orientation, 
					 int direction) {
    // Page scrolling moves one pixel, while unit scrolling moves ten.
    return 1;
  }

  public boolean getScrollableTracksViewportHeight() {
    return vert_limit;
  }

  public boolean getScrollableTracksViewportWidth() {
    return true;
  }
  
  public int getScrollableUnitIncrement(Rectangle visibleRect, 
					int orientation, 
					int direction) {
    return 10;
  }

  public void set_vertical_limit( boolean vlim ) {
    vert_limit = vlim;
  }
}
