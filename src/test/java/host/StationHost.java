package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import station.Station;
import wow.basic.communication.SerialPortInfo;

/**
 * Test support: the stand-in station behind a pseudo-terminal, and the launcher in a host folder
 * whose configuration points at it.
 */
public class StationHost {

	/** The station's serial device, and socat, which ends the station when destroyed. */
	public final String port = System.getProperty("java.io.tmpdir") + "/station-" + UUID.randomUUID();
	public final Process socat;
	/** What the launcher printed. */
	public final ByteArrayOutputStream output = new ByteArrayOutputStream();
	public Launcher launcher;

	/** Starts a station whose clock runs speed times faster; error != 0 fails its first operation. */
	public StationHost(double speed, int error) throws Exception {
		this(speed, error, true);
	}

	/** As above; probe false: the station has no ambient temperature probe. */
	public StationHost(double speed, int error, boolean probe) throws Exception {
		socat = new ProcessBuilder("socat", "PTY,link=" + port + ",raw,echo=0", "STDIO").start();
		Thread t = new Thread(() -> {
			try {
				Station.run(speed, error, probe, socat.getInputStream(), socat.getOutputStream());
			} catch (Exception e) {
				// the line closed
			}
		});
		t.setDaemon(true);
		t.start();
		long end = System.currentTimeMillis() + 10000;
		while (!new File(port).exists() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(new File(port).exists(), "station link " + port);
	}

	/** Starts the launcher with its files in hostDir, the station's port and the settings (key=value) configured. */
	public Launcher launch(Path hostDir, String... settings) throws Exception {
		Properties config = new Properties();
		config.setProperty("2700PCPORT", SerialPortInfo.toSerializedString(new SerialPortInfo(port, new String[] { "PTY Device" })));
		for (String s : settings)
			config.setProperty(s.split("=")[0], s.split("=", 2)[1]);
		try (OutputStream out = Files.newOutputStream(hostDir.resolve("host-config.properties"))) {
			config.store(out, null);
		}
		System.setProperty("host.dir", hostDir.toString());
		launcher = new Launcher(new PrintStream(output, true));
		return launcher;
	}

	/** Runs commands; each must succeed. */
	public void run(String... commands) {
		for (String c : commands)
			assertTrue(launcher.command(c), () -> c + " failed:\n" + output);
	}

	/** Waits until the launcher has printed text (after the first from characters). */
	public int await(String text, int from) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		int i;
		while ((i = output.toString().indexOf(text, from)) < 0 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(i >= 0, () -> "waited for " + text + " in:\n" + output.toString().substring(from));
		return i + text.length();
	}

	/** Ends the station and the host folder setting. */
	public void close() {
		System.clearProperty("host.dir");
		socat.destroy();
		try {
			socat.waitFor(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
