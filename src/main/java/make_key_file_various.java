/*
 * Reads a tab-separated spreadsheet named after fn, then builds a data set descriptor, one
 * MakaqueQuestion per character column and one Taxon per data row, and writes them to
 * gzip-compressed Java serialization files. The header line sets each question's kind and weight,
 * and each data cell is parsed by the kind of the question for its column. The static questions,
 * row and column fields are shared with parse_range, so its error message can name the cell being
 * read. Each output file must be read back in the order and with the types used to write it.
 */
import com.telreza.keylib.DataDescriptor;
import com.telreza.keylib.MakaqueQuestion;
import com.telreza.keylib.Taxon;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.GZIPOutputStream;

public class make_key_file_various {

	static final String fn="Tracheophyta";
	/**
	 * The position in questions of the single question written to the best file; the spreadsheet
	 * must yield more than 393 questions, or that write fails.
	 */
	static final int best_q=393;
	
	static final boolean DEBUG=false;
	
	static List<MakaqueQuestion> questions;
	static String [] row, options;
	static int column;
	
	///////////////////////////////////////////////////
	
	static final String date="11 July 2015";
	static final String author="Morgan Ellis";
	
	//////////////////////////////////////////////////////////////////////////////
	
	public static void main(String [] args) throws IOException {

		//////////////////////////////////////////////////////////////////////////

		Scanner f;
		
		String variation, name;
		int lines=0, null_entries=0, num, index;
		double [] d = new double[2];
		
		String [] string_array, further_options;
			
		List<Taxon> taxa;
			
		GZIPOutputStream gzos;
		ObjectOutputStream out;
			
		//////////////////////////////////////////////////////////////////////////
		
		// parse the spreadsheet
		
		f = new Scanner(new BufferedReader(new FileReader(fn+".txt")));
		// Each token is one line; a run of line breaks counts as one delimiter, so blank lines are
		// skipped.
		f.useDelimiter("[\n\r]+");
		
		taxa = new ArrayList<Taxon>();
		questions = new ArrayList<MakaqueQuestion>();
		
		// first make a descriptor
		
		string_array = f.next().split("\t");
		
		// The first cell of the first line is the version and the second cell is the scope name.
		name        = string_array[1];
		variation   = string_array[0];
		
		DataDescriptor information = new DataDescriptor(name, variation, author, date);
		
		System.out.printf("\"%s\"%n", information.toString());
		
		// then the character headers
		
		string_array = f.next().split("\t");
		
		for(column=1; column<string_array.length; ++column) {
			
			if(string_array[column].indexOf("[")>-1) { // this character has fixed options (such as characterizing leaves as entire or divided)
			
				// Pulls the bracketed option list out of a header: for "Leaf margin [entire /
				// toothed] #W50%", the text up to and including the first '[' is dropped, then
				// everything from ']' on, and the split leaves entire and toothed.
				further_options=string_array[column].replaceAll("[^\\[]+\\[", "").replaceAll("\\].*", "").split(" / ");
				
			} else {
				
				further_options=new String[0];
				
			}
			
			string_array[column]=string_array[column].replaceAll("(^\\\"|\\\"$)", "").replaceAll(" \\[[^\\]]+\\]", ""); // strip the quotes and the trailing details
			
			// seek_weight must run before the weight tag is stripped; for the example above it
			// returns 50, and a header without #W gets 100.
			num=seek_weight(string_array[column]);
			
			string_array[column]=string_array[column].replaceAll(" *#W[0-9]+%", ""); // strip the weight

			if(string_array[column].indexOf("#C")>-1) { // character is counted
				
				string_array[column]=string_array[column].replaceAll(" *#C", "");
								
				// A question's index is column-1, so header cell 1 becomes question 0, and each
				// question's index matches its position in questions.
				questions.add(new MakaqueQuestion(string_array[column], "", false, column-1, num));
				
			} else if(string_array[column].indexOf("#M")>-1) { // characters are measured rather than represented by discrete states
				
				// parse_dp reads the digits after #M up to the first space, so "Leaf length #M1"
				// gives 1 decimal place and a denominator of 10.
				d[0]=parse_dp(string_array[column]);
				
				string_array[column]=string_array[column].replaceAll(" *#M[0-9]+", "");
				
				questions.add(new MakaqueQuestion(string_array[column], "", (int)d[0], column-1, num));
				
			} else {
			
				questions.add(new MakaqueQuestion(string_array[column], "", new String[] {  }, column-1, num));
					
				for(int o=0; o<further_options.length; ++o) {
				
					questions.get(column-1).add_option_if_missing(further_options[o].replaceAll("^\\\"", "").replaceAll("\\\"$", ""));
				
				}	
			
			}
						
		}
			
		//////////////////////////////////////////////////////////////////////////
		
		index = 0;
		num=0;
		
		while(f.hasNext()) {
			
			// Appending a tab and END keeps trailing empty cells, which split would otherwise
			// drop; the loop below stops before that sentinel. Straight apostrophes become U+2019.
			row=(f.next().replace("\'", "\u2019")+"\tEND").split("\t");
			
			if(row.length==0 || row[0].equals("STOP")) {
				
				// A STOP row ends reading by using up every remaining line.
				while(f.hasNext()) { f.next(); }
				
			} else {
				
				// This taxon's authority cell is overwritten with a fixed value.
				if(row[0].equals("Picea omorika")) { row[1]="(Pančić) Purk."; } // hardcoded authority for this taxon
				
				taxa.add(new Taxon(row[0], row[1], row[2].replaceAll("\"", ""), row[3]));
							
				// Data cells start at column 4; data column c is answered against question c-1,
				// the one built from header column c.
				for(column=4; column<row.length-1; ++column) {			
					
					if(row[column].length() > 0) {
					
						++lines;
					
						///////////////////////////////////////////////////
						
						options=row[column].split(" / ");
						
						// A cell may hold several values separated by " / ", and each one is
						// recorded for the current taxon.
						for(int j=0; j<options.length; ++j) {
							
							if(options[j].length()>0) {
														
								if(questions.get(column-1).get_type()==0) { // discrete states
									
									// States not seen before are added to the question as they
									// appear, so option numbers follow the order in which each
									// state first appears down the sheet.
									index = questions.get(column-1).add_option_if_missing(options[j].replaceAll("^\\\"", "").replaceAll("\\\"$", ""));
									
									(taxa.get(taxa.size()-1)).assign_state(column-1, index);
								
								} else if(questions.get(column-1).get_type()==1) { // measured ranges
									
									// '-' separates the two ends, so negative numbers are written
									// as "minus": "3-7" gives 3 and 7, "minus2-5" gives -2 and 5,
									// and in "3-" or "-7" the missing end becomes NaN.
									further_options=options[j].split("-");
									
									// hardcoded case ("minus" => "-")
									
									if(further_options[0].length()>0) {
										
										d[0]=Double.valueOf(further_options[0].replaceAll("minus", "-"));
										
									} else {
										
										d[0]=Double.NaN;
										
									}
									
									if(further_options.length<2 || further_options[1].length()==0) {
									
										d[1]=Double.NaN;
										
									} else {
										
										d[1]=Double.valueOf(further_options[1].replaceAll("minus", "-"));
										
									}
									
									(taxa.get(taxa.size()-1)).assign_range(column-1, d[0], d[1], questions.get(column-1).get_denom());
									
								} else { // counts
									
									// A count cell expands to every integer it covers.
									int [] states=parse_range(options[j]);
									
									for(int k=0; k<states.length; ++k) {
									
										(taxa.get(taxa.size()-1)).assign_state(column-1, states[k]);
									
									}
									
								}
								
							}
							
						}
							
						/////////////////////////////////////////////////
							
					}
					
				}
				
			}
									
			///////////////////////////////////////////////////////////////
			
			++index;
			++num;

			// Prints a progress dot every 40 rows.
			if(num>=40) {

				System.out.print(".");
				num=0;

			}
		
		}
		
		f.close();
			
		//////////////////////////////////////////////////////////////////////////
		
		System.out.printf("%n%d taxa, %d characters, %d entries (+ %d defaults) in character–taxon matrix%n"+
				"%f characters per taxon; %f taxa per character%n",
				taxa.size(), questions.size(), lines, null_entries,
				1.0*(lines + null_entries)/ taxa.size(),
				1.0*(lines + null_entries) / questions.size())
		;
				
		//////////////////////////////////////////////////////////////////////////
		
		System.out.printf("Writing desktop files...%n");
		
		// write out to file
		
		gzos=new GZIPOutputStream(new FileOutputStream(fn+".mkq"));
		// The .mkq file holds the descriptor, the taxa list and the questions list, in that order.
		out=new ObjectOutputStream(gzos);
		
		out.writeObject(information);
		out.writeObject(taxa);
		out.writeObject(questions);
		
		out.close();
		gzos.close();
		
		//////////////////////////////////////////////////////////////////////////////
		
		System.out.printf("Writing Android files ...%n");
		
		gzos=new GZIPOutputStream(new FileOutputStream("taxa"));
		
		out=new ObjectOutputStream(gzos);
		
		// The count is written as a boxed Integer object, followed by three strings per taxon, so
		// readers use readObject for each of them.
		out.writeObject(taxa.size());
		
		for(int i=0; i<taxa.size(); ++i) {
			
			out.writeObject(taxa.get(i).get_sci());
			out.writeObject(taxa.get(i).get_ver());
			out.writeObject(taxa.get(i).get_fam());
			
		}
		
		out.close();
		
		gzos=new GZIPOutputStream(new FileOutputStream("best"));
		
		out=new ObjectOutputStream(gzos);
		
		out.writeObject(questions.get(best_q));
		
		out.close();
		
		////////////////////////////////////////////////////////////////////
		
		gzos=new GZIPOutputStream(new FileOutputStream("asks"));
		
		out=new ObjectOutputStream(gzos);   
		
		out.writeObject(information);
		
		out.writeObject(questions);

		out.close();
		
		///////////////////////////////////////////////////////////////////
		
		gzos=new GZIPOutputStream(new FileOutputStream("data"));
		
		out=new ObjectOutputStream(gzos);
		
		out.writeObject(taxa.size());
			
		for(int i=0; i<taxa.size(); ++i) {
			
			out.writeObject(taxa.get(i));
		
		}
			
		out.close();

		///////////////////////////////////////////////////////////////////
					
	}
	
