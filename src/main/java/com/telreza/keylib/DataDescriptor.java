/*
 * Holds the descriptive text of a data set and formats it for display; only scope, version and
 * date have getters, so the author can be read back only through toString.
 */
package com.telreza.keylib;

import java.io.Serializable;

public class DataDescriptor implements Serializable {

	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 11929L;

	/////////////////////////////////////////////////////////////////////
	
	private String scope, author, version, date;
	
	/////////////////////////////////////////////////////////////////////
	
	public DataDescriptor(String scope, String version, String author, String date) {
		
		// The arguments arrive as scope, version, author, date, which is not the order the fields
		// are declared in.
		this.scope = scope;
		this.version = version;
		this.author = author;
		this.date = date;
		
	}
	
	/////////////////////////////////////////////////////////////////////
	
	public String get_scope() {
		
		return scope;
		
	}
	
	public String get_version() {
		
		return version;
		
	}
	
	public String get_date() {
		
		return date;
		
	}
	
	/////////////////////////////////////////////////////////////////////
	
	public String toString() {
		
		return scope + ",\nversion " + version +
				" (copyright " + date + ", " + author + ")";
		
	}
	
	/////////////////////////////////////////////////////////////////////
	
}
