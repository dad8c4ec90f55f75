/*
 * A button whose label font and 4-pixel margins are fixed at construction, and whose toString
 * reports its label text.
 */
package com.telreza.telreza;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;

class CommandButton extends JButton {

  private String text;

  CommandButton(String ins) {
    super(ins);
    text = ins;

    setFont(new Font("Bell MT", Font.PLAIN, 16));
    setMargin(new Insets(4,4,4,4));
  }
  
  public String toString() {
    return "CommandButton: \"" + text + "\"";
  }

}
