package com.telreza.keylib;

import java.io.Serializable;

/**
 * A Taxon is a single item (taxon) in a key matrix.  It holds the names of
 * the taxon and, for each character, the states assigned to it.
 */
public class Taxon implements Serializable {
	private static final long serialVersionUID = 11918L;

private BotanyString sciname;
	private String authority;
	private String vernacular;
	private String family;
	
	/**
	 * Being transient, this flag comes back false after deserialization.
	 */
	private transient boolean excluded;  // not serialized; set per filtration
	
	private static final int[] empty_key = new int[0];

	// field name is part of the serialized form
	private CJDSparseArray hm;
	
	/**
	 * Construct a taxon with the specified scientific name and authority.
	 * @param scin  the scientific name, like "Achillea millefolium"
	 * @param authorin  the authority, like "L."
	 */
	public Taxon(String scin, String authorin, String verin, String famin) {
		sciname = new BotanyString(scin);
		// strip double quotes from the authority
		authorin = authorin.replaceAll("\"", "");
		authority = authorin;
		vernacular = verin;
		family = famin;

		hm = new CJDSparseArray();
		
		excluded = false;
	}
	
	/**
	 * Get the scientific name of this taxon.
	 * @return a BotanyString containing the scientific name, like "Achillea millefolium"
         * @see BotanyString
	 */
	public BotanyString get_sci() {
		return sciname;
	}
	
	/**
	 * Get the authority for the scientific name of this taxon.
	 * @return a String containing the authority, like "L."
	 */
	public String get_aut() {
		return authority;
	}

	/**
	 * Get the vernacular name of this taxon.
	 * @return a String containing the vernacular name, like "Yarrow"
	 */
	public String get_ver() {
		return vernacular;
	}

	/**
	 * Get the family of this taxon.
	 * @return a String containing the family, like "Asteraceae"
	 */
	public String get_fam() {
		return family;
	}

	/**
	 * Underscores bracket the scientific name, which is followed by the authority, e.g. "_Achillea
	 * millefolium_ L.".
	 */
	public String get_sci_aut() {
		return "_" + sciname + "_ " + authority;
	}

	/**
	 * Each call appends to the character's existing state array, so assigning the same state twice
	 * stores it twice; the array is copied, never grown in place.
	 */
	public int assign_state(int character, int state_id) {
		int[] states;
		if (hm.containsKey(character)) {
			int[] temp = (int[]) hm.get(character);
			states = new int[temp.length + 1];
			for (int i=0; i<temp.length; i++)
				states[i] = temp[i];
			states[temp.length] = state_id;
		} else {
			states = new int[1];
			states[0] = state_id;
		}
		return hm.put(character, states);
	}

	/**
	 * Bounds are stored as integers scaled by scale and floored, e.g. 2.57 with scale 10 becomes
	 * 25; a NaN bound is stored as null, meaning open.
	 */
	public int assign_range(int character_index, double low, double high, int scale) {
		Integer ihigh, ilow;
		if (Double.isNaN(low)) ilow = null;
		else ilow = Double.valueOf(Math.floor(low*scale)).intValue();
		if (Double.isNaN(high)) ihigh = null;
		else ihigh = Double.valueOf(Math.floor(high*scale)).intValue();
		return hm.put(character_index, new MeasurementRange(ilow,ihigh));
	}

	public String range_to_string(int character_index, int scale) {
		if (get_states(character_index) instanceof MeasurementRange) {
			MeasurementRange mr = (MeasurementRange) get_states(character_index);
			String result = "";
			if (mr.getlower() != null) result += Double.toString((double)mr.getlower()/scale);
			result += "\u2013";
			if (mr.getupper() != null) result += Double.toString((double)mr.getupper()/scale);
			// With scale 1 the bounds are whole numbers, so the ".0" that Double.toString adds is
			// removed, e.g. "3.0–5.0" becomes "3–5".
			if (scale == 1) result = result.replaceAll("\\.0","");
			return result;
		} else {
			// A discrete or unset character gives an empty string rather than null.
			return new String();
		}
		
	}

	// we expect either an int[] for a DiscreteCharacter, or a MeasurementRange for a
	// ContinuousCharacter...  the cast will need to be sorted out by the calling method.
	public Object get_states(int character) {
		return hm.get(character);
	}
	
	/**
	 * Does this Taxon have a defined state for the given character?
	 * @param character the index of the character whose state is of interest.
	 */
	public boolean has_char(int character) {
		return hm.containsKey(character);
	}
	
	/**
	 * Set the 'excluded' flag of this taxon.
	 *
	 * @param excl  boolean flag: true if exclude this taxon, else false.
	 */
	public void set_exclusion(boolean excl) {
		excluded = excl;
	}
	
	/**
	 * Is this taxon currently excluded?
	 * @see set_exclusion
	 */
	public boolean is_excluded() {
		return excluded;
	}
}
