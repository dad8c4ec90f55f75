package com.telreza.telreza;

class Unit {

  String abbr;    // eg "cm"
  String fullname; // eg "centimetres"
  /**
   * Multiplying a value in this unit by in_mm gives millimetres, e.g. 3 cm × 10.0 = 30 mm.
   */
  double in_mm;   // this is the required scaling: eg 10.0

  Unit(String anin, String fnin, double ininmm) {
	  abbr = anin;
	  fullname = fnin;
	  in_mm = ininmm;
  }

  /**
   * Lists show the abbreviation only.
   */
  public String toString() {
	  return abbr;
  }

  public double value() {
	  return in_mm;
  }
}
