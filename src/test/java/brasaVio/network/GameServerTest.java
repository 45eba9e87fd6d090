package brasaVio.network;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Runs the kryonet demo in a network namespace with loopback alone, since its discovery
 * broadcasts on every interface (needs root).
 */
class GameServerTest {

	@Test
	void clientDiscoversAndConnectsToServer() throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// sh receives the java path as $0 and the class path as $1 as separate arguments, so
		// neither has to be quoted into the script string.
		Process demo = new ProcessBuilder("unshare", "-n", "sh", "-c", "ip link set lo up && exec \"$0\" -cp \"$1\" brasaVio.network.GameServer",
				java, System.getProperty("java.class.path")).redirectErrorStream(true).start();
		StringBuilder out = new StringBuilder();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(demo.getInputStream()))) {
				// The reader stops at a closing "con" line or at end of output. The join allows it
				// 30 s, then the process is killed, which ends its output so that the second join
				// returns.
				for (String line; !out.toString().endsWith("\ncon\n") && (line = in.readLine()) != null;)
					out.append(line).append('\n');
			} catch (IOException e) {
				out.append(e);
			}
		});
		reader.start();
		reader.join(30000);
		demo.destroyForcibly();
		reader.join();
		assertTrue(out.toString().contains("\n/127.0.0.1\n") && out.toString().endsWith("\ncon\n"), out.toString());
	}
}
