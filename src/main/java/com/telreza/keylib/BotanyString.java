/*
 * Wraps a plant name so names can be sorted with the hybrid sign ignored; toString returns the
 * stored text unchanged, and the equals overloads compare that text exactly.
 */
package com.telreza.keylib;

import java.io.Serializable;

public class BotanyString implements Comparable, Serializable {

	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 11916L;
	
	///////////////////////////////////////////////////////////////
	
	private String bot;
	
	///////////////////////////////////////////////////////////////
	
	BotanyString(String given_string) {
		
		bot = given_string;
		
	}
	
	///////////////////////////////////////////////////////////////
	
	// compares ignoring the hybrid sign
	@Override
	public int compareTo(Object secondObject) {
		
		if((secondObject instanceof BotanyString) || (secondObject instanceof String)) {
	
			// Removes every "× " from both texts first, so "× Amelanchier" sorts as "Amelanchier";
			// a String argument is accepted too, and any other type compares as equal (0).
			return (this.toString().replace("\u00D7 ","").compareTo(secondObject.toString().replace("\u00D7 ","")));
		
		} else {
		
			return 0;
		
		}
		
	}
	
	/////////////////////////////////////////////////////////////

	@Override
	public String toString() {
		
		return bot;
		
	}
	
	/////////////////////////////////////////////////////////////
	
	public boolean equals(BotanyString x) {
		
		// These equals methods overload rather than override Object.equals, so code that calls
		// equals(Object) never reaches them.
		return bot.equals(x.toString());
		
	}
	
	public boolean equals(String x) {
		
		return bot.equals(x);
		
	}

	/////////////////////////////////////////////////////////////

}
