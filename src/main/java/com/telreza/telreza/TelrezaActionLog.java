package com.telreza.telreza;

import java.util.ArrayList;

/**
  * Log of actions, supporting undo.
	*/


class TelrezaActionLog {
	ArrayList<Integer> actions;

	int row_index = 0;  // used for giving a unique row index...
	boolean PRINTING = false;  // print the undo log after each change
	
	TelrezaActionLog() {
		actions = new ArrayList<Integer>();
	}
	public void note_pass(int row) {
		// Passes are stored as -(row+1), so a pass of row 0 reads back as -1, never as an answer.
		actions.add(Integer.valueOf(-1 * row - 1));
		if (PRINTING) print_undo_ArrayList();
	}

	public void note_answer() {
		// An answer is logged with the next unique row index, which then advances.
		actions.add(Integer.valueOf(row_index));
		row_index += 1;
		if (PRINTING) print_undo_ArrayList();
	}

	public boolean can_undo() {
		return actions.size() > 0;
	}

	// passes are logged as -(row+1) and do not change row_index.
	public int get_undo() {
		// Throws if the log is empty; check can_undo first.
		int index = actions.size()-1;
		int row = actions.get(index).intValue(); 
		actions.remove(index);  // remove action
		// Only answers, stored as non-negative values, give back a row index.
		if (row >= 0)	row_index--; // managed the unique row id
		if (PRINTING) print_undo_ArrayList();
		return row;
	}

	/**
	 * Drops every entry equal to row and shifts higher entries down by one so they stay
	 * contiguous; row_index shrinks to match.
	 */
	public void remove_row(int row) {
		for (int i=actions.size()-1; i>=0; i--) {
			if (actions.get(i).intValue() == row) actions.remove(i);
			else if (actions.get(i).intValue() > row) {
				actions.set(i, Integer.valueOf(actions.get(i).intValue()-1));
			}
		}

		row_index--;
		if (PRINTING) print_undo_ArrayList();
	}

	public void print_undo_ArrayList() {
		System.out.print("[LOG] Undo ArrayList:");
		for (int i=0; i<actions.size(); i++) {
			System.out.printf(" %d",actions.get(i));
		}
		System.out.println();
	}

}
