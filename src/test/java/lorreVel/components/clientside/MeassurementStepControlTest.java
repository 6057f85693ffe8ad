package lorreVel.components.clientside;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import AppServer.basic.PDAppServerXMLEdit;
import host.Launcher;
import host.StationHost;
import pdthinclient.displayplugin.DisplayObject;
import pdthinclient.displayplugin.MainContainerInterface;
import pdthinclient.displayplugin.MaskObject;
import wow.basic.communication.SerialPortInfo;

/**
 * The manual service's menu with live values through the host stand-in, then the client's own
 * rules against the stand-in station: FUNCTIONs become link calls, the answers keep the server's
 * layouts, the countdown ends with countdownReached.
 */
class MeassurementStepControlTest {

	/**
	 * Shared by all tests; its port is what open and the launcher connect to.
	 */
	static StationHost station;
	static String port;

	@BeforeAll
	static void station() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// Speed 20 shortens the station's clock so operations reach their phases within the await
		// timeouts; error 0 lets operations run without a forced failure.
		station = new StationHost(20, 0);
		port = station.port;
	}

	@AfterAll
	static void stopStation() {
		station.close();
	}

	/** Records what the control hands to the server and shows. */
	static class Frame implements MainContainerInterface {
		/**
		 * Each answer is an Object[] whose element 0 is the answer id that await matches.
		 */
		final BlockingQueue<Object[]> posts = new LinkedBlockingQueue<Object[]>();
		/**
		 * Kept in posting order, so the last entry names the function behind the latest answer.
		 */
		final List<String> functions = new CopyOnWriteArrayList<String>();
		/**
		 * Holds only the latest text per control; a later setText replaces an earlier one.
		 */
		final Map<String, String> texts = new ConcurrentHashMap<String, String>();
		final List<Integer> wizards = new CopyOnWriteArrayList<Integer>();

		public void postFunction(String maskInstance, String control, String value, String function) {
			assertEquals("mask", maskInstance);
			assertEquals("msc", control);
			// The cast fails the post if the deserialized value is not an array.
			Object[] answer = (Object[]) MeassurementStepControl.deSerialize(value);
			functions.add(function);
			posts.add(answer);
		}

		public DisplayObject getControl(String maskInstance, String control) {
			return null;
		}

		public void setText(String maskInstance, String control, String text) {
			texts.put(control, text);
		}

		public void showWizard(String maskInstance, String control, int wizardId) {
			wizards.add(wizardId);
		}

		public int chooseOnWizard(String maskInstance, String control, int wizardId, String[] choices) {
			wizards.add(wizardId);
			// Always picks the first choice.
			return 0;
		}

		/** The next answer with that id that passes the test. */
		Object[] await(int id, Predicate<Object[]> test) throws InterruptedException {
			long end = System.currentTimeMillis() + 15000;
			while (System.currentTimeMillis() < end) {
				// Answers with another id or failing the test are dropped, so an awaited answer
				// must come after those it skips; for example, waiting for id 4 with phase 9
				// discards the earlier running answers.
				Object[] a = posts.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (a != null && a[0].equals(id) && test.test(a))
					return a;
			}
			// After 15 seconds without a match; callers either assert non-null or fail when they
			// index the result.
			return null;
		}

		Object[] await(int id) throws InterruptedException {
			return await(id, a -> true);
		}
	}

	static MeassurementStepControl control(Frame frame) {
		MeassurementStepControl c = new MeassurementStepControl(new MaskObject("mask", frame, a -> {
		}), frame);
		// Matches the control name that postFunction asserts, as "mask" matches the mask instance.
		c.instanceName = "msc";
		return c;
	}

	/** Hands the control a FUNCTION as the server writes it; params are name, value pairs. */
	static void function(MeassurementStepControl c, String name, String... params) throws Exception {
		// Names and values go into the attributes unescaped, so they must not contain quotes, < or
		// &.
		StringBuilder xml = new StringBuilder("<VALUES><VALUE mask_instance=\"mask\" control=\"msc\"><OBJECT name=\"FUNCTION\"><FUNCTION name=\"" + name + "\">");
		for (int i = 0; i < params.length; i += 2)
			xml.append("<PARAM name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\" />");
		xml.append("</FUNCTION></OBJECT></VALUE></VALUES>");
		c.updateValue(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8))).getDocumentElement());
	}

	static void open(MeassurementStepControl c) throws Exception {
		// The port info is serialized by the control's own serialize, the counterpart of the
		// deSerialize used on answers.
		function(c, "openCommunication", "simulation", "true", "port_info",
				MeassurementStepControl.serialize(new SerialPortInfo(port, new String[] { "station" })), "sensorIDs", "false", "timeout", "10");
	}

	/**
	 * A null element would throw here, so every answer element must be set.
	 */
	static Class<?>[] types(Object[] answer) {
		Class<?>[] t = new Class<?>[answer.length];
		for (int i = 0; i < answer.length; i++)
			t[i] = answer[i].getClass();
		return t;
	}

	/**
	 * Builds a layout from a first type and then count, type pairs; repeat(Integer.class, 8,
	 * String.class, 8, Integer.class) gives an Integer, eight Strings and eight Integers, 17
	 * entries.
	 */
	static Class<?>[] repeat(Class<?> first, Object... groups) {
		List<Class<?>> t = new ArrayList<Class<?>>();
		t.add(first);
		for (int i = 0; i < groups.length; i += 2)
			for (int n = 0; n < (Integer) groups[i]; n++)
				t.add((Class<?>) groups[i + 1]);
		return t.toArray(new Class<?>[0]);
	}

	@Test
	void theManualServiceMenuShowsLiveValues(@TempDir Path hostDir) throws Exception {
		// Writes a host config with this station's port into the test's own folder.
		Launcher launcher = station.launch(hostDir);
		try {
			station.run("function 2");
			PDAppServerXMLEdit highSide = (PDAppServerXMLEdit) launcher.getCurrentMask().getBusinessComponents().get("high_side");
			long end = System.currentTimeMillis() + 10000;
			// The edit starts empty and is filled once live values arrive, within 10 seconds.
			while (highSide.getValue().isEmpty() && System.currentTimeMillis() < end)
				Thread.sleep(50);
			assertFalse(highSide.getValue().isEmpty(), "live high pressure on the menu step");
			station.await("menu.low_side = ", 0);
			launcher.command("back");
		} finally {
			// Cleared in finally so that a failed assertion does not leave the folder setting for
			// later tests.
			System.clearProperty("host.dir");
		}
	}

	@Test
	void operationsRunOnTheStationAndEndWithTheSensorIDs() throws Exception {
		Frame frame = new Frame();
		MeassurementStepControl c = control(frame);
		open(c);
		function(c, "startEvacuation", "simulation", "true", "pressure_trigger", "-0.2", "time_trigger", "600", "leaktest_time", "0",
				"machine_port", "3", "leaktest_mode", "2", "checkParams", "false");
		// In answer 4, element 1 is the operation (1 evacuation, 2 recover) and element 2 its
		// state: 1 running, 9 paused, 4 pause phase, 3 ended by stop.
		assertNotNull(frame.await(4, a -> a[1].equals(1) && a[2].equals(1)), "evacuation running");
		function(c, "pause");
		assertNotNull(frame.await(4, a -> a[1].equals(1) && a[2].equals(9)), "evacuation paused");
		function(c, "start");
		assertNotNull(frame.await(4, a -> a[1].equals(1) && a[2].equals(1)), "evacuation resumed");
		function(c, "stop");
		Object[] failed = frame.await(4, a -> a[2].equals(3));
		// A stopped evacuation reports operation 1, state 3 and 5 in element 3.
		assertArrayEquals(new Object[] { 1, 3, 5 }, new Object[] { failed[1], failed[2], failed[3] }, "cancelled evacuation");
		// Once the operation has ended, the sensor IDs follow as answer 9, posted through
		// setSensorIDs.
		Object[] ids = frame.await(9);
		assertArrayEquals(repeat(Integer.class, 8, String.class, 8, Integer.class), types(ids), "sensor IDs after the end");
		assertEquals("setSensorIDs", frame.functions.get(frame.functions.size() - 1));

		function(c, "startRecover", "simulation", "true", "pressure_trigger", "-0.2", "time_trigger", "600", "machine_port", "1",
				"amount_recover", "100", "recovery_cycles", "2", "pause_time", "1", "checkParams", "true");
		assertNotNull(frame.await(4, a -> a[1].equals(2) && a[2].equals(1)), "recover running");
		// With two cycles and a pause time, a pause phase follows the first recovery, and element
		// 6 must by then hold at least the 100 asked for.
		Object[] pausePhase = frame.await(4, a -> a[1].equals(2) && a[2].equals(4));
		assertTrue((Double) pausePhase[6] >= 100.0, "limit recovered before the pause phase");
		function(c, "stop");
		assertNotNull(frame.await(4, a -> a[1].equals(2) && a[2].equals(3)), "recover cancelled");
		function(c, "closeCommunication");
	}

	@Test
	void answersKeepTheServersLayouts() throws Exception {
		Frame frame = new Frame();
		MeassurementStepControl c = control(frame);
		open(c);
		function(c, "initStepMask", "stepMask_name", "mask", "gauge_high_side_name", "", "gauge_low_side_name", "", "edit_high_side_name", "edit_hp",
				"edit_low_side_name", "edit_lp");
		function(c, "requestValues");
		// Answer 2: the id, three Doubles, an Integer, two Doubles and an Integer, eight entries
		// in all.
		assertArrayEquals(repeat(Integer.class, 3, Double.class, 1, Integer.class, 2, Double.class, 1, Integer.class), types(frame.await(2)));
		assertNotNull(frame.texts.get("edit_hp"), "live high pressure in its edit");
		function(c, "getConstraints");
		// Answer 6: the id, fourteen Doubles and three Strings.
		assertArrayEquals(repeat(Integer.class, 14, Double.class, 3, String.class), types(frame.await(6)));
		function(c, "getSettings");
		assertArrayEquals(repeat(Integer.class, 14, Integer.class), types(frame.await(12)));
		function(c, "setConstraints", "constraint", "48", "value", "0");
		// Answer 11: the id and 23 Integers.
		assertArrayEquals(repeat(Integer.class, 23, Integer.class), types(frame.await(11)));
		function(c, "getOptions", "option", "0", "key", "");
		assertArrayEquals(repeat(Integer.class, 1, Integer.class), types(frame.await(16)));
		function(c, "setConstraints", "constraint", "999", "value", "0");
		// Constraint 999 is refused, so the answer is id 13 with a message String instead of id
		// 11.
		assertArrayEquals(repeat(Integer.class, 1, String.class), types(frame.await(13)), "a refused command is an error");
		function(c, "closeCommunication");

		// An empty port_info gives demo mode, reported as answer 13 with Demo in element 1.
		function(c, "openCommunication", "simulation", "true", "port_info", "", "sensorIDs", "true", "timeout", "10");
		assertEquals("Demo", frame.await(13)[1], "no port: demo mode");
	}

	@Test
	void theCountdownEndsWithThePressuresUnlessStopped() throws Exception {
		Frame frame = new Frame();
		MeassurementStepControl c = control(frame);
		function(c, "startCountdown", "stepMask_name", "mask", "edit_time_name", "edit_time", "bar_diagram_time_name", "null", "seconds", "1");
		// Needs no open link; a one-second countdown reaches zero well within await's 15 seconds.
		Object[] reached = frame.await(8);
		assertArrayEquals(repeat(Integer.class, 3, Double.class), types(reached));
		// Answer 8 is the id and three Doubles; the third is -200.0 without a vent sensor.
		assertEquals(-200.0, reached[3], "no vent sensor");
		assertEquals("0:00", frame.texts.get("edit_time"));
		// The first function posted by this control is the one for the reached countdown.
		assertEquals("countdownReached", frame.functions.get(0));

		function(c, "startCountdown", "stepMask_name", "mask", "edit_time_name", "", "bar_diagram_time_name", "", "seconds", "1");
		function(c, "stopCountdown");
		// stopCountdown right after the start must keep anything from being posted for 2 seconds.
		assertNull(frame.posts.poll(2, TimeUnit.SECONDS), "a stopped countdown reports nothing");
	}
}
