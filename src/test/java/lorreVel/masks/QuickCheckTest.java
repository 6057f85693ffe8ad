/*
 * Runs the quick check through a launcher, first with a StationHost attached and then on typed
 * values without a station, and checks the values, verdicts and saved records in the printed
 * output. The station tests shorten the countdown through configure and chain awaits along the
 * steps; awaitCurrent covers the gap between a step showing up in the output and the launcher
 * acting on it. The station-less tests reach the result step through onResult, repeat check for
 * each set of values and read each verdict back with last.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import AppServer.business_logic.Application;
import host.Launcher;
import host.StationHost;

/**
 * The quick check through the launcher with the stand-in station and OBD device (with and without
 * reading the fault codes), then the result step's verdicts on values typed in without a station.
 */
class QuickCheckTest {

	/** Host settings: a one-second countdown and one mechanic (so printing asks for none). */
	static void configure(String countdown) {
		// Loads the stored settings, changes two keys and saves them, so every other setting is
		// kept.
		Properties config = Application.loadHostFile("host-config.properties");
		config.setProperty("QUICK_CD_T", countdown);
		config.setProperty("MECHANICS", "Max Mustermann");
		Application.saveHostFile("host-config.properties", config);
	}

	/** The last value the launcher printed for that control (mask.control) after from. */
	static String last(String output, String control, int from) {
		// Matches "control = value" or "control (Type) = value" and takes the value up to the next
		// whitespace. Looping keeps the last match, and the result is null if there is none. For
		// example, "result.high_pressure (Label) = 4,50" gives "4,50". Quoting the name makes its
		// dots match only dots.
		Matcher m = Pattern.compile(Pattern.quote(control) + "(?: \\(\\w+\\))? = (\\S+)").matcher(output.substring(from));
		String value = null;
		while (m.find())
			value = m.group(1);
		return value;
	}

