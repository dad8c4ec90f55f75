/*
 * Checks that a NoTabTextArea gives Tab and Shift+Tab to focus traversal, so they move between
 * components instead of typing into the area.
 */
import static org.junit.Assert.assertTrue;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

public class NoTabTextAreaTest {

  @Test
  public void tab_moves_the_focus() {
    NoTabTextArea area = new NoTabTextArea(3, 10);
    assertTrue(area.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)
        .contains(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0)));
    // Backward traversal uses the same key with the Shift mask.
    assertTrue(area.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS)
        .contains(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK)));
  }

}
