package com.telreza.telreza;

import com.telreza.keylib.MeasurementRange;

class StateComparison {

	// note: either state may be null, ie unresolved
	private String title;
	private Object firstState;
	private Object secondState;
	private int id;

	StateComparison(int indexin, String titlein, Object s1in, Object s2in) {
		id = indexin;
		title = titlein;
		firstState = s1in;
		secondState = s2in;	
	}

	protected int get_index() {
		return id;
	}

	protected String character() {
		return title;
	}

  /**
	 * @param data   this could either be String[] names, for names of the various states
	 * of a discrete character, or an Integer passed to MeasurementRange.toString
	 * for continuous characters
	 */
	protected String state1(Object data) {
		return string_state(firstState, data);
	}

  /**
	 * @param data   this could either be String[] names, for names of the various states
	 * of a discrete character, or an Integer passed to MeasurementRange.toString
	 * for continuous characters
	 */
	protected String state2(Object data) {
		return string_state(secondState, data);
	}
	
	/**
	 * A null state gives the text "null" rather than an empty string.
	 */
	private String string_state(Object state, Object data) {
		if (state == null)
			return "null";
		else if (state instanceof MeasurementRange)
			return ((MeasurementRange)state).toString(((Integer)data).intValue());
		else {
			int[] thestate = (int[])state;
			String r;
			if (data instanceof String[] ) { // DiscreteCharacter
				// Each state id is an index into the names array; several states are joined with "
				// / ".
				r = ((String[])data)[thestate[0]];
				for (int j=1; j<thestate.length; j++) {
					r += " / " + ((String[])data)[thestate[j]];
				}
			} else {
        // Without state names the ids are formatted as numbers.
        r = telreza.rangify(thestate);
			}
			return r;
		}
	}

}
