import javax.swing.JTextArea;

/**
 * Text area in which Tab moves focus instead of inserting a tab character; rows and columns go
 * straight to JTextArea.
 */
class NoTabTextArea extends JTextArea {

    /**
     * Constructs a new text area with the given number of rows and columns.
     *
     * @param rows   the number of rows >= 0
     * @param columns the number of columns >= 0
     * @exception IllegalArgumentException if the rows or columns arguments are negative.
     */
    NoTabTextArea(int rows, int columns) {

        super(rows, columns);

    }

    //////////////////////////////////////////////////////////////////////////////

    // not managing focus lets Tab move the focus instead of being typed
    @Override
    public boolean isManagingFocus() {

        return false;

    }

}
