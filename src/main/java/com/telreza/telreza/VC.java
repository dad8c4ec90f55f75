/*
 * Holds a vice-county's name and abbreviation with one sort number derived from its label;
 * compareTo orders by that number, and toString rebuilds the label from it.
 */
package com.telreza.telreza;

import java.io.Serializable;

/**
  * Connects a vice-county number to its full name and abbreviation.
  * Irish vice-counties ("H" numbers) are ordered after 113 ("C.I.").
  */
public class VC implements Comparable, Serializable {
  private static final long serialVersionUID = 11920L;

private String numberoid;

  private String fullname;
  private String abbr;

  private Integer no;
  private boolean Irish;

  /**
    * @param number eg "10" or "H13" or "C.I."
   */
  public VC (String number, String name, String abbreviation) {
    numberoid = number;
    // An "H" label is offset by 113, so "H13" becomes 126 and sorts after "C.I.", which is fixed
    // at 113; other labels must parse as integers, or a NumberFormatException is thrown.
    if (numberoid.charAt(0) == 'H') {
      Irish = true;
      no = Integer.valueOf(numberoid.substring(1)) + 113;
    } else if (numberoid.equals("C.I.")) {
      Irish = false;
      no = 113;
    } else {
      Irish = false;
      no = Integer.valueOf(numberoid);
    }
    fullname = name;
    abbr = abbreviation;
  }

  public String get_name() {
    return fullname;
  }

  public String get_abbr() {
    return abbr;
  }

  public Integer get_no() {
    return no;
  }

  public int compareTo(Object obj) {
    return no.compareTo(((VC)obj).get_no());
  }

  public String toString() {
    // Reverses the offset, so 126 prints as "H13: " followed by the full name.
    if (Irish)
      return "H"+Integer.toString(no.intValue()-113) + ": " + fullname;
    else if (no.intValue() == 113)
      return "C.I.: " + fullname;
    else
      return Integer.toString(no.intValue()) + ": " + fullname;
  }
}
