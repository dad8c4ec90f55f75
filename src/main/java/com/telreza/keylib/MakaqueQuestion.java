/*
 * Describes one character of an identification key as a question of one of three kinds: discrete
 * states with named options (type 0), measured values stored as integers over a denominator (type
 * 1), or counts (type 2). The constructor used decides the kind. For discrete questions the option
 * list grows through add_option_if_missing, whose returned position is the state index callers
 * record, and show_options turns that list into OptionButtons that carry the same positions.
 * answered is transient, so it is not serialized and reads back as 0.
 */
package com.telreza.keylib;

import java.io.Serializable;

public class MakaqueQuestion implements Serializable {

	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 11917L;
	
	private transient int answered;
		
	private int Qtype; // 0 discrete states, 1 measured range, 2 count
	
	private int index;
	
	private int weight; // percentage!
	
	private String name,
	
					desc;
	
	private String [] categories; // the options of a discrete character
								  
	private Integer dval; // denominator for measured values
								  
	private String [] classifiers;
	
	private int maxscore;
	
	///////////////////////////////////////////////////////////////////
		
	public MakaqueQuestion(String Name, String Desc,
			String [] Options,
			int Index, int Weight) {
		
		classifiers=new String[0];
		
		Qtype=0;
		
		name = Name;
		desc = Desc;
		
		// Copies the options into a new array, so later changes to the caller's array do not reach
		// this question.
		categories = new String[Options.length];
		
		for(int i=0; i<Options.length; ++i) {
			
			categories[i]=Options[i];
			
		}
		
		index = Index;
		
		answered = 0;
		
		weight = Weight;
		
	}

	/////////////////////////////////////////////////////////////////////////

	public MakaqueQuestion(String Name, String Desc,
							boolean is_measured,
							int Index, int Weight) {

		classifiers=new String[0];

		// This constructor leaves categories and dval null: get_options and get_further_info
		// return null, get_denom throws NullPointerException when it unboxes, and
		// add_option_if_missing and show_options need categories set.
		Qtype=is_measured?(1):(2);

		name = Name;
		desc = Desc;

		index = Index;

		answered = 0;

		weight=Weight;
		
	}
	
	/////////////////////////////////////////////////////////////////////////

	public MakaqueQuestion(String Name, String Desc,
							int decimal_places, // (with none defined as 0)
							int Index, int Weight) {

		classifiers=new String[0];

		Qtype=1;

		name = Name;
		desc = Desc;

		index = Index;

		// The denominator is 10 raised to decimal_places: 2 places gives 100, so a stored 125
		// stands for 1.25; zero or negative places leave it at 1.
		dval = 1;

		for(int i=0; i<decimal_places; ++i) {

			dval *= 10;

		}

		answered = 0;

		weight=Weight;
		
	}

	///////////////////////////////////////////////////////////////////

	public int get_denom() {
		
		return dval;
		
	}

	///////////////////////////////////////////////////////////////////
	
