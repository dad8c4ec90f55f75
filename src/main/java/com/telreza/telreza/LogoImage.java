/*
 * Loads an image resource into a left-aligned label; if reading fails with an IOException,
 * get_logo returns null instead of a label.
 */
package com.telreza.telreza;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

class LogoImage {

  public JLabel get_logo(String source) {
    JLabel logo = null;
    try {
      logo = new JLabel(new ImageIcon(ImageIO.read(this.getClass().getResourceAsStream(source))), JLabel.LEFT);
    } catch (IOException e) {
      // Ugly: maybe should bring up a message box...
    }
    return logo;
  }
}
