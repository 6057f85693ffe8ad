/*
 * Runs the maintenance jobs on a launcher connected to a StationHost and checks which station
 * calls they produce, then checks that wrong passwords lead to none of them. Tests that need a
 * station call menu first, which starts the host and opens the maintenance function. The host is
 * kept in a field so that the after-each hook can close it, even when menu failed partway. The
 * password test uses a launcher without a station and a host config that sets its own passwords,
 * so the passwords used by the other tests must be refused there.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import host.StationHost;

/**
 * The maintenance jobs through the launcher with the stand-in station, then the passwords that
 * guard them.
 */
class MaintenanceTest {
	@TempDir
	Path hostDir;

	/**
	 * Stays null in the password test, which builds no host.
	 */
	private StationHost h;

	@AfterEach
	void stop() {
		// The null check covers the password test and a host that failed to be created.
		if (h != null)
			h.close();
	}

	/** A station and the maintenance menu. */
	private void menu() throws Exception {
		h = new StationHost(50, 0);
		h.launch(hostDir);
		h.run("function 6");
		// the station has answered the menu's reading
		h.await("client call getOptions", 0);
	}

	@Test
	void aParameterIsReadChangedWrittenAndReadBack() throws Exception {
		menu();
		h.run("call onParameter");
		// the step's own reading is in (nothing else in flight)
		int from = h.await("client call getOptions", h.await("row 41: NAME=#HEATER# VALUE=#ON#", 0));
		h.run("pick parameters 41", "call onSelectParameter", "pick value 0", "call onSave");
		// The chosen value goes to the station as constraint 41.
		from = h.await("client call setConstraints constraint=41 value=0", from);
		// read back from the station
		h.await("row 41: NAME=#HEATER# VALUE=#OFF#", h.await("client call getSettings", from));
	}

	@Test
	void aProtectedParameterIsChangedBehindThePassword() throws Exception {
		menu();
		// 2908 opens the protected parameter list.
		h.run("call onParameterService", "answer 4 2908");
		int from = h.await("client call getOptions", h.await("row 2: NAME=#REC_CYCLES# VALUE=3", 0));
		h.run("pick parameters 2", "call onSelectParameter", "pick value 4", "call onSave");
		from = h.await("client call setConstraints constraint=2 value=4", from);
		h.await("row 2: NAME=#REC_CYCLES# VALUE=4", h.await("client call getSettings", from));
	}

	@Test
	void theServiceResetsRefuseAWrongPassword() throws Exception {
		menu();
		// The output size is taken before the commands, so only their output is checked.
		int from = h.output.size();
		// Each reset dialog gets a password that must be refused: 2908 for the 100h reset and 3001
		// for the 300h reset.
		h.run("call on100H", "call onReset100", "answer 4 2908", "call onCancel", "call on300H", "call onReset300", "answer 4 3001");
		String out = h.output.toString().substring(from);
		assertTrue(out.contains("instructions (HTMLViewer) = 100h service") && out.contains("instructions (HTMLViewer) = 300h service"), out);
		// Constraint 48 is what a reset writes, as the usage test shows, so it must be absent
		// here.
		assertFalse(out.contains("constraint=48"), out);
	}

	@Test
	void theUsageIsReadPrintedAndReset() throws Exception {
		menu();
		h.run("call onRefrigerantManagement");
		// Opening the usage view writes 0 to constraint 48 before the rows are shown.
		int from = h.await("client call setConstraints constraint=48 value=0", 0);
		from = h.await("row 21: NAME=100 service VALUE=100.0", from);
		h.run("print", "choose 2");
		from = h.await("client call print text=", from);
		h.await("100 service: 100.0 300 service: 300.0", from);
		String printed = h.output.toString();
		// The last enabled state must come after the last disabled one, so the button is usable
		// again once printing is done.
		assertTrue(printed.lastIndexOf("print button [enabled]") > printed.lastIndexOf("print button [disabled]"), "the print button is usable again");
		h.run("call onReset", "answer 4 1311");
		// A reset with 1311 writes 250 and then 0 to constraint 48, in that order.
		from = h.await("client call setConstraints constraint=48 value=250", from);
		from = h.await("client call setConstraints constraint=48 value=0", from);
		h.await("row 23: NAME=#TOTAL_WORKING_HOURS#", from);
	}

