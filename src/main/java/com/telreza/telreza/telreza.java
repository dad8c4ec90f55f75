/*
 * Loads a key from an object stream as a descriptor, a taxa list and a questions list. It sorts
 * the taxa by scientific name, shows them in a table whose row i is taxa index i, and lists only
 * the questions that some taxon has states for. Selecting a question makes show_question build
 * option buttons or a value field. Each answer is appended to answers and noted in the log, and
 * filter then works out which taxa any answer excludes, updates the Excluded column and rebuilds
 * one remove button per answer. Undo reads the log, which holds answer indices and, encoded as
 * negatives, passed question rows; compare and help fill the right-hand info pane.
 */
package com.telreza.telreza;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import com.telreza.keylib.DataDescriptor;
import com.telreza.keylib.MakaqueQuestion;
import com.telreza.keylib.MeasurementRange;
import com.telreza.keylib.OptionButton;
import com.telreza.keylib.Taxon;

/**
 * The desktop key: the taxa of the bundled key Tracheophyta.mkq, its questions, and the answers
 * given so far, from which the exclusions are worked out.
 */
public class telreza extends JPanel {

  static final Font smallerQplainfont = new Font("Bell MT", Font.PLAIN, 14);
  /**
   * Taken from FilterRenderer so that faded text here matches the grey that renderer uses.
   */
  static final Color faded_text_colour = FilterRenderer.greyed;
  static final Color normal_bg_colour = Color.WHITE;

  // the key's measurements are in millimetres
  static final Unit [] units = { new Unit("mm", "millimetres", 1.0),
    new Unit("cm", "centimetres", 10.0), new Unit("m", "metres", 1000.0) };

  DataDescriptor descriptor;
  /**
   * Sorted in the constructor and kept in that order afterwards, since filter and compare use a
   * table row number as a taxa index.
   */
  List<Taxon> taxa;
  List<MakaqueQuestion> questions;

  // an answer: its question, and the option index, count or scaled measurement given
  static class Answer {
    MakaqueQuestion question;
    int value;
    /**
     * The remove button label, which answer builds from the question name, a colon and the answer
     * text.
     */
    String text;
  }
  /**
   * Order matters: index i is the tag of the i-th remove button and the row number passed to the
   * log, so removals go through remove_answer or undo to keep them in step.
   */
  List<Answer> answers = new ArrayList<Answer>();
  TelrezaActionLog log = new TelrezaActionLog();

  DefaultTableModel taxa_model = new DefaultTableModel(new String[] { "Name", "Scientific name", "Excluded" }, 0);
  JTable table = new JTable(taxa_model);
  JLabel remaining = new JLabel(), message = new JLabel(" ");
  /**
   * Holds only questions that at least one taxon has a state for; pass and undo work with row
   * numbers in this model.
   */
  DefaultListModel<MakaqueQuestion> asked = new DefaultListModel<MakaqueQuestion>();
  JList<MakaqueQuestion> question_list = new JList<MakaqueQuestion>(asked);
  LimiterPanel options = new LimiterPanel(new WrapLayout(WrapLayout.LEFT));
  /**
   * Shared by every value question: show_question adds them back to options and clears the field.
   */
  JTextField value_field = new JTextField(8);
  JComboBox<Unit> unit_box = new JComboBox<Unit>(units);
  /**
   * One row per answer, rebuilt by filter.
   */
  JPanel answer_panel = new JPanel(new GridLayout(0, 1));
  JScrollPane info = new JScrollPane();
  /**
   * enter is not in the command row; show_question adds it beside the value field.
   */
  CommandButton enter = new CommandButton("Answer"), pass = new CommandButton("Pass"),
    undo = new CommandButton("Undo"), compare = new CommandButton("Compare two taxa"),
    help = new CommandButton("Help");

  //////////////////////////////////////////////////////////////////////////////

