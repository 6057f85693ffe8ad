/*
 * Builds a results file in a temporary host folder with one entry per kind of saved record, points
 * the launcher at that folder and runs "result <n>" for each entry in turn. Each run must open
 * that kind's print mask in the report state and list the expected field lines. The file is
 * written before the Launcher is created, and host.dir is cleared afterwards.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;

/**
 * Each kind of saved record (its DATA as the result step's saveValues builds it) opens its print
 * mask through the launcher's "result <n>" with the values in their places.
 */
class SavedResultsTest {

	/** DATA of each kind, then the report lines it must give. */
	static final String[][] RECORDS = {
			{ "1\ndate=17.12.2026\ntime=10:00\ncarNumber=KA-QC 1\nvin=VIN-QC\nmechanic=Mia\ncomments=ok\nrefrigerant_recovered=22.5\noil_recovered=6.5"
					+ "\nevacuation_time=2.1\nleak_test_time=14.2\noil_ist=7.0\ndye_ist=13.9\nsnooper=",
					"quickcheck_result", "carNumber = KA-QC 1", "inspector = Mia", "refrigerant_recovered = 22.5", "leak_test_time = 14.2", "dye_ist = 13.9" },
			{ "2\ndate=17.12.2026\ntime=10:10\nmechanic=Mia\ncomments=<br>done\nrefrigerant_recovered=\noil_recovered=\nevacuation_time=20\nleak_test_time=5",
					"manualservice_evacuation_result", "time = 10:10", "evacuation_time = 20", "leak_test_time = 5" },
			{ "3\ndate=17.12.2026\ntime=10:20\nmechanic=Mia\ncomments=<br>done\nrefrigerant_recovered=512\noil_recovered=7",
					"manualservice_recover_result", "refrigerant_recovered = 512", "oil_recovered = 7" },
			{ "4\ndate=17.12.2026\ntime=10:30\nmechanic=Mia\ncomments=<br>done\noil_soll=10\noil_ist=11\ndye_soll=5\ndye_ist=6",
					"manualservice_chargeoil_result", "oil_ist = 11", "dye_ist = 6", "oil_soll = 10", "dye_soll = 5" },
			{ "5\ndate=17.12.2026\ntime=10:40\nmechanic=Mia\ncomments=<br>done\noil_soll=700\noil_ist=698",
					"manualservice_chargerefrigerant_result", "refrigerant_charged = 698", "refrigerant_soll = 700" },
			{ "6\ndate=17.12.2026\ntime=10:50\nmechanic=Mia\ncomments=<br>done\nrefrigerant_recovered=480\noil_recovered=8\nevacuation_time=20"
					+ "\nleak_test_time=5\noil_soll=18\noil_ist=17\ndye_soll=4\ndye_ist=3\nrefrigerant_soll=700\nrefrigerant_ist=701",
					"automaticservice_result", "refrigerant_recovered = 480", "leak_test_time = 5", "oil_ist = 17", "dye_soll = 4", "refrigerant_soll = 700",
					"refrigerant_charged = 701" } };

	/**
	 * RECORDS rows are laid out as DATA at index 0, the mask name after "values." at index 1, and
	 * whole report lines after that. The DATA decides what is shown. Record 1's DATA says
	 * carNumber=KA-QC 1, and that is the plate expected rather than the KA-AB 1 of its
	 * PLATE_NUMBER. Record 5 keeps its amounts under oil_soll=700 and oil_ist=698, yet prints them
	 * as refrigerant_soll = 700 and refrigerant_charged = 698.
	 */
	@Test
	void eachSavedRecordOpensItsPrintMaskWithTheSavedValues(@TempDir Path hostDir) throws Exception {
		Properties results = new Properties();
		for (int n = 1; n <= RECORDS.length; n++) {
			// Keys take the form "<n>.<FIELD>", e.g. "3.DATA", and n is the same number later
			// passed to "result <n>".
			String k = n + ".";
			String[][] fields = { { "DOC_NAME", "Golf" }, { "DOC_TYPE", "-10" }, { "DOC_LINK", "manual" }, { "DOC_PROVIDER", "9" }, { "PLATE_NUMBER", "KA-AB " + n },
					{ "VIN", "VIN" + n }, { "NAME1", "Muster" }, { "NAME2", "" }, { "STREET", "" }, { "CITYCODE", "" }, { "CITY", "" }, { "DATA_TYPE", "8" },
					{ "VERSION", "1" }, { "DATA_PROVIDER", "lorreVel" }, { "DATA", RECORDS[n - 1][0] } };
			for (String[] f : fields)
				results.setProperty(k + f[0], f[1]);
		}
		try (OutputStream out = Files.newOutputStream(hostDir.resolve("host-results.properties"))) {
			// With a null comment, Properties writes only its date line before the entries.
			results.store(out, null);
		}
		// This is set only once the file is in place and before the Launcher exists. The finally
		// clears it so later tests in the same JVM do not find this folder.
		System.setProperty("host.dir", hostDir.toString());
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			Launcher launcher = new Launcher(new PrintStream(output, true));
			for (int n = 1; n <= RECORDS.length; n++) {
				// The buffer is emptied per record, so each check sees only the output of its own
				// command.
				output.reset();
				// The supplier turns the output into the failure message only if the command
				// returns false.
				assertTrue(launcher.command("result " + n), output::toString);
				String shown = output.toString();
				assertTrue(shown.contains("values." + RECORDS[n - 1][1] + " (Report) [enabled] sent to print:"), shown);
				// Each expected line must sit between a newline plus six spaces of indent and the
				// next newline. So "leak_test_time = 5" cannot pass on a line "leak_test_time =
				// 50", and "time = 10:10" cannot pass inside a longer key such as
				// "evacuation_time".
				for (int i = 2; i < RECORDS[n - 1].length; i++)
					assertTrue(shown.contains("\n      " + RECORDS[n - 1][i] + "\n"), "record " + n + " shows " + RECORDS[n - 1][i] + ":\n" + shown);
			}
		} finally {
			System.clearProperty("host.dir");
		}
	}
}
