/*
 * Reads a classpath resource and joins its lines with every line break removed, returning one
 * string.
 */
package com.telreza.telreza;

import java.util.Scanner;

class HTML_file {

	public String get_HTML(String htmlin) {
		String htmlout = "";
		Scanner s = new Scanner(this.getClass().getResourceAsStream(htmlin));
		s.useDelimiter("[\n\r]+");
		while (s.hasNext()) {
			htmlout += s.next();
		}
		s.close();

		return htmlout;
	}
}
