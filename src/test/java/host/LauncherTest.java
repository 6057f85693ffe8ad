/*
 * Checks that the launcher's commands open the masks of the module registered in its host folder:
 * function 1 to 6 open procedure masks whose current mask is a separate step, and config 1 to 4
 * open configuration pages. Each test builds a new launcher over its own temporary folder, named
 * by the host.dir property, which is cleared afterwards so later tests don't inherit it.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The module registered in the stand-in host opens its masks through the launcher's commands.
 */
class LauncherTest {
	@TempDir
	Path hostDir;

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Launcher launcher;

	@BeforeEach
	void start() {
		System.setProperty("host.dir", hostDir.toString());
		launcher = new Launcher(new PrintStream(output, true));
	}

	@AfterEach
	void stop() {
		System.clearProperty("host.dir");
	}

	private void run(String command) {
		// A false result fails the test, and the message shows everything the launcher printed so
		// far.
		assertTrue(launcher.command(command), () -> command + " failed:\n" + output);
	}

	@Test
	void eachFunctionDocumentOpensItsProcedureWithItsFirstStep() {
		String[] procedures = { "AutomaticService", "ManualService", "Flushing", "QuickCheck", "MeassureValues", "Maintenance" };
		for (int i = 0; i < procedures.length; i++) {
			run("function " + (i + 1));
			// Command n opens the n-th procedure; for example, function 1 gives
			// Mask_procedure_AutomaticServicemaskImpl.
			assertEquals("lorreVel.masks.Mask_procedure_" + procedures[i] + "maskImpl", launcher.getOpenedMask().getClass().getName());
			assertNotSame(launcher.getOpenedMask(), launcher.getCurrentMask(), "the step shown in the procedure frame is the current mask");
		}
		assertTrue(output.toString().contains("frame shows "));
	}

	@Test
	void eachConfigurationPageOpens() {
		String[] pages = { "configuration", "sensors", "components", "coolius2700pcdatabase" };
		for (int i = 0; i < pages.length; i++) {
			run("config " + (i + 1));
			// For example, config 4 gives Mask_coolius2700pcdatabaseImpl.
			assertEquals("lorreVel.masks.Mask_" + pages[i] + "Impl", launcher.getCurrentMask().getClass().getName());
		}
	}
}