	/** Waits until the step shown by a station answer is the mask the launcher acts on. */
	static void awaitCurrent(StationHost h, String simpleName) throws InterruptedException {
		// Polls every 20 ms for up to ten seconds; the assert afterwards reports the wrong mask
		// rather than waiting forever.
		long end = System.currentTimeMillis() + 10000;
		while (!h.launcher.getCurrentMask().getClass().getSimpleName().equals(simpleName) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertEquals(simpleName, h.launcher.getCurrentMask().getClass().getSimpleName());
	}

	@Test
	void readsTheFaultCodesPrintsAndSavesThemThenChargesTheRestAndClosesTheValves(@TempDir Path hostDir) throws Exception {
		// Codes separated by ";", each as code=text; the saved record later joins each code and
		// text with " - ".
		System.setProperty("obd.codes", "B1A20=Evaporator temperature sensor open circuit;P0530=A/C refrigerant pressure sensor");
		StationHost h = new StationHost(50, 0);
		try {
			h.launch(hostDir);
			configure("1");
			h.run("function 4", "call onNext", "call onND");
			int from = h.await("choose one:\n    1) OBD diagnosis", 0);
			h.run("choose 1");
			h.await("frame shows connection_info_step (Mask_quickcheck_connection_info_stepImpl", from);
			h.run("call onHDND");
			from = h.await("frame shows quickcheck_values_step", from);
			int result = h.await("frame shows quickcheck_result_step", from);
			awaitCurrent(h, "Mask_quickcheck_result_stepImpl");
			String out = h.output.toString();
			NumberFormat f = NumberFormat.getNumberInstance();
			f.setMinimumFractionDigits(2);
			f.setMaximumFractionDigits(2);
			// the step shows one decimal, the result two
			assertEquals(Double.parseDouble(last(out.substring(0, result), "connection.high_side", from)), f.parse(last(out, "result.high_pressure", from)).doubleValue(), 0.051, "the station's pressure");
			assertEquals("#NOT_OKAY#", last(out, "result.temperature_test", from), "no vent sensor");
			assertTrue(out.substring(from, result).contains("<b>B1A20</b>") && out.substring(from, result).contains("A/C refrigerant pressure sensor"), "codes shown");

			h.run("type vin WVWZZZ1JZXW000001", "print", "choose 1", "choose 1");
			// The record must be saved by the print flow, without a separate save command.
			h.await("storage mask_instance=result state=saved", result);
			h.run("results");
			// Each code and its text are joined with " - " and end with <br>.
			h.await("snooper=B1A20 - Evaporator temperature sensor open circuit<br>P0530 - A/C refrigerant pressure sensor<br>", result);

			h.run("call onNext", "call onHyperLinkClick open_valves");
			from = h.await("client call chargeRest", result);
			h.await("wizard 50062", from);
			h.await("frame shows diagnosis_step", from);
			awaitCurrent(h, "Mask_diagnosis_stepImpl");
			h.run("call onPrev");
			// onPrev from diagnosis writes 0 to constraint 65 and goes to the disconnection info.
			from = h.await("client call setConstraints constraint=65 value=0", from);
			h.await("frame shows connection_info_step (Mask_quickcheck_disconnection_info_stepImpl, instance result)", from);
			h.run("call onND");
			h.await("left procedure_functionmask (Mask_procedure_QuickCheckmaskImpl", from);
		} finally {
			System.clearProperty("obd.codes");
			h.close();
		}
	}

	@Test
	void skipsTheFaultCodesAndSavesTheCheckWithoutThem(@TempDir Path hostDir) throws Exception {
		StationHost h = new StationHost(50, 0);
		try {
			h.launch(hostDir);
			configure("1");
			h.run("function 4");
			// Waits until the first ambient reading is shown before going on.
			h.await("temperature.temperature = ", 0);
			h.run("call onNotOk", "call onHD", "call onND");
			int from = h.await("frame shows quickcheck_values_step", 0);
			int result = h.await("frame shows quickcheck_result_step", from);
			awaitCurrent(h, "Mask_quickcheck_result_stepImpl");
			String out = h.output.toString();
			// Only the low side is connected, so the high pressure is shown as "-".
			assertEquals("-", last(out, "result.high_pressure", from), "low side only");
			double ambient = Double.parseDouble(last(out, "result.temperature", from));
			// The station's ambient reading must lie between 19 and 23 degrees.
			assertTrue(ambient > 19 && ambient < 23, "the station's ambient temperature " + ambient);
			assertTrue(out.substring(from, result).contains("result.snooper (HTMLViewer) = failure [hidden]"), "no codes shown");

			h.run("type carnumber KA-QC 77", "print", "choose 1", "choose 2");
			h.await("client call print text=", result);
			h.await("storage mask_instance=result state=saved", result);
			h.run("results");
			// The line of the saved record with this car number.
			String saved = h.output.toString().substring(h.await("carNumber=KA-QC 77", result)).split("\n")[0];
			// The recovered refrigerant field holds the same text the result step showed for the
			// temperature, and the recovered oil field holds "-".
			assertTrue(saved.contains("comments=#NO_VENT_TEMPERATURE_READING# refrigerant_recovered=" + last(out, "result.temperature", from) + " oil_recovered=-"), saved);
			assertTrue(saved.contains("leak_test_time=- ") && saved.endsWith("snooper="), saved);
		} finally {
			h.close();
		}
	}

	/** Runs one check on typed values without a station; returns the output from its start. */
	static String check(Launcher launcher, ByteArrayOutputStream output, String ambient, String connection, String hp, String lp, String vent) {
		// Starts from the current output size, so the returned text covers only this run; onRepeat
		// starts a new check, and the vent value goes into sensor0Temperature.
		int from = output.size();
		for (String c : new String[] { "call onRepeat", "type temperature " + ambient, "call onNext", "call onHD", "call " + connection, "type high_side " + hp,
				"type low_side " + lp, "type sensor0Temperature " + vent, "call onNext" })
			assertTrue(launcher.command(c), () -> c + " failed:\n" + output);
		return output.toString().substring(from);
	}

	/** A launcher without a station, on the quick check's result step. */
	static Launcher onResult(Path hostDir, ByteArrayOutputStream output) {
		// Set before configure and the launcher run, so the host files are read and written in the
		// temporary directory; callers clear it afterwards.
		System.setProperty("host.dir", hostDir.toString());
		configure("600");
		Launcher launcher = new Launcher(new PrintStream(output, true));
		for (String c : new String[] { "function 4", "call onNext", "call onHD", "call onHDND", "call onNext" })
			assertTrue(launcher.command(c), () -> c + " failed:\n" + output);
		return launcher;
	}

	@Test
	void aStationWithoutTemperatureProbeIsSaidSo(@TempDir Path hostDir) throws Exception {
		// false builds a station without a temperature probe, which the awaited lines check.
		StationHost h = new StationHost(50, 0, false);
		try {
			h.launch(hostDir);
			h.run("function 4");
			// no reading is shown as the masks read it
			h.await("temperature.temperature = -\n", 0);
			h.await("temperature probe exists in device", 0);
		} finally {
			h.launcher.command("back");
			h.close();
		}
	}

	@Test
	void theCheckIsSavedBeforeAnyPrint(@TempDir Path hostDir) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			Launcher launcher = onResult(hostDir, output);
			for (String c : new String[] { "type carnumber KA-QC 1", "save", "results" })
				assertTrue(launcher.command(c), () -> c + " failed:\n" + output);
			// The first word of the default SimpleDateFormat output is today's date in the same
			// locale format that the record must contain.
			String today = new SimpleDateFormat().format(new Date()).split(" ")[0];
			assertTrue(output.toString().contains("date=" + today + " time="), output::toString);
		} finally {
			System.clearProperty("host.dir");
		}
	}

	@Test
	void thePressuresMustLieInTheBandOfTheAmbientTemperatureAndTheConnection(@TempDir Path hostDir) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			Launcher launcher = onResult(hostDir, output);
			// ambient, connection, HP, LP, verdict
			String[][] cases = { { "15", "onHDND", "5.1", "0.6", "#OKAY#" }, { "15", "onHDND", "12.0", "3.1", "#OKAY#" }, { "15", "onHDND", "12.1", "3.1", "#NOT_OKAY#" },
					{ "15", "onHDND", "12.0", "3.2", "#NOT_OKAY#" }, { "15.1", "onHDND", "5.1", "0.6", "#NOT_OKAY#" }, { "15.1", "onHDND", "6.8", "0.6", "#OKAY#" },
					{ "20", "onHDND", "13.8", "3.1", "#OKAY#" }, { "20.1", "onHDND", "6.8", "3.1", "#NOT_OKAY#" }, { "20.1", "onHDND", "15.5", "0.6", "#OKAY#" },
					{ "26", "onHDND", "15.6", "1", "#NOT_OKAY#" }, { "26.1", "onHDND", "11.2", "1", "#OKAY#" }, { "32", "onHDND", "19.5", "3.1", "#OKAY#" },
					{ "32.1", "onHDND", "13.8", "4.0", "#OKAY#" }, { "32.1", "onHDND", "22.5", "1.1", "#NOT_OKAY#" }, { "32.1", "onHDND", "22.6", "1.2", "#NOT_OKAY#" },
					{ "15", "onHD", "12.0", "9", "#OKAY#" }, { "15", "onHD", "4", "1", "#NOT_OKAY#" }, { "32.1", "onND", "0", "4.0", "#OKAY#" },
					{ "32.1", "onND", "20", "1.1", "#NOT_OKAY#" }, { "-", "onHDND", "12.0", "3.1", "#OKAY#" } };
			for (String[] k : cases) {
				// A vent of 8 stays within the limit, so only the pressures decide the verdict.
				String out = check(launcher, output, k[0], k[1], k[2], k[3], "8");
				assertEquals(k[4], last(out, "result.pressure_test", 0), String.join(" ", k));
			}
		} finally {
			System.clearProperty("host.dir");
		}
	}

	@Test
	void theVentTemperatureMustBeReadAndAtMostTenDegrees(@TempDir Path hostDir) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			Launcher launcher = onResult(hostDir, output);
			// 10 passes and 11 fails, so the ten-degree limit includes 10.
			String out = check(launcher, output, "22", "onHDND", "12", "2", "10");
			assertEquals("#OKAY#", last(out, "result.temperature_test", 0));
			assertFalse(out.contains("#NO_VENT_TEMPERATURE_READING#"), out);
			assertEquals("#NOT_OKAY#", last(check(launcher, output, "22", "onHDND", "12", "2", "11"), "result.temperature_test", 0));
			// "-" and "-200" both count as no reading: the vent is shown as "-", the test fails
			// and the status names the missing reading.
			for (String missing : new String[] { "-", "-200" }) {
				out = check(launcher, output, "22", "onHDND", "12", "2", missing);
				assertEquals("#NOT_OKAY#", last(out, "result.temperature_test", 0), missing);
				assertEquals("-", last(out, "result.vent_temperature", 0), missing);
				assertTrue(out.contains("result.result (HTMLViewer) = <font face=\"Arial\" size=\"+1\">#Status#: #NO_VENT_TEMPERATURE_READING#"), out);
			}
		} finally {
			System.clearProperty("host.dir");
		}
	}
}
