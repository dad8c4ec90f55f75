/*
 * Writes a tiny key source file into a fresh temporary folder, runs make_key_file_various on it in
 * a separate Java process, and checks both its console text and the gzipped object-stream files it
 * leaves there. The first test reads back the key file and four other output files and checks
 * names, option indices, weights, counts and scaled ranges. The second checks that a cell that
 * cannot be read stops the build with a message and no key file.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.junit.Test;

import com.telreza.keylib.DataDescriptor;
import com.telreza.keylib.MakaqueQuestion;
import com.telreza.keylib.MeasurementRange;
import com.telreza.keylib.Taxon;

public class KeyBuilderTest {

  // runs the builder as its users do, in a folder of its own that holds Tracheophyta.txt
  static String build(Path dir, String... rows) throws Exception {
    // Only header columns 4 to 7 and the last are named; the assertions below find the question
    // for header column c at index c - 1 of the questions list.
    String [] head = new String[395];
    Arrays.fill(head, "");
    // Going by the assertions below, "#W150%" gives a weight of 1.5, "#C" a count question of type
    // 2, and "#M1" a measurement of type 1 with a denominator of 10; braces hold an option's
    // subtitle.
    head[4] = "Margin [entire{smooth} / toothed] #W150%";
    head[5] = "Petals #C";
    head[6] = "Length #M1";
    head[7] = "Colour";
    head[394] = "Last";
    // A first line with version and scope, then the header, then the rows, all with CRLF line
    // breaks.
    Files.writeString(dir.resolve("Tracheophyta.txt"), "2.0\tScope\r\n" + String.join("\t", head) + "\r\n" + String.join("\r\n", rows));
    // The builder runs from the classpath location of its own class with the temporary folder as
    // its working directory, and errors are merged into the output so the returned text includes
    // them.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        new File(make_key_file_various.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
        "make_key_file_various").directory(dir.toFile()).redirectErrorStream(true).start();
    // The output is read to its end before waiting, so the child process cannot stall on a full
    // pipe.
    String out = new String(p.getInputStream().readAllBytes());
    p.waitFor();
    return out;
  }

  static ObjectInputStream open(Path file) throws IOException {
    return new ObjectInputStream(new GZIPInputStream(new FileInputStream(file.toFile())));
  }

  @SuppressWarnings("unchecked")
  @Test
  public void builds_the_key_and_phone_files() throws Exception {
    Path dir = Files.createTempDirectory("key");
    // The "STOP" row ends the data, so the row after it is not counted.
    String out = build(dir,
        "Bellis perennis\tL.\t\"Daisy\"\tAsteraceae\ttoothed\t2-4 / 6\t10-40\twhite / yellow",
        "Galium aparine\tL.\tCleavers\tRubiaceae\tentire{smooth}\t4\t3-",
        "Urtica dioica\tL.\tNettle\tUrticaceae\t\t\t-3",
        "Equisetum arvense\tL.\tHorsetail\tEquisetaceae\t\t\tminus2-5",
        "STOP", "Ignored\tL.\tIgnored\tIgnored\ttoothed");
    assertTrue(out, out.startsWith("\"Scope,\nversion 2.0 (copyright"));
    // 9 entries is the count of filled character cells: 4 for the first taxon, 3 for the second,
    // and 1 each for the other two.
    assertTrue(out, out.contains("4 taxa, 394 characters, 9 entries"));

    ObjectInputStream in = open(dir.resolve("Tracheophyta.mkq"));
    assertEquals("Scope", ((DataDescriptor) in.readObject()).get_scope());
    List<Taxon> taxa = (List<Taxon>) in.readObject();
    List<MakaqueQuestion> questions = (List<MakaqueQuestion>) in.readObject();
    in.close();
    assertEquals(4, taxa.size());
    assertEquals(394, questions.size());
    assertEquals("Daisy", taxa.get(0).get_ver());

    MakaqueQuestion margin = questions.get(3), colour = questions.get(6);
    assertEquals("Margin", margin.get_name());
    assertArrayEquals(new String[] { "entire{smooth}", "toothed" }, margin.get_options());
    assertEquals(1.5, margin.get_weight(), 0);
    // States are stored as option indices: toothed is 1 and entire{smooth} is 0.
    assertArrayEquals(new int[] { 1 }, (int[]) taxa.get(0).get_states(3));
    assertArrayEquals(new int[] { 0 }, (int[]) taxa.get(1).get_states(3));
    assertArrayEquals(new String[] { "white", "yellow" }, colour.get_options());
    assertArrayEquals(new int[] { 0, 1 }, (int[]) taxa.get(0).get_states(6));

    assertEquals(2, questions.get(4).get_type());
    // "2-4 / 6" is stored as every count it covers.
    assertArrayEquals(new int[] { 2, 3, 4, 6 }, (int[]) taxa.get(0).get_states(4));

    assertEquals(1, questions.get(5).get_type());
    assertEquals(10, questions.get(5).get_denom());
    // Bounds are multiplied by the denominator of 10, so "10-40" becomes 100–400; "3-" and "-3"
    // are open at one end, and "minus2-5" gives a negative lower bound, -20–50.
    String [] ranges = { "100–400", "30–", "–30", "-20–50" };
    for (int i=0; i<4; i++)
      assertEquals(ranges[i], ((MeasurementRange) taxa.get(i).get_states(5)).toString());

    in = open(dir.resolve("taxa"));
    // The taxa file holds the count, then each taxon's scientific name, vernacular name and family
    // in turn.
    assertEquals(4, in.readObject());
    for (Taxon t : taxa) {
      assertEquals(t.get_sci().toString(), in.readObject().toString());
      assertEquals(t.get_ver(), in.readObject());
      assertEquals(t.get_fam(), in.readObject());
    }
    in.close();

    in = open(dir.resolve("best"));
    // The best file holds a single question.
    assertEquals("Last", ((MakaqueQuestion) in.readObject()).get_name());
    in.close();

    in = open(dir.resolve("asks"));
    assertEquals("2.0", ((DataDescriptor) in.readObject()).get_version());
    assertEquals(394, ((List<MakaqueQuestion>) in.readObject()).size());
    in.close();

    in = open(dir.resolve("data"));
    assertEquals(4, in.readObject());
    for (Taxon t : taxa)
      assertEquals(t.get_sci().toString(), ((Taxon) in.readObject()).get_sci().toString());
    in.close();
  }

  @Test
  public void an_unreadable_count_names_the_cell_question_and_taxon() throws Exception {
    Path dir = Files.createTempDirectory("key");
    // "two" sits in the Petals count column, so the message should name that text, the question
    // and the taxon.
    String out = build(dir, "Bellis perennis\tL.\tDaisy\tAsteraceae\t\ttwo");
    assertTrue(out, out.contains("Failed to interpret \"two\"\nPetals\nBellis perennis"));
    assertFalse(Files.exists(dir.resolve("Tracheophyta.mkq")));
  }

}