	public double get_weight() {
		
		// Turns the percentage into a fraction, so a weight of 75 gives 0.75; the 1.0 factor keeps
		// this from being integer division.
		return 1.0*weight/100.0;
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public int add_classifiers(String [] new_classifiers) {
		
		int classchange;
		
		classchange=0;
		
		for(int nc=0; nc<new_classifiers.length; ++nc) {

			// Counts only the classifiers actually added, so a repeat adds nothing, whether it was
			// stored earlier or appears twice in this array.
			classchange+=add_classifier(new_classifiers[nc])?(1):(0);
			
		}
		
		return classchange;
		
	}
	
	public boolean add_classifier(String new_classifier) {
		
		int x;
		
		for(x=0; x<classifiers.length; ++x) {

			if(new_classifier.equals(classifiers[x])) {

				return false;

			}
			
		}
		
		/////////////////////////////////////////////////////
		
		String [] store;
		
		// The array grows by one slot per new entry; the scan above keeps entries unique and uses
		// equals, so the match is case-sensitive.
		store=new String[classifiers.length];
		
		System.arraycopy(classifiers, 0, store, 0, classifiers.length);
		
		classifiers=new String[store.length+1];
		
		System.arraycopy(store, 0, classifiers, 0, store.length);
		
		classifiers[classifiers.length-1]=new_classifier;
		
		return true;
		
	}
	
	///////////////////////////////////////////////////////////////////////
	
	public boolean is_classified_as(String s) {
		
		int i;
		
		boolean found;
		
		found=false;
		
		for(i=0; i<classifiers.length && !found; ++i) {
			
			if(classifiers[i].equals(s)) {
				
				found=true;
				
			}
			
		}
		
		return found;
		
	}
	
	///////////////////////////////////////////////////////////////////////
	
	public String [] get_classifiers() {
		
		// Returns the internal array itself; add_classifier replaces that array rather than
		// extending it, so a reference held from here misses later additions.
		return classifiers;
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public int add_option_if_missing(String new_option) {
	
		int found, where_found, c;
		
		boolean match;
		
		String [] swap;
		
		// first just to check if it's there already
		
		where_found=-1;
		
		found=0;
		
		// Stops at the first exact, case-sensitive match.
		for(int j=0; j<categories.length && found==0; ++j) {
			
			match=categories[j].equals(new_option);
			
			if(match) {
				
				found=1;
				where_found=j;	
				
			}
			
		}
		
		//////////////////////////////////////////////
		
		if(found==0) {

			swap = new String[categories.length+1];
			
			for(c=0; c<categories.length; ++c) {
				
				swap[c] = categories[c];
				
			}
			
			swap[swap.length-1] = new_option;
			
			categories = new String[swap.length];
			
			for(c=0; c<swap.length; ++c) {
				
				categories[c] = swap[c];
				
			}
			
		} 
		
		////////////////////////////////////////////////////////////////
		
		// return the index of the option
		
		if(where_found==-1) {
			
			// Returns the option's position: with options {entire, toothed}, adding lobed appends
			// it and returns 2, while adding toothed changes nothing and returns 1.
			return categories.length-1;
			
		} else {
			
			return where_found;
			
		}
		
	}
	
	///////////////////////////////////////////////////////////////////

	public String get_name() {
		
		return name;
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public String get_desc() {
		
		return desc;
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public int get_type() {
		
		return Qtype;
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public String [] get_options() {
	
		return categories;
		
	}

	///////////////////////////////////////////////////////////////////
	
	public Object get_further_info() {
	
		if(Qtype == 0) {
			
			return categories;
			
		} else {
			
			// Gives the denominator for questions built with decimal places; for questions made by
			// the boolean constructor this is null.
			return dval;
			
		}
		
	}
	
	public String get_option(int i) {
		
		if(Qtype==2) {
			
			// A count answer is its own label, so index 3 gives "3" without reading categories.
			return Integer.toString(i);
			
		} else {
			
			return categories[i];
			
		}
		
	}
	
	///////////////////////////////////////////////////////////////////
	
	public OptionButton [] show_options() {
	
		OptionButton [] variables;
		
		variables = new OptionButton[categories.length];
		
		for(int i=0; i<categories.length; ++i) {
			
			// Each button carries its category position, the same index add_option_if_missing
			// returned for that option.
			variables[i] = new OptionButton(categories[i], i);
			
		}
		
		return variables;
		
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int get_index() {
		
		return index;
		
	}
	
	////////////////////////////////////////////////////////////////////

	public int get_max_score() {
		
		return maxscore;
		
	}
	
	public void set_max_score(int Maxscore) {
		
		maxscore=Maxscore;
		
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int get_answered() {
		
		return answered;
		
	}
	
	public void set_answered(int Answered) {
		
		answered=Answered;
		
	}
	
	////////////////////////////////////////////////////////////////////

	public String toString() {
	
		return name;
		
	}
	
	////////////////////////////////////////////////////////////////////
	
}
