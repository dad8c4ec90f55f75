/*
 * An integer range in which either end may be open (null). It tests single measurements and other
 * ranges for exclusion, and prints itself with an en dash. The ends are fixed when the range is
 * built; toString(int) divides them by a denominator to show decimal values.
 */
package com.telreza.keylib;

import java.io.Serializable;

public class MeasurementRange implements Serializable {

	/**
	 * This has to be defined or otherwise
	 * it won't be possible to tell if this
	 * is the same version or not!
	 */
	private static final long serialVersionUID = 11919L;
	
	/////////////////////////////////////////////////////////////////////////
	
	private Integer lower, upper; // null where there is no limit
	
	/////////////////////////////////////////////////////////////////////////
	
	MeasurementRange(Integer lower, Integer upper) {
		
		this.lower=lower;
		this.upper=upper;
				
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public boolean excludes(Integer i) { // i is the measurement; both limits are inclusive
		
		// With both ends open nothing is excluded; with one end open only the other end is tested.
		// For 10–20, the value 20 is kept and 21 is excluded.
		if(lower==null && upper==null) { 
			
			return false;
		
		} else if(lower==null) {
			
			return i.intValue()>upper.intValue();
			
		} else if(upper==null) {
		
			return i.intValue()<lower.intValue();
			
		} else if(i.intValue()>upper.intValue() || i.intValue()<lower.intValue()) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	// as excludes(Integer), but the upper limit is exclusive
	public boolean excludes_from_range(Integer i) {
		
		if(lower == null && upper == null) {
			
			return false;
			
		}
		else if(lower == null)
		{
			
			// Here a value equal to upper is excluded: for 10–20, 20 is excluded while 10 is kept.
			return i.intValue() >= upper.intValue();
			
		}
		else if(upper == null)
		{
			
			return i.intValue() < lower.intValue(); 
			
		}
		else if(i.intValue() >= upper.intValue() || i.intValue() < lower.intValue())
		{
		
			return true;
			
		}
		else
		{
			
			return false;
			
		}
		
	}
		
	
	/////////////////////////////////////////////////////////////////////////
	
	public boolean excludes(MeasurementRange x) {
		
		Integer ilow, iupp;
		
		boolean plausible, gotlow, gotupp;
		
		try {
			
			// Integer.valueOf unboxes its argument, so a missing limit throws
			// NullPointerException, and catching it marks that end as absent.
			ilow = Integer.valueOf(x.getlower());
			
			gotlow=true;
			
		} catch(NullPointerException e) {
			
			ilow = 0;
			
			gotlow=false;
			
		}
		
		try {
			
			iupp = Integer.valueOf(x.getupper());
			
			gotupp=true;
			
		} catch(NullPointerException e) {
			
			iupp = 0;
			
			gotupp=false;
			
		}
		
		plausible=false;
		
		// The ranges count as disjoint when this one starts at or after the end of x, or ends at
		// or before the start of x, so touching ends count: 10–20 excludes 20–30. An open end on
		// either side skips that test.
		if(lower!=null && gotupp) {
			
			if(lower.intValue()>=iupp) {
			
				plausible=true;
				
			}
			
		}
		
		if(upper!=null && gotlow) {
			
			if(upper.intValue()<=ilow) {
				
				plausible=true;
				
			}
			
		}
		
		return plausible;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public boolean equals(MeasurementRange x) {
		
		boolean different;
		
		different=false;
		
		// Overloads rather than overrides Object.equals. Two ranges match only when the same ends
		// are present and each present end has the same value, so two fully open ranges are equal.
		if(x.haslower() != haslower()) {
			
			different=true;
			
		} else if(x.hasupper() != hasupper()) {
			
			different=true;
			
		} else if(x.haslower() && x.getlower().intValue() != lower.intValue()) {
			
			different=true;
			
		} else if(x.hasupper() && x.getupper().intValue() != upper.intValue()) {
			
			different=true;
			
		}
		
		return !different;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public boolean hasupper() {
		
		return upper!=null;
		
	}
	
	public boolean haslower() {
		
		return lower!=null;
		
	}
	
	public Integer getupper() {
		
		return upper;
		
	}
	
	public Integer getlower() {
		// returns null if no lower limit
		
		return lower;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public String toString() {
		
		String s;
		
		s="";
		
		if(lower!=null) {
		
			s+=lower.toString();
		
		}
		
		// An open end prints as nothing, so lower 5 with no upper gives "5–".
		s+="–";
		
		if(upper!=null) {
			
			s+=upper.toString();
			
		}
		
		return s;
		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
	public String toString(int denom) {
		
		String s;
		
		s="";
		
		if(lower!=null) {
		
			// With denom 100, lower 125 and upper 250 print as "1.25–2.5"; a denom of 0 gives
			// Infinity or NaN rather than an exception.
			s+=Double.toString(1.0*lower/denom);
		
		}
		
		s+="–";
		
		if(upper!=null) {
			
			s+=Double.toString(1.0*upper/denom);
			
		}
		
		return s;

		
	}
	
	/////////////////////////////////////////////////////////////////////////
	
}
