/*
 * Drives the configuration pages of a launcher connected to a StationHost and checks, by searching
 * its printed output, what the pages show and what reaches the station. Each test starts a fresh
 * host in its own temporary directory and sends text commands through run. Each await searches
 * from the position the previous one returned, so the expected lines must appear in that order.
 * Some steps go around the commands: the launcher's private Client is reached by reflection so
 * that crafted station answers can be fed into it, and stored settings are read back through
 * Application.loadHostFile.
 */
package lorreVel.masks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import AppServer.business_logic.Application;
import host.Client;
import host.Launcher;
import host.StationHost;
import lorreVel.components.Constants;
import lorreVel.components.serverside.MeassurementStepControl;
import wow.basic.communication.SerialPortInfo;

/**
 * The configuration pages through the launcher with the stand-in station: connections (search,
 * firmware, factory reset), temperature sensors, components, own refrigerant database.
 */
class ConfigurationPagesTest {
	/**
	 * JUnit gives each test a new empty directory, so host files written by one test never reach
	 * another.
	 */
	@TempDir
	Path hostDir;

	StationHost host;

	@BeforeEach
	void start() throws Exception {
		// Set before the host is built, so no mask tries to open a window on a machine without a
		// display.
		System.setProperty("java.awt.headless", "true");
		host = new StationHost(50, 0);
		host.launch(hostDir);
	}

	@AfterEach
	void stop() {
		host.launcher.command("back");
		host.close();
	}

	/** The host's thin client, which hands the values to the client controls and their answers back. */
	static Client client(Launcher launcher) throws Exception {
		// The launcher keeps its client in a private field with no accessor, so reflection reads
		// it; renaming that field makes every caller fail with NoSuchFieldException.
		Field f = Launcher.class.getDeclaredField("client");
		f.setAccessible(true);
		return (Client) f.get(launcher);
	}

	String configuredPort() throws Exception {
		// The empty default means a missing key and a cleared port both compare equal to "", so
		// the demo checks cannot tell them apart.
		return Application.loadHostFile("host-config.properties").getProperty("2700PCPORT", "");
	}

	@Test
	void theFirmwareIsUpdatedFromTheShippedFileAndTheFactoryResetNeedsItsPassword() throws Exception {
		// The version the host's station reports; the shipped Firm.info must name a different one,
		// or the update would leave no visible change on the page.
		String version = "1.0 stand-in";
		Properties firm = new Properties();
		// The path is relative to the working directory, so the tests must run where
		// lorreVel/firmware can be found.
		firm.load(Files.newBufferedReader(Paths.get("lorreVel/firmware/Firm.info")));
		assertFalse(version.equals(firm.getProperty("firmware_version")), "the shipped firmware differs from the station's");

		host.run("config 1");
		int at = host.await("Firmware version: " + version + " [", 0);
		at = host.await("updateBtn (Button) =  [enabled]", at);
		host.run("call onUpdate");
		// progress answers are served each on its own thread, so a step may show twice
		at = host.await(" % [enabled]", host.await("#EXECUTE_UPDATE# ", at));
		// This search starts before the progress line, so the disabled button and the progress
		// lines may appear in either order.
		host.await("updateBtn (Button) =  [disabled]", at);
		at = host.await("#UPDATE_READY#", at);
		// Reopening the page makes it read the version again, which must now be the one from
		// Firm.info.
		host.run("config 1");
		at = host.await("Firmware version: " + firm.getProperty("firmware_version") + " [", at);

		// a firmware file that does not exist
		MeassurementStepControl control = (MeassurementStepControl) host.launcher.getCurrentMask().getBusinessComponents().get("control");
		// Calls the control directly with a firmware path that does not exist, then wraps the
		// returned XML in a root element so the client gets one well-formed document, as if it
		// were a station answer.
		String xml = control.flashUpdate(new SerialPortInfo(host.port, new String[] { "PTY Device" }), "lorreVel/firmware/none.firmware");
		client(host.launcher).receive(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(("<R>" + xml + "</R>").getBytes(StandardCharsets.UTF_8))).getDocumentElement());
		at = host.await("progress (Label) = #FILE_NOT_FOUND#", at);

