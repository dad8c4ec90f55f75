import java.awt.KeyboardFocusManager;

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

        // JTextArea keeps only Ctrl+Tab as its focus keys; null takes the usual Tab and Shift+Tab
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

    }

}
