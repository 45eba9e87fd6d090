/*
 * Checks the Logger. Listeners must receive each entry as "[hh:mm:ss][PRIORITY] message", percent
 * signs must pass through unformatted, and a throwable must become an ERROR entry followed by its
 * stack trace. Static logging must reach only a set static logger, and saveToFile must write every
 * entry to one new file under logs. Listeners run on their own threads, so results are taken from
 * a blocking queue with a five-second wait.
 */
package brasaVio.log;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;

class LoggerTest {

	private final BlockingQueue<String> told = new LinkedBlockingQueue<>();

	private Logger listenedLogger() {
		Logger logger = new Logger();
		// Each listener call adds the entry's text to told, which is shared by every logger this
		// helper builds within one test.
		logger.addNewLogEntryListener(e -> told.add(e.entry.toString()));
		return logger;
	}

	@Test
	void listenerIsToldOfEachEntry() throws InterruptedException {
		Logger logger = listenedLogger();
		logger.log(LogPriority.ERROR, "message");
		logger.log(LogPriority.DEBUG, "other");
		// The two entries are compared as a set, because the listener threads may report them in
		// either order.
		Set<String> got = new HashSet<>(Arrays.asList(told.poll(5, SECONDS), told.poll(5, SECONDS)));
		assertTrue(got.stream().anyMatch(s -> s.matches("\\[\\d\\d:\\d\\d:\\d\\d\\]\\[ERROR\\] message")), got.toString());
		assertTrue(got.stream().anyMatch(s -> s.matches("\\[\\d\\d:\\d\\d:\\d\\d\\]\\[DEBUG\\] other")), got.toString());
	}

	@Test
	void percentSignsArePrintedAsGiven() {
		// The text contains a bare % and a %d, which a format call would treat as specifiers; the
		// entry must end with the text unchanged.
		String entry = new LogEntry(LogPriority.NORMAL, "loaded 50% of %d", Calendar.getInstance()).toString();
		assertTrue(entry.endsWith("[NORMAL] loaded 50% of %d"), entry);
	}

	@Test
	void throwableIsLoggedAsErrorWithStackTrace() throws InterruptedException {
		listenedLogger().log("failed", new IllegalStateException("boom"));
		String entry = told.poll(5, SECONDS);
		// (?s) lets the final .* run across the remaining trace lines. The message must be
		// followed by a newline, the exception's string, a line break and an indented "at" frame.
		assertTrue(entry.matches("(?s)\\[[\\d:]{8}\\]\\[ERROR\\] failed\njava.lang.IllegalStateException: boom\\R\\s+at .*"), entry);
	}

	@Test
	void staticCallsReachOnlyASetLogger() throws InterruptedException {
		Logger logger = listenedLogger();
		// With no static logger set, this call must simply be dropped. Only the two calls made
		// while the logger is set may reach the listener.
		Logger.setStaticLogger(null);
		Logger.logToStaticLogger(LogPriority.NORMAL, "dropped");
		Logger.setStaticLogger(logger);
		try {
			Logger.logToStaticLogger(LogPriority.NORMAL, "kept");
			Logger.logToStaticLogger("thrown", new RuntimeException());
		} finally {
			// The reset sits in finally so that the static logger never carries over into other
			// tests.
			Logger.setStaticLogger(null);
		}
		// Only two entries are read, so a delivered "dropped" entry could take the place of one of
		// the expected ones and fail the checks.
		Set<String> got = new HashSet<>(Arrays.asList(told.poll(5, SECONDS), told.poll(5, SECONDS)));
		assertTrue(got.stream().anyMatch(s -> s.endsWith("[NORMAL] kept")), got.toString());
		assertTrue(got.stream().anyMatch(s -> s.contains("[ERROR] thrown\njava.lang.RuntimeException")), got.toString());
	}

	@Test
	void saveToFileWritesEveryEntryToTheDatedFile() throws IOException {
		Logger logger = new Logger();
		logger.log(LogPriority.NORMAL, "first");
		logger.log(LogPriority.ERROR, "second");
		File logs = new File("logs");
		// made records whether this test created logs, so that finally deletes the directory only
		// in that case. The listing in before is what lets the one new file be found.
		boolean made = logs.mkdir();
		Set<String> before = new HashSet<>(Arrays.asList(logs.list()));
		try {
			logger.saveToFile();
			String[] after = logs.list((d, name) -> !before.contains(name));
			assertEquals(1, after.length);
			// The name must be zorkLog_, then four digits, then five underscore-separated pairs of
			// digits, then .log.
			assertTrue(after[0].matches("zorkLog_\\d{4}(_\\d\\d){5}\\.log"), after[0]);
			File saved = new File(logs, after[0]);
			// The file is read as x-MacRoman, the charset the saved log is expected to use.
			List<String> lines = Files.readAllLines(saved.toPath(), Charset.forName("x-MacRoman"));
			saved.delete();
			assertEquals(2, lines.size());
			// There must be one line per entry, in the order the entries were logged.
			assertTrue(lines.get(0).endsWith("[NORMAL] first") && lines.get(1).endsWith("[ERROR] second"), lines.toString());
		} finally {
			if (made)
				logs.delete();
		}
	}
}
