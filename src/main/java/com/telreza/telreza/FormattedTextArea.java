/*
 * Read-only, word-wrapping text area showing the text with braces turned into parentheses, faded
 * when del is true.
 */
package com.telreza.telreza;

import javax.swing.JTextArea;

class FormattedTextArea extends JTextArea {

  FormattedTextArea(String ins, int paneType, boolean del) {   // deletions ARE faded
    super(ins.replace('{','(').replace('}',')')); // unclean cleaning.
    setFont(telreza.smallerQplainfont);  // for consistency and attractiveness
    if (del)
      setForeground(telreza.faded_text_colour);
    setLineWrap(true);
    // Odd paneType values make the area transparent, and even ones paint the normal background.
    if ((paneType&1) == 1) setOpaque(false); else setBackground(telreza.normal_bg_colour);

    setWrapStyleWord(true);

    setEditable(false);
  }

}
