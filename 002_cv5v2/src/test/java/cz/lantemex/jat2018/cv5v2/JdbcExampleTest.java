/*
 * Starts a Derby network server on localhost:1527 and runs JdbcExample.main twice against a fresh
 * database, checking its printed text and logged messages, then runs it once more after shutdown.
 * runMain captures standard output as a string and groups collects one regex group from every
 * match. The first run must print no rows, five new IDs and five raises by 1.2. The second must
 * log only that the table exists and list the first run's rows.
 */
package cz.lantemex.jat2018.cv5v2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.jupiter.api.Test;

class JdbcExampleTest {

	private static final Pattern NEW_ID = Pattern.compile("New student ID is (\\d+)");
	private static final Pattern POINTS = Pattern.compile("Old points ([\\d.]+) => New points ([\\d.]+)");
	/**
	 * (?m) lets ^ and $ match at each line; a row is an ID, a word and the points, each followed
	 * by a tab.
	 */
	private static final Pattern ROW = Pattern.compile("(?m)^(\\d+)\t\\w+\t([\\d.]+)\t$");

	@Test
	void mainCreatesListsInsertsAndRaisesPointsOnADerbyServer() throws Exception {
		List<LogRecord> records = new ArrayList<>();
		Logger log = Logger.getLogger(JdbcExample.class.getName());
		// The filter stores every record passed to it and returns add's result, which is true for
		// an ArrayList, so records are still published.
		log.setFilter(r -> records.add(r));
		// A new database for each run of the test, so running it again needs no clean.
		System.setProperty("derby.system.home", Files.createTempDirectory(Path.of("target"), "derby").toString());
		NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("localhost"), 1527);
		server.start(null);
		try {
			// Polls up to 50 times, 100 ms apart, until the server answers; if it never does, main
			// runs anyway.
			for (int i = 0; i < 50; i++) {
				try {
					server.ping();
					break;
				} catch (Exception e) {
					Thread.sleep(100);
				}
			}
			String first = runMain();
			assertFalse(ROW.matcher(first).find(), first);
			List<String> ids = groups(NEW_ID, first, 1);
			assertEquals(5, ids.size(), first);
			List<Float> raised = new ArrayList<>();
			for (Matcher m = POINTS.matcher(first); m.find();) {
				float newPoints = Float.parseFloat(m.group(2));
				// Example: old points 10.0 must become 12.0, within 0.01.
				assertEquals(Float.parseFloat(m.group(1)) * 1.2, newPoints, 0.01);
				raised.add(newPoints);
			}
			assertEquals(5, raised.size(), first);
			assertTrue(records.isEmpty(), first);

			String second = runMain();
			assertEquals(List.of("Table already exist."), records.stream().map(LogRecord::getMessage).toList());
			// The rows listed in the second run must carry the first run's five IDs and raised
			// points, in the same order.
			assertEquals(ids, groups(ROW, second, 1), second);
			assertEquals(raised, groups(ROW, second, 2).stream().map(Float::valueOf).toList());
			// Expects ten raise lines in the second run, twice the first run's five.
			assertEquals(10, groups(POINTS, second, 1).size(), second);
		} finally {
			server.shutdown();
		}

		// With no server, main logs the connection error and returns.
		records.clear();
		assertFalse(runMain().contains("New student"));
		assertEquals(Level.SEVERE, records.get(0).getLevel());
	}

	private static String runMain() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each println to the buffer at once; finally restores the real stream
		// even if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			JdbcExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static List<String> groups(Pattern pattern, String text, int group) {
		List<String> found = new ArrayList<>();
		for (Matcher m = pattern.matcher(text); m.find();) {
			found.add(m.group(group));
		}
		return found;
	}
}
