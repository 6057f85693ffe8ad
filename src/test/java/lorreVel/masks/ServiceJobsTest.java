/*
 * Drives whole service runs through the launcher of a StationHost. start builds the station and
 * launcher, open selects a function and waits for the station's levels, step sends commands and
 * then waits for texts, and printSaveAndReopen prints, saves and redisplays the result. The field
 * at is the output position reached so far, and each await starts there, so expected texts must
 * appear in the listed order. Each test gets its own temporary folder and station, and close
 * leaves the procedure before the station is shut down.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import host.StationHost;

/**
 * The manual service, the automatic service and flushing run through the launcher against the
 * stand-in station: ranges in, the station's amounts on the result step, the print with a plate,
 * the saved record and its display; then failure and cancel, last: their results' 10 s countdowns
 * outlive the test and must not meet another station run.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceJobsTest {
	@TempDir
	Path hostDir;

	/**
	 * This is null until start is called. The countdown test sets it back to null after closing
	 * the station itself, so close skips it.
	 */
	private StationHost host;
	/**
	 * This is the output offset after the last text found. It carries across the steps of one test
	 * and starts at 0 with each test's new instance, so a text already seen cannot satisfy a later
	 * wait.
	 */
	private int at;

	/** Leaves the procedure first, so its link is closed before the station goes. */
	@AfterEach
	void close() {
		if (host != null) {
			host.launcher.command("back");
			host.close();
		}
	}

	/** A station at that speed (error != 0 fails its first operation) and the launcher with one mechanic and the settings. */
	private void start(double speed, int error, String... settings) throws Exception {
		host = new StationHost(speed, error);
		// The settings are copied into an array one longer so the mechanic entry can go last.
		// "Meier" is what the print must later show as #MECHANIC#.
		String[] all = Arrays.copyOf(settings, settings.length + 1);
		all[settings.length] = "MECHANICS=Meier";
		host.launch(hostDir, all);
	}

	/** Runs the commands, then waits for each text in turn. */
	private void step(String[] commands, String... expected) throws InterruptedException {
		host.run(commands);
		// Each await returns the position after its text, so the next text is searched for only
		// from there.
		for (String e : expected)
			at = host.await(e, at);
	}

	/** Opens the function and waits until the station's levels and limits have come in (the ranges check them). */
	private void open(int function) throws InterruptedException {
		open("function " + function);
	}

	/** As above, opened by a command (function or variation). */
	private void open(String command) throws InterruptedException {
		host.run(command);
		// The cast assumes the command has opened a procedure mask.
		Mask_procedure_functionmaskImpl procedure = (Mask_procedure_functionmaskImpl) host.launcher.getOpenedMask();
		long end = System.currentTimeMillis() + 10000;
		// Polls every 50 ms for at most 10 s until oil level, minimum oil and refrigerant weight
		// are all non-zero. On timeout it returns without error and leaves the failure to later
		// waits.
		while ((procedure.getOil_level1() == 0 || procedure.getMIN_OIL1() == 0 || procedure.getRefrigerant_weight() == 0) && System.currentTimeMillis() < end)
			Thread.sleep(50);
	}

	/**
	 * Only turns varargs into an array, so the commands read apart from the expected texts in
	 * step.
	 */
	private static String[] cmd(String... commands) {
		return commands;
	}

	/** Plate, host print without client data to the station printer; the record saved, listed and shown. */
	private void printSaveAndReopen(String plate, int record, String savedData, String... shown) throws InterruptedException {
		// Saving is awaited after printing: the storage line must come after the print text, the
		// plate and the mechanic's name.
		step(cmd("type carnumber " + plate, "print", "choose 1", "choose 2"), "client call print text=", plate, "#MECHANIC#: Meier", "storage mask_instance=values state=saved");
		String printed = host.output.toString();
		// The last enabled state of the print button must come after its last disabled state, so
		// the button ends enabled.
		assertTrue(printed.lastIndexOf("print button [enabled]") > printed.lastIndexOf("print button [disabled]"), "the print button is usable again");
		// The results list must show the record number and then the saved values as one string,
		// e.g. "1) " before "evacuation_time=5 leak_test_time=3".
		step(cmd("results"), record + ") ", savedData);
		step(cmd("result " + record), shown);
	}

	@Test
	void manualEvacuationWithPauseEndsWithItsTimesSavedAndShown() throws Exception {
		start(200, 0);
		open(2);
		// The typed 5 minutes reach the station as time_trigger=300 seconds, while the 3 minute
		// vacuum test is set without being typed.
		step(cmd("call onEvacuate", "call onHDND", "type evacuation_time 5", "call onStart"), "startEvacuation", "time_trigger=300", "leaktest_time=3",
				"frame shows service_evacuation_values_step");
		// The first pause turns the button into #next#; the second resumes the station and turns
		// the button back.
		step(cmd("call onPause"), "client call pause", "values.pauseBtn (Button) = #next#");
		step(cmd("call onPause"), "client call start", "values.pauseBtn (Button) = #pause#");
		// An empty command list only waits. The test step and result step follow by themselves and
		// show the times as fixed and disabled.
		step(cmd(), "frame shows service_evacuation_test_step", "vacuum test was successful", "values.time (Edit) = 5 [disabled]", "values.leak_time (Edit) = 3 [disabled]",
				"frame shows manualservice_evacuation_result_step");
		printSaveAndReopen("KA-EV 5", 1, "evacuation_time=5 leak_test_time=3", "carNumber = KA-EV 5", "evacuation_time = 5", "leak_test_time = 3");
		// the station's 8 minutes count down its service hours
		step(cmd("back", "function 6", "call onRefrigerantManagement"), "row 21: NAME=100 service VALUE=99.8");
	}

	@Test
	void manualRecoverTakesAGivenAmountThenAll() throws Exception {
		start(200, 0);
		open(2);
		// After recovery mode 2 is picked, the typed amount reaches the station as
		// amount_recover=200, and 4 g of oil come out with it.
		step(cmd("call onRecover", "call onND", "pick recovery_mode 2", "call onRecoveryMode", "type recovery_amount 200", "call onStart"),
				"amount_recover=200", "frame shows service_recover_test_step", "values.recovery_amount (Edit) = 200 [disabled]",
				"values.oil_recovery_amount (Edit) = 4 [disabled]", "frame shows manualservice_recover_result_step");
		printSaveAndReopen("KA-RC 200", 1, "refrigerant_recovered=200 oil_recovered=4", "refrigerant_recovered = 200", "oil_recovered = 4");
		// the rest of the station's 450 g
		open(2);
		// The full recovery takes the remaining 450 − 200 = 250 g, and the result shows that
		// amount.
		step(cmd("call onRecover", "call onHDND", "call onStart"), "amount_recover=25000", "values.recovery_amount (Edit) = 250 [disabled]",
				"values.oil_recovery_amount (Edit) = 5 [disabled]", "frame shows manualservice_recover_result_step");
		printSaveAndReopen("KA-RC 250", 2, "refrigerant_recovered=250 oil_recovered=5", "carNumber = KA-RC 250", "refrigerant_recovered = 250");
	}

	@Test
	void manualChargeInjectsOilThenDye() throws Exception {
		start(50, 0);
		open(2);
		// Oil and dye are injected in that order, as vessel 1 with 15 g and vessel 2 with 5 g,
		// after the constraint is set.
		step(cmd("call onChargeOil", "call onHD", "type oil_amount 15", "type dye_amount 5", "call onStart"), "setConstraints constraint=69 value=1",
				"startChargeOil simulation=true vessel=1 gramms=15", "startChargeOil simulation=true vessel=2 gramms=5", "values.oil_ist (Edit) = 15 [disabled]",
				"values.oil_soll (Edit) = 15 [disabled]", "values.dye_ist (Edit) = 5 [disabled]", "values.dye_soll (Edit) = 5 [disabled]", "frame shows manualservice_chargeoil_result_step");
		printSaveAndReopen("KA-OL 15", 1, "oil_soll=15 oil_ist=15 dye_soll=5 dye_ist=5", "oil_ist = 15", "dye_ist = 5", "oil_soll = 15", "dye_soll = 5");
	}

	@Test
	void manualChargeRefrigerantFillsTheAmount() throws Exception {
		start(200, 0);
		open(2);
		step(cmd("call onChargeRefrigerant", "call onHD", "type chargerefrigerant 600", "call onStart"), "startChargeRefrigerant simulation=true gramms=600",
				"Refrigerant filling successful", "values.charge_amount (Edit) = 600 [disabled]", "values.charged_amount (Edit) = 600 [disabled]", "frame shows manualservice_chargerefrigerant_result_step");
		// This kind saves its amounts under the keys oil_soll and oil_ist, which the print shows
		// as refrigerant_soll and refrigerant_charged.
		printSaveAndReopen("KA-RF 600", 1, "oil_soll=600 oil_ist=600", "refrigerant_charged = 600", "refrigerant_soll = 600");
	}

	@Test
	void aVariationSavesItsResultForTheVehicleInHand() throws Exception {
		start(200, 0);
		// This is the same charge as above, opened as a variation; the save still yields record 1
		// under the plate typed here.
		open("variation 2");
		step(cmd("call onChargeRefrigerant", "call onHD", "type chargerefrigerant 600", "call onStart"), "frame shows manualservice_chargerefrigerant_result_step");
		printSaveAndReopen("KA-VA 2", 1, "oil_soll=600 oil_ist=600", "refrigerant_charged = 600");
	}

	@Test
	void reportsNameTheConfiguredWorkshopAndNotTheClientOfAnEarlierPrint() throws Exception {
		// The workshop name and address come from these settings and must appear in both prints.
		start(200, 0, "r_client_name=Klima Nord", "r_client_address=Hafenstr. 3");
		open(2);
		step(cmd("call onChargeRefrigerant", "call onHD", "type chargerefrigerant 600", "call onStart"), "frame shows manualservice_chargerefrigerant_result_step");
		// In the first print, choice 2 and a client line fill client_name from the client, while
		// firmname and street keep the workshop's values.
		step(cmd("type carnumber KA-WS 1", "print", "choose 2", "client Kunde;Anna;Weg 1;76133;Karlsruhe", "choose 1"), "client_name = Kunde Anna",
				"firmname = Klima Nord\n", "street = Hafenstr. 3\n");
		// The second print has no client, so client_name must be empty and nothing of the first
		// print's client may remain. The trailing newlines make each match end at the end of its
		// line.
		step(cmd("print", "choose 1", "choose 1"), "client_name = \n", "firmname = Klima Nord\n", "street = Hafenstr. 3\n");
	}

	@Test
	void automaticServiceRunsEveryOperationToItsResult() throws Exception {
		start(200, 0);
		open(1);
		// One start runs recovery, evacuation, oil, dye and refrigerant in that order. The 19 g of
		// oil injected match the typed 10 plus the 9 g recovered, and the station's whole 450 g
		// come out.
		step(cmd("call onHDND", "type evacuation_time 5", "type oil_amount 10", "type dye_amount 3", "type chargerefrigerant 550", "call onStart"),
				"startRecover", "startEvacuation", "setConstraints constraint=69 value=1", "startChargeOil simulation=true vessel=1 gramms=19",
				"startChargeOil simulation=true vessel=2 gramms=3", "startChargeRefrigerant simulation=true gramms=550", "A/C service was successful",
				"values.recovery_amount (Edit) = 450 [disabled]", "values.oil_recovery_amount (Edit) = 9 [disabled]", "values.time (Edit) = 5 [disabled]",
				"values.leak_time (Edit) = 3 [disabled]", "values.oil_ist (Edit) = 19 [disabled]", "values.oil_soll (Edit) = 19 [disabled]",
				"values.dye_ist (Edit) = 3 [disabled]", "values.charged_amount (Edit) = 550 [disabled]", "frame shows automaticservice_result_step");
		printSaveAndReopen("KA-AU 550", 1, "refrigerant_recovered=450 oil_recovered=9 evacuation_time=5 leak_test_time=3 oil_soll=19 oil_ist=19 dye_soll=3 dye_ist=3 refrigerant_soll=550 refrigerant_ist=550",
				"refrigerant_recovered = 450", "oil_soll = 19", "dye_ist = 3", "refrigerant_charged = 550");
		// Only output after the last awaited text is checked, so the choice menu of the print
		// itself does not count.
		assertFalse(host.output.toString().substring(at).contains("choose one:"), "saving does not start another print");
	}

	@Test
	void flushingIsClampedAndPrintsItsTime() throws Exception {
		start(300, 0);
		open(3);
		// The typed flush time of 20 is raised to 30 before the station starts.
		step(cmd("call onHDND", "type flush_time 20", "call onStart"), "startFlush simulation=true time_trigger=30", "frame shows service_evacuation_values_step");
		step(cmd(), "Flush finished.", "values.leak_time (Edit) = 30 [disabled]", "frame shows manualservice_evacuation_result_step");
		printSaveAndReopen("KA-FL 30", 1, "leak_test_time=30", "carNumber = KA-FL 30", "leak_test_time = 30");
		// The print must not give the vacuum test line as 0 minutes.
		assertFalse(host.output.toString().contains("#VAKUUMTEST#: 0#MIN#"), "the print names the flush time");
	}

	@Test
	@Order(Integer.MAX_VALUE - 1)
	void aFailedChargeShowsItsErrorCountsDownAndKeepsWhatWasCharged() throws Exception {
		// Error 1 makes the station fail this first charge: only 20 of the 600 g get in before the
		// 10 s countdown starts.
		start(10, 1);
		open(2);
		step(cmd("call onChargeRefrigerant", "call onHD", "type chargerefrigerant 600", "call onStart"), "Not enough refrigerant",
				"values.charge_amount (Edit) = 600 [disabled]", "values.charged_amount (Edit) = 20 [disabled]", "startCountdown stepMask_name=values", "seconds=10",
				"frame shows manualservice_chargerefrigerant_result_step");
		// the countdown's end pauses the idle station, which is no lost link
		int counted = host.await("client call pause", at);
		Thread.sleep(1000);
		// The one-second wait lets any reconnectARP that follows the pause reach the output before
		// it is checked.
		assertFalse(host.output.toString().substring(counted).contains("reconnectARP"), host.output.toString().substring(counted));
		// The result keeps the requested 600 g and the 20 g actually charged.
		printSaveAndReopen("KA-ER 20", 1, "oil_soll=600 oil_ist=20", "refrigerant_charged = 20", "refrigerant_soll = 600");
	}

	@Test
	@Order(Integer.MAX_VALUE - 1)
	void goingBackDuringTheCountdownDoesNotHoldALaterResult() throws Exception {
		// Error 1 fails the first recovery, which starts the countdown; the repeat below succeeds.
		start(50, 1);
		open(2);
		String[] recover = cmd("call onRecover", "call onND", "pick recovery_mode 2", "call onRecoveryMode", "type recovery_amount 200", "call onStart");
		step(recover, "startCountdown stepMask_name=values", "frame shows manualservice_recover_result_step");
		// The test leaves the result step while the countdown is still running.
		step(cmd("call onPrev"), "frame shows manualservice_menu_step");
		// the countdown ends on the menu step
		Thread.sleep(11000);
		// The same commands run again and reach a result step after the old countdown has already
		// ended on the menu step.
		step(recover, "The drawing-off operation was successful", "frame shows manualservice_recover_result_step");
		// a held launcher is not asked to go back
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> host.run("call onNext"), () -> {
			host.close();
			host = null;
			return "next waits for a countdown that ended on another step";
		});
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void cancelWhileRunningStopsTheStation() throws Exception {
		start(20, 0);
		open(2);
		// A 20 minute evacuation is typed so the run is still going when cancel arrives.
		step(cmd("call onEvacuate", "call onHDND", "type evacuation_time 20", "call onStart"), "frame shows service_evacuation_values_step");
		// Cancelling stops the station and still ends on the result step.
		step(cmd("call onCancel"), "client call stop", "Operation manually cancelled", "frame shows manualservice_evacuation_result_step");
	}
}
