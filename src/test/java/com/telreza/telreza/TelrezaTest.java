/*
 * Exercises the desktop key through its own fields and buttons as a user would. Helpers select a
 * question by name, click an option by its title, or type a value with a unit index and press
 * Answer, and left() reads which taxa the table still shows as not excluded. The expected results
 * come from the shipped key's nine taxa and five asked questions.
 */
package com.telreza.telreza;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.junit.Test;

import com.telreza.keylib.OptionButton;

// drives the desktop key's window content, built as main builds it, on the shipped key
public class TelrezaTest {

  telreza key;

  /**
   * JUnit makes a new instance for every test, so each test starts from a freshly loaded key with
   * no answers.
   */
  public TelrezaTest() throws Exception {
    key = new telreza();
  }

  // the scientific names of the taxa left in, in the table's order
  String left() {
    String s = "";
    // Reads the table rather than the taxa, so the check covers what is shown: column 2 is
    // Excluded and column 1 the scientific name.
    for (int i=0; i<key.taxa.size(); i++)
      if (!(Boolean) key.table.getValueAt(i, 2)) s += (s.isEmpty() ? "" : ", ") + key.table.getValueAt(i, 1);
    return s;
  }

  void ask(String question) {
    // Selecting fires show_question, so the matching question's options are in place before
    // option() or enter() is used; an unknown name leaves the selection unchanged.
    for (int i=0; i<key.asked.size(); i++)
      if (key.asked.get(i).get_name().equals(question)) key.question_list.setSelectedIndex(i);
  }

  OptionButton option(String title) {
    // Matching by prefix lets a title be given without its braced subtitle; null comes back when
    // no button matches.
    for (Component c : key.options.getComponents())
      if (c instanceof OptionButton && ((OptionButton) c).get_text().startsWith(title)) return (OptionButton) c;
    return null;
  }

  void enter(String value, int unit) {
    key.value_field.setText(value);
    // The unit index follows telreza.units: 0 is millimetres, 1 centimetres and 2 metres.
    key.unit_box.setSelectedIndex(unit);
    key.enter.doClick();
  }

  /**
   * Listed in the order the constructor sorts them, by scientific name.
   */
  static final String ALL = "Achillea millefolium, Bellis perennis, Equisetum arvense, Galium aparine, "
      + "Mentha × piperita, Primula vulgaris, Pteridium aquilinum, Ranunculus acris, Urtica dioica";

  @Test
  public void opens_with_every_taxon_listed() {
    assertEquals(ALL, left());
    assertEquals("9 of 9 taxa remain", key.remaining.getText());
    assertTrue(key.table.getDefaultRenderer(Object.class) instanceof FilterRenderer);
    assertEquals("[Leaf arrangement, Leaf margin, Petal number, Leaf length, Stem base above soil]",
        Arrays.toString(key.asked.toArray()));
    assertEquals("Leaf arrangement", key.question_list.getSelectedValue().get_name());
  }