  @SuppressWarnings("unchecked")
  telreza() throws IOException, ClassNotFoundException {
    super(new BorderLayout());

    // the builder writes the descriptor, the taxa list, then the questions list
    ObjectInputStream in = new ObjectInputStream(new MKQ_reader().getStream("Tracheophyta"));
    descriptor = (DataDescriptor) in.readObject();
    taxa = (List<Taxon>) in.readObject();
    questions = (List<MakaqueQuestion>) in.readObject();
    in.close();

    // Sorting before the rows are added is what makes table row i show taxa index i.
    taxa.sort((a, b) -> a.get_sci().compareTo(b.get_sci()));
    for (Taxon t : taxa)
      taxa_model.addRow(new Object[] { t.get_ver(), t.get_sci(), Boolean.FALSE });
    table.setDefaultRenderer(Object.class, new FilterRenderer());
    // DefaultTableModel reports Object for every column, so with no Object editor no cell can be
    // edited in place.
    table.setDefaultEditor(Object.class, null);

    // only characters that some taxon has a state for are asked
    for (MakaqueQuestion q : questions)
      for (Taxon t : taxa)
        if (t.has_char(q.get_index())) { asked.addElement(q); break; }

    JPanel top = new JPanel(new BorderLayout());
    top.add(new LogoImage().get_logo("logo.png"), BorderLayout.WEST);
    top.add(new FormattedTextArea(descriptor.toString(), 1, false), BorderLayout.CENTER);
    add(top, BorderLayout.NORTH);

    JPanel left = new JPanel(new BorderLayout());
    left.add(new JScrollPane(table), BorderLayout.CENTER);
    left.add(remaining, BorderLayout.SOUTH);

    JScrollPane question_scroll = new JScrollPane(question_list);
    question_scroll.setPreferredSize(new Dimension(300, 200));
    JPanel below = new JPanel(new BorderLayout());
    below.add(message, BorderLayout.NORTH);
    below.add(answer_panel, BorderLayout.CENTER);
    JPanel middle = new JPanel(new BorderLayout());
    middle.add(question_scroll, BorderLayout.NORTH);
    middle.add(new JScrollPane(options), BorderLayout.CENTER);
    middle.add(below, BorderLayout.SOUTH);

    // Three equal columns: the taxa table with its count, the questions and answering area, and
    // the info pane.
    JPanel centre = new JPanel(new GridLayout(1, 3));
    centre.add(left);
    centre.add(middle);
    centre.add(info);
    add(centre, BorderLayout.CENTER);

    JPanel commands = new JPanel();
    // Answer is left out here because it appears only beside the value field.
    for (CommandButton b : new CommandButton[] { pass, undo, compare, help })
      commands.add(b);
    add(commands, BorderLayout.SOUTH);

    // A change of selection rebuilds the options panel, so setting index 0 below shows the first
    // question's options.
    question_list.addListSelectionListener(e -> show_question());
    enter.addActionListener(e -> answer_value());
    // Pressing Enter in the value field answers just as the Answer button does.
    value_field.addActionListener(e -> answer_value());
    pass.addActionListener(e -> pass());
    undo.addActionListener(e -> undo());
    compare.addActionListener(e -> compare());
    help.addActionListener(e -> help());

    question_list.setSelectedIndex(0);
    // Run once with no answers, so every taxon is kept and, for nine taxa, the count reads "9 of 9
    // taxa remain".
    filter();
  }

  //////////////////////////////////////////////////////////////////////////////