	//////////////////////////////////////////////////////////////////////////////

	private static int seek_weight(String option) {
		
		int index;
		
		index=option.indexOf("#W");
		
		if(index > 0) {
			
			// Takes the digits between #W and the first %; the tag must not start the string,
			// because index 0 falls back to 100.
			return Integer.valueOf(option.substring(index+2).replaceAll("%.*", ""));
		
		} else { 
			
			return 100; 
		
		}
		
	}
	
	//////////////////////////////////////////////////////////////////////////////

	private static int [] parse_range(String option) {
		
		int a, b;
		
		try {
		
			int index_of_low = option.indexOf("-");
			
			if(index_of_low>-1) {
				
				a=(Integer.valueOf(option.substring(0,index_of_low).replaceAll("minus", "-")));
								
				b=(Integer.valueOf(option.substring(index_of_low+1).replaceAll("minus", "-")));
				
				// "2-4" gives {2, 3, 4}, and a single value such as "3" gives {3}.
				int [] r=new int[b-a+1];
				
				for(int i=a; i<=b; ++i) {
					
					r[i-a]=i;
					
				}
								
				return r;
				
			} else {
				
				return new int[] { Integer.valueOf(option.replaceAll("minus", "-")) };
						
			}
			
		} catch(NumberFormatException e) {
			
			// For an unreadable number, prints the value, the question name and the taxon from
			// row[0], then ends the program with status 1.
			System.out.printf("Failed to interpret \"%s\"%n%s%n%s%n", option, questions.get(column-1).get_name(), row[0]);
			System.exit(1);
			
			return null;
			
		}
						
	}

	//////////////////////////////////////////////////////////////////////////////

	private static int parse_dp(String option) {
		
		return Integer.valueOf(option.substring(option.indexOf("#M")+2).replaceAll(" .+", ""));
		
	}

	//////////////////////////////////////////////////////////////////////////////
			
}