  @Test
  public void a_fixed_option_greys_taxa_with_other_states() {
    option("opposite").doClick();
    assertEquals("Mentha × piperita, Urtica dioica", left());
    // Taxa index 0 is the first name in sorted order, and the flag on the taxon agrees with the
    // table.
    assertTrue(key.taxa.get(0).is_excluded());

    ask("Petal number");
    enter("5", 0);
    assertEquals("Mentha × piperita", left());

    // a click on an option's subtitle answers too
    ask("Leaf margin");
    // Component 1 of an option button is its subtitle, and a click there answers just as a click
    // on the button does.
    Component subtitle = option("entire").getComponent(1);
    subtitle.dispatchEvent(new MouseEvent(subtitle, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    assertEquals("", left());
  }

  @Test
  public void a_measurement_in_cm_greys_taxa_whose_range_excludes_it() {
    ask("Stem base above soil");
    // -0.06 in metres, which only Urtica dioica's range excludes.
    enter("-0.06", 2);
    assertEquals(ALL.replace(", Urtica dioica", ""), left());
    ask("Leaf length");
    // 3 cm, applied together with the earlier answer.
    enter("3", 1);
    assertEquals("Bellis perennis, Galium aparine, Ranunculus acris", left());
  }

  @Test
  public void a_count_greys_taxa_whose_counts_lack_it() {
    ask("Petal number");
    enter("4", 0);
    // Taxa with no petal state are kept, since a missing state excludes nothing.
    assertEquals("Bellis perennis, Equisetum arvense, Galium aparine, Mentha × piperita, Pteridium aquilinum, Urtica dioica", left());
  }

  @Test
  public void an_empty_or_unreadable_value_changes_nothing() {
    ask("Petal number");
    enter("", 0);
    assertEquals("No value given: nothing changed.", key.message.getText());
    enter("4.5", 0);
    assertEquals("\u201C4.5\u201D is not a whole number: nothing changed.", key.message.getText());
    ask("Leaf length");
    // "3 cm" typed into the field cannot be parsed, so, like the two values before it, it adds no
    // answer.
    enter("3 cm", 1);
    assertEquals(ALL, left());
    assertTrue(key.answers.isEmpty());
  }

  @Test
  public void undo_takes_back_the_last_pass_or_answer() {
    option("opposite").doClick();
    // Pass moves on to the next question; undoing it selects the passed question again and leaves
    // the earlier answer in force.
    key.pass.doClick();
    assertEquals("Leaf margin", key.question_list.getSelectedValue().get_name());
    key.undo.doClick();
    assertEquals("Leaf arrangement", key.question_list.getSelectedValue().get_name());
    assertEquals("Mentha × piperita, Urtica dioica", left());

    ask("Leaf margin");
    option("toothed").doClick();
    ask("Leaf length");
    enter("100", 0);
    assertEquals("Urtica dioica", left());
    // Each undo takes back the most recent answer, first the length, then the margin, then the
    // arrangement; both remaining taxa match the margin answer, so the second undo changes nothing
    // visible.
    key.undo.doClick();
    assertEquals("Mentha × piperita, Urtica dioica", left());
    key.undo.doClick();
    key.undo.doClick();
    assertEquals(ALL, left());
  }

  @Test
  public void an_earlier_answer_can_be_removed() {
    option("alternate").doClick();
    ask("Petal number");
    enter("5", 0);
    assertEquals("Achillea millefolium, Pteridium aquilinum, Ranunculus acris", left());
    ((TaggedButton) key.answer_panel.getComponent(0)).doClick();
    // Clicking the first remove button took back the first answer, alternate, so only the petal
    // count is in force and its button moves to index 0.
    assertEquals("Achillea millefolium, Bellis perennis, Equisetum arvense, Mentha × piperita, Primula vulgaris, Pteridium aquilinum, Ranunculus acris", left());
    assertEquals("Remove \u201CPetal number: 5\u201D", ((TaggedButton) key.answer_panel.getComponent(0)).getText());
    // The log dropped the removed answer's row as well, so undo now takes back the petal count.
    key.undo.doClick();
    assertEquals(ALL, left());
  }

  @Test
  public void two_taxa_are_compared_on_every_difference() {
    // Rows 0 and 4 are Achillea millefolium and Mentha × piperita in the sorted order.
    key.table.setRowSelectionInterval(0, 0);
    key.table.addRowSelectionInterval(4, 4);
    key.compare.doClick();
    List<String> lines = new ArrayList<String>();
    for (Component c : ((JPanel) key.info.getViewport().getView()).getComponents())
      lines.add(((FormattedTextArea) c).getText());
    // A heading line, then only the characters on which the two taxa differ.
    assertEquals(Arrays.asList("Achillea millefolium versus Mentha × piperita",
        "Leaf arrangement: alternate versus opposite",
        "Leaf margin: divided(lobed or dissected) versus toothed(serrate or crenate)",
        "Petal number: 5 versus 4–5",
        "Leaf length: 50.0–150.0 versus 40.0–90.0"), lines);
  }

  @Test
  public void help_shows_the_key_s_page() throws Exception {
    key.help.doClick();
    JEditorPane page = (JEditorPane) key.info.getViewport().getView();
    // The page is read as plain document text, so markup does not affect the check.
    assertTrue(page.getDocument().getText(0, page.getDocument().getLength()).contains("How to use the key"));
  }

  @Test
  public void rangify_writes_runs_of_counts() {
    // Input out of order, and in the second case with a repeat, is sorted and folded into runs.
    assertEquals("2–4 / 6", telreza.rangify(new int[] { 6, 2, 3, 4 }));
    assertEquals("1 / 3–4 / 7", telreza.rangify(new int[] { 1, 3, 4, 4, 7 }));
  }

  @Test
  public void vice_counties_order_by_number_then_channel_islands_then_irish() {
    // Numbered counties sort by value, so 2 comes before 112; C.I. follows them, and the
    // H-prefixed ones come last.
    List<VC> vcs = new ArrayList<VC>(Arrays.asList(new VC("H2", "Kerry North", "Ke"),
        new VC("C.I.", "Channel Islands", "CI"), new VC("112", "Shetland", "Sh"), new VC("2", "East Cornwall", "EC")));
    Collections.sort(vcs);
    assertEquals("[2: East Cornwall, 112: Shetland, C.I.: Channel Islands, H2: Kerry North]", vcs.toString());
  }

}