  void show_question() {
    MakaqueQuestion q = question_list.getSelectedValue();
    // With no question selected, the options panel is left as it was.
    if (q == null) return;
    // Clears the previous question's widgets, including the shared field, unit box and Answer
    // button.
    options.removeAll();
    options.add(new FormattedTextArea(q.get_name(), 1, false));
    // Type 0 has fixed options; the other types take a typed value, and only type 1 (measurements)
    // gets a unit choice, while type 2 takes whole numbers in answer_value.
    if (q.get_type() == 0) {
      for (OptionButton b : q.show_options()) {
        // The answer text drops everything from the first brace, so an option "entire{smooth}" is
        // recorded as "entire"; the value is the option's index.
        b.addActionListener(e -> answer(q, b.get_index(), b.get_text().split("\\{")[0]));
        options.add(b);
      }
    } else {
      // The field is shared, so a value typed for an earlier question is cleared.
      value_field.setText("");
      options.add(value_field);
      if (q.get_type() == 1) options.add(unit_box);
      options.add(enter);
    }
    // The panel's children changed while it may be showing, so it is laid out and painted again.
    options.revalidate();
    options.repaint();
  }

  void answer_value() {
    MakaqueQuestion q = question_list.getSelectedValue();
    String text = value_field.getText().trim();
    try {
      // Empty text or a non-integer such as "4.5" makes parseInt throw, which leaves answers
      // unchanged and sets the message below.
      if (q.get_type() == 2) {
        answer(q, Integer.parseInt(text), text);
      } else {
        // scaled as Taxon.assign_range scales the key's bounds
        Unit u = (Unit) unit_box.getSelectedItem();
        // For example, 3 with centimetres chosen and a denominator of 10 gives floor(3 × 10 × 10)
        // = 300; floor rounds down, so negative values move away from zero.
        answer(q, (int) Math.floor(Double.parseDouble(text) * u.value() * q.get_denom()), text + " " + u);
      }
    } catch (NumberFormatException e) {
      // Both parse methods throw on an empty string, which is why that case gets its own message
      // here.
      message.setText(text.isEmpty() ? "No value given: nothing changed."
        : "\u201C" + text + "\u201D is not " + (q.get_type() == 2 ? "a whole number" : "a number") + ": nothing changed.");
    }
  }

  void answer(MakaqueQuestion q, int value, String text) {
    Answer a = new Answer();
    a.question = q;
    a.value = value;
    a.text = q.get_name() + ": " + text;
    // Also noted in the log so undo can take this answer back; the message is then cleared of any
    // earlier parse error.
    answers.add(a);
    log.note_answer();
    message.setText(" ");
    filter();
  }

  //////////////////////////////////////////////////////////////////////////////

  // a taxon with no state for the answer's character is not excluded by it
  static boolean excludes(Answer a, Taxon t) {
    Object states = t.get_states(a.question.get_index());
    if (states == null) return false;
    // A measurement answer is judged by the taxon's range alone.
    if (states instanceof MeasurementRange) return ((MeasurementRange) states).excludes(a.value);
    // For option and count states, the taxon stays in if any of its states equals the answer, so
    // counts {2, 3, 4, 6} keep an answer of 4 and exclude 5.
    for (int s : (int[]) states)
      if (s == a.value) return false;
    return true;
  }

  // works the exclusions out from the answers, and lists the answers for removal
  void filter() {
    int left = 0;
    for (int i=0; i<taxa.size(); i++) {
      boolean out = false;
      // A taxon is out if any answer excludes it; with no answers, every taxon stays in.
      for (Answer a : answers) out |= excludes(a, taxa.get(i));
      taxa.get(i).set_exclusion(out);
      // Row i is taxa index i because the table was filled in sorted order and is never re-sorted.
      taxa_model.setValueAt(out, i, 2);
      if (!out) left++;
    }
    table.repaint();
    remaining.setText(left + " of " + taxa.size() + " taxa remain");

    answer_panel.removeAll();
    // Each button is tagged with its answer's index; rebuilding after every change keeps the tags
    // matching the list after a removal shifts later answers down.
    for (int i=0; i<answers.size(); i++) {
      TaggedButton b = new TaggedButton("Remove \u201C" + answers.get(i).text + "\u201D", Integer.toString(i));
      b.addActionListener(e -> remove_answer(Integer.parseInt(b.getTag())));
      answer_panel.add(b);
    }
    answer_panel.revalidate();
    answer_panel.repaint();
  }