		// factory reset: a wrong password sends nothing, "1705" resets
		host.run("call onFactoySettings", "answer 4 1234");
		// Only output after at is checked, so any earlier text cannot hide or fake a reset.
		assertFalse(host.output.toString().substring(at).contains("constraint=238"), "a wrong password resets nothing");
		host.run("call onFactoySettings", "answer 4 1705");
		// Searches from the same start as the negative check, so the reset must come from the
		// second password.
		host.await("setConstraints constraint=238 value=0", at);
	}

	@Test
	void theFirmwareIsCopiedOntoThePickedDriveOnce() throws Exception {
		// A random name under /mnt keeps runs from clashing and must appear in the drive list the
		// copy wizard offers; the test needs write access to /mnt.
		Path drive = Files.createDirectory(Paths.get("/mnt/drive-" + UUID.randomUUID()));
		try {
			host.run("config 1", "call onCopyFirmware");
			int at = host.await("(wizard <n> picks one)", 0);
			// Finds the numbered entry for the new directory, e.g. a line "3) /mnt/drive-…" yields
			// group 1 = "3", which is then typed as the wizard choice.
			Matcher choice = Pattern.compile("(\\d+)\\) " + drive + "\n").matcher(host.output.toString());
			assertTrue(choice.find(), "the drive is offered");
			host.run("wizard " + choice.group(1));
			at = host.await("progress (Label) = #UPDATE_READY#", host.await("wizard 50055", at));
			// Both copied files must match the shipped ones byte for byte.
			for (String file : new String[] { "ARP_IO.firmware", "Firm.info" })
				assertArrayEquals(Files.readAllBytes(Paths.get("lorreVel/firmware", file)), Files.readAllBytes(drive.resolve(file)));

			// A second copy onto the same drive must show wizard 50057 instead of 50055 before it
			// reports ready.
			host.run("call onCopyFirmware");
			host.await("(wizard <n> picks one)", at);
			host.run("wizard " + choice.group(1));
			host.await("#UPDATE_READY#", host.await("wizard 50057", at));
		} finally {
			// The directory must be emptied first, because Files.delete fails on a directory that
			// is not empty.
			for (File f : drive.toFile().listFiles())
				f.delete();
			Files.delete(drive);
		}
	}

	@Test
	void theSearchStoresTheStationItFindsAndNoStationMeansDemo() throws Exception {
		host.run("config 1", "call onDemo");
		int at = host.await("bt_connection (Edit) = Demo", 0);
		// Choosing demo leaves no port in the host config.
		assertEquals("", configuredPort(), "demo clears the port");

		// no station found: the client's answer without a port
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serializes the two-element answer of the ARPConfiguration function with a null port; it
		// is Base64-encoded and posted into the client as the search result, which the page must
		// treat like demo.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new Object[] { Constants.FUNCTION_ARPConfiguration, null });
		}
		client(host.launcher).postFunction("2700pc_configuration", "control", Base64.getEncoder().encodeToString(bytes.toByteArray()), "ARPConfiguration");
		at = host.await("bt_connection (Edit) = Demo", at);
		assertEquals("", configuredPort());

		// found: the serial ports the search scans are those under /dev, so the station gets a link of its own there
		Path link = Paths.get("/dev/station-" + UUID.randomUUID());
		try {
			// The link targets the canonical path of the host's port, so whatever the search opens
			// through it reaches the station.
			Files.createSymbolicLink(link, new File(host.port).getCanonicalFile().toPath());
		} catch (Exception e) {
			// Creating a link under /dev usually needs extra rights; without them the test is
			// skipped rather than failed.
			assumeTrue(false, "no link under /dev: " + e);
		}
		try {
			host.run("call onSearch");
			at = host.await("wizard 50037", at);
			at = host.await("bt_connection (Edit) = /dev/", at);
			// A /dev path was shown, and it must also have been written to host-config.
			assertFalse(configuredPort().isEmpty(), "the port found is stored");
		} finally {
			// Removed even when an assertion fails, so /dev keeps no stale link.
			Files.delete(link);
		}
	}

	@Test
	void aSensorIsPairedIntoTheFreeSlotShowsItsTemperatureChangesItsTypeAndIsDeleted() throws Exception {
		host.run("config 2");
		int at = host.await("sensor0 (Edit) =  (read-only)", 0);
		// the station pairs at once; the page may show the sensor before the type is picked
		host.run("call onSensor0Add");
		// Wizard prompts are tracked apart from at, because the sensor value may be printed before
		// or after its type prompt.
		int prompt = host.await("(wizard <n> picks one)", at);
		host.run("wizard 1");
		at = host.await("sensor0 (Edit) = 5E", at);
		host.run("call onSensor1Add");
		prompt = host.await("(wizard <n> picks one)", prompt);
		host.run("wizard 1");
		at = host.await("sensor1 (Edit) = 5E", at);
		String page = host.output.toString();
		// Compares the value word of the first sensor0 line with that of the last sensor0 line
		// before at; if they are equal, pairing the second sensor left the first in place.
		assertEquals(slot0(page, page.indexOf("sensor0 (Edit) = 5E")), slot0(page, page.lastIndexOf("sensor0 (Edit) = ", at)), "the second sensor leaves the first in its slot");
		at = host.await("sensor1Temperature = 2", at);
		host.run("call onSensor1Add");
		// The third prompt must come after both the last awaited value and the previous prompt, so
		// the search starts at the later of the two.
		at = host.await("(wizard <n> picks one)", Math.max(at, prompt));
		host.run("wizard 4");
		at = host.await("sensor1Type (Edit) = 13", at);
		host.run("call onSensor0Delete");
		at = host.await("sensor0 (Edit) =  (read-only)", at);
		// After deleting slot 0, slot 1 must still be shown with its sensor.
		assertTrue(host.output.toString().substring(at).contains("sensor1 (Edit) = 5E"), "delete empties only its slot");
	}

	/**
	 * Returns the fourth space-separated word from at on; for "sensor0 (Edit) = 5E" that is the
	 * value after "=", running up to the next space, so it may include text from the following
	 * line.
	 */
	static String slot0(String page, int at) {
		return page.substring(at).split(" ")[3];
	}

	@Test
	void anActivationCodeIsRefused() throws Exception {
		host.run("config 3");
		int at = host.await("serial_id (Edit) = ST-", 0);
		at = host.await("flush (Edit) = #INACTIVE#", at);
		// A made-up activation code must be answered with dialog 11.
		host.run("call onFlush", "answer 4 ANY-CODE-1");
		at = host.await("dialog: 11", at);
		host.await("flushBtn (Button) = #ACTIVATE# [enabled]", at);
		// the buttons stay usable, also on the page opened again
		host.run("answer 4", "back", "config 3");
		host.await("flush (Edit) = #INACTIVE#", host.await("serial_id (Edit) = ST-", at));
		assertFalse(host.output.toString().substring(at).contains("#ACTIVE# "), "nothing is granted");
		// Scans the whole output: no button with the ACTIVATE label may ever be shown disabled.
		assertFalse(host.output.toString().contains("Btn (Button) = #ACTIVATE# [disabled]"), host.output.toString());
	}

	@Test
	void theOwnDatabaseRecordReachesTheChargeRefrigerantStep() throws Exception {
		// Two records are saved, the second with only a description and a refrigerant quantity.
		host.run("config 4", "call onNew", "type desc Golf", "type year 2010", "type ref_qty 550", "type ref_type R134a", "type oil_qty 100",
				"type oil_type PAG46", "call onSave", "call onNew", "type desc Polo", "type ref_qty 480", "call onSave");
		int at = host.await("row 2: DESC=Polo", 0);
		// Edits the first row; the awaited row must show the new quantity 600.
		host.run("pick data 1", "call onSelect", "call onEdit", "type ref_qty 600", "call onSave");
		at = host.await("row 1: DESC=Golf YEAR=2010 REF_TYPE=R134a REF_QTY=600", at);
		host.run("pick data 2", "call onSelect", "call onDelete");
		at = host.await("deleteBtn (Button) =  [disabled]", at);
		// After the second row is deleted, the stored file holds exactly one record, with its
		// fields tab-separated in this order.
		assertEquals("[Golf\t2010\tR134a\t600\tPAG46\t100]", Application.loadHostFile("host-refrigerants.properties").values().toString());

		// Picks the saved record in the charge-refrigerant step, so its quantity 600 becomes the
		// preset.
		host.run("function 2", "call onChargeRefrigerant", "call onHD", "menu 3", "pick data 1", "call onSelect", "ok");
		host.await("ranges.chargerefrigerant (Edit) = 600", at);
	}
}
