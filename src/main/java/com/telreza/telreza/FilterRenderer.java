/*
 * Renders table cells so that rows whose column 2 holds true are drawn in a muted blue-grey and
 * other unselected rows are black on white, with column 1 in bold italic and the rest in bold.
 */
package com.telreza.telreza;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class FilterRenderer extends DefaultTableCellRenderer {

  // italic and roman fonts are used to distinguish names
  static final Font italicFont = new Font("Arial", Font.BOLD | Font.ITALIC,12);
  static final Font romanFont = new Font("Arial", Font.BOLD,12);

  // foreground colour for rows flagged in column 2
   static final Color greyed = new Color(141, 168, 194);

  public Component getTableCellRendererComponent( JTable table, Object value, 
						  boolean isSelected, boolean hasFocus, 
						  int row, int column) {
    Component cell = super.getTableCellRendererComponent( table, value, 
							  isSelected, hasFocus, row, column);
    // Column 2 must hold a non-null Boolean in every row, or the cast or unboxing fails.
    Boolean isGrey = (Boolean) table.getValueAt(row,2);
    if( isGrey.booleanValue() ) {
      if( isSelected ) {
	cell.setForeground( greyed );
      } else {
	cell.setForeground( greyed );
      }
    } else {
      // Selected rows that are not greyed keep the selection colours set by the superclass.
      if( !isSelected ) {
	// assume that the 'normal' background is white
	cell.setBackground( Color.WHITE );
	cell.setForeground( Color.BLACK );
      }
    }
	  if (column == 1)
		  cell.setFont(italicFont);
	  else
		  cell.setFont(romanFont);
    return cell;
  }
}