  void remove_answer(int row) {
    // The log is given the same row so that its answer entries stay aligned with answers.
    answers.remove(row);
    log.remove_row(row);
    filter();
  }

  //////////////////////////////////////////////////////////////////////////////

  void pass() {
    int row = question_list.getSelectedIndex();
    // -1 means no question is selected, so there is nothing to pass.
    if (row < 0) return;
    // Noted with its row so undo can select this question again.
    log.note_pass(row);
    // On the last question the selection stays put: with five questions, row 4 gives min(5, 4) =
    // 4.
    question_list.setSelectedIndex(Math.min(row + 1, asked.size() - 1));
  }

  void undo() {
    if (!log.can_undo()) return;
    // A row of zero or more is the index of the answer to take back; a negative row encodes a
    // passed question row as -1 - row, so -1 selects row 0 again and -3 row 2.
    int row = log.get_undo();
    if (row >= 0) {
      answers.remove(row);
      filter();
    } else {
      question_list.setSelectedIndex(-1 - row);
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  void compare() {
    int [] rows = table.getSelectedRows();
    // Any count but exactly two selected rows, including none, gives only a prompt.
    if (rows.length != 2) {
      message.setText("Choose two taxa in the table to compare them.");
      return;
    }
    // getSelectedRows returns rows in ascending order and rows are taxa indices, so a is the taxon
    // earlier in sorted order.
    Taxon a = taxa.get(rows[0]), b = taxa.get(rows[1]);
    message.setText(" ");
    LimiterPanel p = new LimiterPanel();
    p.setLayout(new GridLayout(0, 1));
    p.add(new FormattedTextArea(a.get_sci() + " versus " + b.get_sci(), 1, false));
    for (MakaqueQuestion q : questions) {
      int i = q.get_index();
      // A character is compared only when both taxa have states for it.
      if (!a.has_char(i) || !b.has_char(i)) continue;
      StateComparison c = new StateComparison(i, q.get_name(), a.get_states(i), b.get_states(i));
      String s1 = c.state1(q.get_further_info()), s2 = c.state2(q.get_further_info());
      // Characters on which both taxa read the same are left out, so only differences are listed.
      if (!s1.equals(s2))
        p.add(new FormattedTextArea(c.character() + ": " + s1 + " versus " + s2, 0, false));
    }
    // Replaces whatever the info pane showed before, such as the help page.
    info.setViewportView(p);
  }

  void help() {
    // Shown read-only in the info pane, replacing any comparison.
    JEditorPane page = new JEditorPane("text/html", new HTML_file().get_HTML("help.html"));
    page.setEditable(false);
    info.setViewportView(page);
  }

  //////////////////////////////////////////////////////////////////////////////

  // count states as numbers: consecutive runs as a range, so {2, 3, 4, 6} gives "2–4 / 6"
  static String rangify(int [] states) {
    // Sorted on a copy so that the caller's array keeps its order.
    int [] s = states.clone();
    Arrays.sort(s);
    String r = "";
    for (int i=0; i<s.length; i++) {
      // The run grows while the next value is at most one more, so a repeat joins its run: {1, 3,
      // 4, 4, 7} gives "1 / 3–4 / 7".
      int j = i;
      while (j+1 < s.length && s[j+1] <= s[j] + 1) j++;
      r += (r.isEmpty() ? "" : " / ") + s[i] + (s[j] > s[i] ? "\u2013" + s[j] : "");
      // Jumps to the run's end, and the loop's increment then starts the next run; an empty array
      // gives "".
      i = j;
    }
    return r;
  }

  //////////////////////////////////////////////////////////////////////////////

  public static void main(String [] args) throws IOException, ClassNotFoundException {
    telreza key = new telreza();
    // The window title takes the key's scope and version from its descriptor.
    JFrame frame = new JFrame(key.descriptor.get_scope() + ", version " + key.descriptor.get_version());
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(key);
    frame.setSize(1200, 750);
    frame.setVisible(true);
  }

}