	@Test
	void eachCalibrationReachesTheStation() throws Exception {
		menu();
		h.run("call onCalibration", "answer 4 3001");
		// 3001 opens the calibration step.
		int from = h.await("client call initStepMask stepMask_name=maintenance", 0);
		// vessels 3 and 4 too (their buttons are enabled only with oil 3/4 connected)
		h.run("call onCylinderCalibration", "call onRecoveredOilCalibration", "call onVessel1Calibration", "call onVessel2Calibration", "call onVessel3Calibration",
				"call onVessel4Calibration", "call onNDCalibration", "call onHDCalibration", "call onPressureCalibration", "answer 4 3001");
		// Confirmations are counted from the same start as the calibration calls, because the two
		// may interleave.
		int confirmed = from;
		// The calls are awaited in this order, one id per button, so each must follow the previous
		// one in the output.
		for (int id : new int[] { 60940, 65288, 65285, 65286, 65297, 65295, 65290, 65291, 65535 })
			from = h.await("client call setCalibration constraint=" + id + " value=0", from);
		// the station confirms each one
		for (int n = 0; n < 9; n++)
			confirmed = h.await("wizard 50047", confirmed);
		assertFalse(h.output.toString().contains("reconnectARP"), "the station refused a calibration:\n" + h.output);
		// zeroed at rest, both pressures read 0 bar (the next values)
		Thread.sleep(1500);
		from = h.output.size();
		h.run("controls");
		String shown = h.output.toString().substring(from);
		assertTrue(shown.contains("  nd = 0.0 ") && shown.contains("  hd = 0.0 "), shown);
	}

	@Test
	void wrongPasswordsAreRefused() throws Exception {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// The launcher reads its host files from this directory, so the config written below takes
		// effect; the property is cleared afterwards.
		System.setProperty("host.dir", hostDir.toString());
		// the passwords are settings: the built-in ones are wrong when others are configured
		Files.write(hostDir.resolve("host-config.properties"),
				Arrays.asList("CALIBRATION_PASSWORD=4711", "PARAMETER_PASSWORD=4712", "USAGE_PASSWORD=4713", "FACTORY_PASSWORD=4714"));
		try {
			// Autoflush makes each command's output visible in the buffer as soon as the command
			// returns.
			Launcher launcher = new Launcher(new PrintStream(output, true));
			// commands, then what a wrong password must not lead to
			String[][] tries = { { "call onParameterService", "answer 4 2908", "#LEAK_TEST_MODE#" }, { "call onCalibration", "answer 4 3001", "initStepMask" },
					{ "call onCalibration", "answer 4 4711", "call onPressureCalibration", "answer 4 3001", "call onCancel", "setCalibration" },
					{ "call onRefrigerantManagement", "call onReset", "answer 4 1311", "call onCancel", "value=250" },
					{ "config 1", "call onFactoySettings", "answer 4 1705", "function 6", "constraint=238" } };
			assertTrue(launcher.command("function 6"), output::toString);
			for (String[] t : tries) {
				int from = output.size();
				for (int i = 0; i < t.length - 1; i++)
					assertTrue(launcher.command(t[i]), () -> String.join(", ", t) + " failed:\n" + output);
				String out = output.toString().substring(from);
				// Every try must end back on the maintenance menu, so that the next try starts
				// from the same place.
				assertTrue(out.contains("frame shows maintenance_menu_step"), out);
				assertFalse(out.contains(t[t.length - 1]), out);
			}
		} finally {
			System.clearProperty("host.dir");
		}
	}
}
