/*
 * Button carrying an extra tag string, separate from its visible label.
 */
package com.telreza.telreza;

import javax.swing.JButton;

class TaggedButton extends JButton {

  private String tag;

  TaggedButton(String label, String tag) {
    super(label);
    this.tag = tag;
  }

  public String getTag() { return tag; }
}
