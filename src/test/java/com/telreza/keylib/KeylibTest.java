/*
 * Unit tests of the key library's question, range, taxon, sparse array and name classes, each
 * built by hand with small values so that results can be checked exactly.
 */
package com.telreza.keylib;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class KeylibTest {

  @Test
  public void options_keep_their_indices_and_subtitles() {
    // Going by the assertion below, a weight of 150 reads back as 1.5.
    MakaqueQuestion q = new MakaqueQuestion("Margin", "", new String[] { "entire" }, 3, 150);
    // A new option is appended and its index returned; asking again for an option already there
    // returns its existing index and adds nothing.
    assertEquals(1, q.add_option_if_missing("toothed{fine}"));
    assertEquals(0, q.add_option_if_missing("entire"));
    assertEquals(1, q.add_option_if_missing("toothed{fine}"));
    assertEquals(1.5, q.get_weight(), 0);
    OptionButton [] buttons = q.show_options();
    assertFalse(buttons[0].has_subtitle());
    // Only the option with text in braces has a subtitle.
    assertTrue(buttons[1].has_subtitle());
    assertEquals(1, buttons[1].get_index());
    // For a question with fixed options, the further info is the options array itself, the same
    // object.
    assertSame(q.get_options(), q.get_further_info());

    MakaqueQuestion count = new MakaqueQuestion("Petals", "", false, 4, 100);
    // A count question spells a count as its number.
    assertEquals("7", count.get_option(7));
    assertNull(count.get_further_info());
    assertEquals(100, new MakaqueQuestion("Length", "", 2, 5, 100).get_further_info());
  }

  @Test
  public void classifiers_are_kept_once() {
    MakaqueQuestion q = new MakaqueQuestion("Margin", "", new String[0], 0, 100);
    // Exact repeats are dropped but case is kept, so two of the three are added and "Leaf" is then
    // already present.
    assertEquals(2, q.add_classifiers(new String[] { "leaf", "Leaf", "leaf" }));
    assertFalse(q.add_classifier("Leaf"));
    assertTrue(q.is_classified_as("leaf"));
    assertFalse(q.is_classified_as("stem"));
  }

  @Test
  public void measurement_ranges_include_their_limits() {
    MeasurementRange r = new MeasurementRange(20, 50);
    // Both limits are inside the range; one past either limit is excluded.
    assertFalse(r.excludes(20));
    assertFalse(r.excludes(50));
    assertTrue(r.excludes(51));
    assertTrue(r.excludes(19));
    // Unlike excludes, excludes_from_range reports true at the upper limit of 50.
    assertTrue(r.excludes_from_range(50));
    // A null limit leaves that end of the range open.
    assertFalse(new MeasurementRange(null, 50).excludes(-1000));
    assertTrue(new MeasurementRange(20, null).excludes(19));
    assertFalse(new MeasurementRange(null, null).excludes(0));

    // Ranges that only touch at a limit, 50–80 against 20–50, count as excluding each other; 40–80
    // overlaps and does not.
    assertTrue(new MeasurementRange(50, 80).excludes(r));
    assertFalse(new MeasurementRange(40, 80).excludes(r));
    assertTrue(new MeasurementRange(60, null).excludes(new MeasurementRange(null, 20)));
    assertFalse(new MeasurementRange(null, 50).excludes(new MeasurementRange(null, 20)));
    assertTrue(r.equals(new MeasurementRange(20, 50)));
    assertFalse(r.equals(new MeasurementRange(20, null)));
    // toString with 10 divides by it, so 15 prints as "1.5–".
    assertEquals("1.5–", new MeasurementRange(15, null).toString(10));
  }

  @Test
  public void taxa_scale_and_floor_their_ranges() {
    Taxon t = new Taxon("Bellis perennis", "\"L.\"", "Daisy", "Asteraceae");
    // 2.57 × 10 = 25.7 is floored to 25, and the NaN upper bound leaves the range open, giving
    // "25–"; the quotes around the authority are stripped.
    t.assign_range(2, 2.57, Double.NaN, 10);
    t.assign_range(5, 3, 5, 1);
    t.assign_state(7, 4);
    // Assigning the same state twice keeps both copies.
    t.assign_state(7, 4);
    assertEquals("L.", t.get_aut());
    assertEquals("25–", t.get_states(2).toString());
    assertEquals("3–5", t.range_to_string(5, 1));
    assertEquals("", t.range_to_string(7, 1));
    assertArrayEquals(new int[] { 4, 4 }, (int[]) t.get_states(7));
    assertFalse(t.has_char(6));
  }

  @Test
  public void the_sparse_array_finds_keys_added_in_order() {
    CJDSparseArray a = new CJDSparseArray();
    for (int k=0; k<40; k+=3) a.put(k, "v" + k);
    // Keys from -1 to 41 cover misses below, between and above the stored keys 0, 3, …, 39.
    for (int k=-1; k<42; k++) {
      assertEquals(k % 3 == 0 && k >= 0 && k < 40, a.containsKey(k));
      assertEquals(a.containsKey(k) ? "v" + k : null, a.get(k));
    }
    assertEquals(4, a.put(12, "new"));
    assertEquals("new", a.get(12));
    assertEquals(15, a.put(41, "last"));
  }

  @Test
  public void scientific_names_sort_ignoring_the_hybrid_sign() {
    List<BotanyString> names = new ArrayList<BotanyString>();
    // The hybrid sign is skipped in ordering, so "× Festulolium" falls between Festuca and Mentha.
    for (String n : new String[] { "Mentha × piperita", "× Festulolium", "Mentha aquatica", "Festuca rubra" })
      names.add(new BotanyString(n));
    Collections.sort(names);
    assertEquals("[Festuca rubra, × Festulolium, Mentha aquatica, Mentha × piperita]", names.toString());
    // Against something that is not a BotanyString, the comparison gives 0.
    assertEquals(0, names.get(0).compareTo(Integer.valueOf(1)));
  }

}
