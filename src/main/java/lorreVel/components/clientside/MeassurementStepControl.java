package lorreVel.components.clientside;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextArea;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import lorreVel.components.ARP_Constants;
import lorreVel.components.Constants;
import pdthinclient.displayplugin.DisplayObject;
import pdthinclient.displayplugin.MainContainerInterface;
import pdthinclient.displayplugin.MaskControlObject;
import pdthinclient.displayplugin.MaskObject;
import rennerex.ArpComm;
import rennerex.ArpException;
import rennerex.LostCommunicationCallbackAdapter;
import rennerex.MachineStatus;
import wow.basic.communication.SerialPortInfo;

/**
 * Client half of the measurement step control. It carries out the FUNCTION calls of its server
 * counterpart on the station link (rennerex.ArpComm) and posts the station's answers back in the
 * layouts the server's setValue reads, each followed by its FUNCTION_<name>.
 */
public class MeassurementStepControl extends DisplayObject implements Constants, ARP_Constants,
		LostCommunicationCallbackAdapter {

	/** Operation ids of the station's 'A' command */
	static final short OP_EVACUATION = 1, OP_RECOVER = 2, OP_CHARGE_REFRIGERANT = 3, OP_OIL = 4, OP_DYE = 5, OP_FLUSH = 8;

	/** Slots of initStepMask, in the order of its PARAMs */
	static final int STEP_MASK = 0, GAUGE_HP = 1, GAUGE_LP = 2, EDIT_HP = 3, EDIT_LP = 4, EDIT_OIL = 5, EDIT_REFRIGERANT = 6,
			EDIT_TEMPERATURE = 7, EDIT_TIME = 8, BAR_OIL = 9, EDIT_OIL1 = 13, EDIT_OIL_STATE1 = 17, EDIT_RECOVERED_OIL_STATE = 21,
			EDIT_CYLINDER_PRESSURE = 22, EDIT_HUMIDITY = 23, EDIT_TOTALS = 24, SENSORS = 28;

	/** The temperature sensor types 1..5, named as the sensors page names them */
	static final String[] SENSOR_TYPES = { "Vent", "8", "10", "13", "19" };

	/** Values interval of the station in ms */
	static final int MEASUREMENT_INTERVAL = 1000;

	/** The shipped firmware files, in the working folder */
	static final String FIRMWARE_FOLDER = "lorreVel/firmware";

	private final JTextArea log = new JTextArea();
	/** Link calls run one after the other, away from the caller */
	private final ExecutorService link = Executors.newSingleThreadExecutor(r -> daemon(r, "station link"));
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "countdown"));
	private final ExecutorService pairer = Executors.newSingleThreadExecutor(r -> daemon(r, "pairing"));
	/** The station has one link: the control that opens it closes the others' */
	private static final Map<String, MeassurementStepControl> linked = new ConcurrentHashMap<String, MeassurementStepControl>();
	private final ArpComm comm = new ArpComm(log);
	private volatile boolean open;
	/** Another control took the link over; the control's mask is gone */
	private volatile boolean released, removed;
	private SerialPortInfo port;
	private String[] stepMask = new String[0];
	private ScheduledFuture<?> countdown;
	private Future<?> pairing;

	/** Last state reported to the server; the server shows the menu for (20,0) itself */
	private int lastOperation = 20;
	private int lastStatus = 0;
	private boolean leakWarning, probeMissing;
	private boolean valuesRequested;
	private double hp, lp;
	private double[] vehicleTemperature = new double[8];
	private String[] sensorAddress = new String[8];
	private int[] sensorType = new int[8];

	public MeassurementStepControl() {
		super(null, null);
	}

	public MeassurementStepControl(DisplayObject parent, MainContainerInterface topFrame) {
		super(parent, topFrame);
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/**
	 * The control draws nothing; it only carries out the FUNCTION in the VALUE.
	 */
	public void addChild(Node xmlElement, Node values) {
		processValues(values);
	}

	public void updateValue(Node values) {
		processValues(values);
	}

	public String getValue() {
		return "";
	}

	/** Ends the link, the countdown and the pairing. */
	public void remove() {
		removed = true;
		stopCountdown();
		link.execute(this::close);
		link.shutdown();
		timer.shutdown();
		pairer.shutdownNow();
	}

	private String maskInstance() {
		DisplayObject tempparent = parent;
		while (!(tempparent instanceof MaskObject) && !(tempparent instanceof MaskControlObject))
			tempparent = tempparent.parent;
		return tempparent.instanceName;
	}

	/**
	 * Carries out the FUNCTIONs of this control's VALUE node.
	 */
	public void processValues(Node values) {
		Node valueNode = getNode(values, "VALUE", "mask_instance", maskInstance(), "control", instanceName);
		if (valueNode == null)
			return;
		NodeList functions = ((Element) valueNode).getElementsByTagName("FUNCTION");
		for (int i = 0; i < functions.getLength(); i++) {
			Element function = (Element) functions.item(i);
			Map<String, String> params = new HashMap<String, String>();
			NodeList list = function.getElementsByTagName("PARAM");
			String[] names = new String[list.getLength()];
			for (int j = 0; j < list.getLength(); j++) {
				Element param = (Element) list.item(j);
				names[j] = param.getAttribute("value");
				params.put(param.getAttribute("name"), param.getAttribute("value"));
			}
			call(function.getAttribute("name"), params, names);
		}
	}

	/**
	 * One FUNCTION of the server: PARAMs by name, and their values in order.
	 */
	void call(String name, Map<String, String> p, String[] values) {
		switch (name) {
		case "initStepMask":
			stepMask = values;
			return;
		case "startCountdown":
			if (p.containsKey("seconds"))
				startCountdown(p.get("stepMask_name"), p.get("edit_time_name"), p.get("bar_diagram_time_name"), getInt(p.get("seconds")));
			else
				stopCountdown();
			return;
		case "stopCountdown":
			stopCountdown();
			return;
		case "errorTimer":
			startCountdown(null, null, null, getInt(p.get("timeout")));
			return;
		}
		link.execute(() -> {
			try {
				run(name, p);
			} catch (Exception e) {
				log.append(name + ": " + e + "\n");
				// a call while another control holds the link is dropped; a lost link is reported by setError
				if (!(e instanceof NotLinked) && !released)
					post(FUNCTION_setError, "setError", e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage());
			}
		});
	}

	private void run(String name, Map<String, String> p) throws Exception {
		short port = (short) getInt(p.get("machine_port"));
		switch (name) {
		case "openCommunication":
			this.port = (SerialPortInfo) deSerialize(p.get("port_info"));
			if (this.port == null) {
				post(FUNCTION_setError, "setError", "Demo");
				return;
			}
			open(this.port);
			if (Boolean.parseBoolean(p.get("sensorIDs")))
				comm.getSensorIDs();
			return;
		case "closeCommunication":
			close();
			return;
		case "reconnectARP":
			close();
			SerialPortInfo reconnected = null;
			if (this.port != null) {
				try {
					open(this.port);
					reconnected = this.port;
				} catch (Exception e) {
					log.append("reconnect: " + e + "\n");
				}
			}
			post(FUNCTION_ARPConfiguration, "ARPConfiguration", reconnected);
			return;
		case "configureARP":
			post(FUNCTION_ARPConfiguration, "ARPConfiguration", search());
			return;
		case "startRecover":
			comm().startRecover(port, (short) getInt(p.get("pause_time")), (short) getInt(p.get("recovery_cycles")),
					(short) getInt(p.get("time_trigger")), (short) getInt(p.get("amount_recover")), null,
					Boolean.parseBoolean(p.get("checkParams")));
			return;
		case "startEvacuation":
			startOperation(OP_EVACUATION, port, getInt(p.get("time_trigger")) / 60, getInt(p.get("leaktest_time")));
			return;
		case "startFlush":
			startOperation(OP_FLUSH, port, getInt(p.get("time_trigger")));
			return;
		case "startChargeOil":
			startOperation(Boolean.parseBoolean(p.get("oil")) ? OP_OIL : OP_DYE, port, getInt(p.get("gramms")));
			return;
		case "startChargeRefrigerant":
			startOperation(OP_CHARGE_REFRIGERANT, port, getInt(p.get("gramms")));
			return;
		case "stop":
			send('@', null);
			return;
		case "pause":
			send('P', null);
			return;
		case "start":
			send('R', null);
			return;
		case "chargeRest":
			chargeRest();
			return;
		case "requestValues":
			valuesRequested = true;
			comm().startMeasurement(MEASUREMENT_INTERVAL, this);
			return;
		case "getSettings":
			send(86, null);
			return;
		case "getConstraints":
			comm().getConstraints();
			return;
		case "getSensorIDs":
			comm().getSensorIDs();
			return;
		case "getOptions":
			comm().getOptions((short) getInt(p.get("option")), p.get("key").toUpperCase());
			return;
		case "setConstraints":
			comm().setConstraints(getInt(p.get("constraint")), p.get("value"));
			return;
		case "setCalibration":
			wizard(WIZARD_CALIBRATE_CYLINDER_WAITING);
			try {
				comm().setCalibration(getInt(p.get("constraint")), getInt(p.get("value")));
			} catch (ArpException e) {
				wizard(WIZARD_CALIBRATE_CYLINDER_FAILED);
				throw e;
			}
			wizard(WIZARD_CALIBRATE_FINISHED);
			return;
		case "setTempSensMode":
			send(84, new short[] { (short) (getInt(p.get("mode")) * 256 + getInt(p.get("value"))) });
			return;
		case "pairTempSensor":
			pairTempSensor(getInt(p.get("nr")), (String[]) deSerialize(p.get("sensor_addresses")));
			return;
		case "flashUpdate":
			flashUpdate((SerialPortInfo) deSerialize(p.get("port_info")), p.get("file"));
			return;
		case "print":
			if (!comm().print(p.get("text")))
				throw new ArpException("print refused");
			return;
		default:
			log.append("unknown function " + name + "\n");
		}
	}

	/** The link is not open */
	static class NotLinked extends ArpException {
		NotLinked() {
			super("not connected");
		}
	}

	private ArpComm comm() throws ArpException {
		if (!open)
			throw new NotLinked();
		return comm;
	}

	private void send(int cmd, short[] data) throws ArpException {
		if (!comm().send((byte) cmd, data))
			throw new ArpException("command " + cmd + " refused");
	}

	/** Sets the operation's parameters ('A') and starts it ('B'). */
	private void startOperation(short op, short port, int... params) throws ArpException {
		short[] data = new short[7];
		data[0] = op;
		data[1] = port;
		for (int i = 0; i < params.length; i++)
			data[2 + i] = (short) params[i];
		send('A', data);
		send('B', null);
	}

	/** Opens the link on the port and makes the station answer it. */
	private void open(SerialPortInfo port) throws Exception {
		close();
		// one control at a time takes the port over; a removed one no longer does
		synchronized (MeassurementStepControl.class) {
			if (removed)
				throw new NotLinked();
			MeassurementStepControl other = linked.put(port.getPortName(), this);
			if (other != null && other != this) {
				other.released = true;
				other.close();
			}
			comm.openCommunication(port, this, null);
		}
		comm.start(log, this);
		boolean answered = false;
		try {
			answered = comm.send((byte) 23, null);
		} finally {
			if (!answered)
				comm.closeCommunication();
		}
		if (!answered)
			throw new ArpException("no answer on " + port.getPortName());
		open = true;
		released = false;
		lastOperation = 20;
		lastStatus = 0;
	}

	/**
	 * Closes the port, also one still waiting for the link's answer; only then may another control
	 * open it.
	 */
	private synchronized void close() {
		try {
			if (valuesRequested)
				comm.stopMeasurement();
			comm.closeCommunication();
		} catch (Exception e) {
			log.append("close: " + e + "\n");
		}
		open = false;
		valuesRequested = false;
		linked.values().remove(this);
	}

	/**
	 * Looks for the station: Bluetooth ports first, then the serial ports. The port that answers a
	 * link is given back, null when none does.
	 */
	SerialPortInfo search() {
		close();
		SerialPortInfo[] bt = comm.getPortsBT();
		if (bt != null) {
			wizard(WIZARD_SEARCHING_2700PC_BT);
			SerialPortInfo found = firstAnswering(bt);
			if (found != null) {
				wizard(WIZARD_FOUND_2700PC_BT);
				return found;
			}
		}
		wizard(WIZARD_SEARCHING_2700PC_SERIAL);
		SerialPortInfo[] com = comm.getPortsCOM();
		SerialPortInfo found = com == null ? null : firstAnswering(com);
		wizard(found != null ? WIZARD_FOUND_2700PC_SERIAL : bt != null ? WIZARD_NOTFOUND_2700PC_BT : WIZARD_NOTFOUND_2700PC_SERIAL);
		return found;
	}

	private SerialPortInfo firstAnswering(SerialPortInfo[] ports) {
		for (SerialPortInfo candidate : ports) {
			try {
				open(candidate);
				close();
				return candidate;
			} catch (Exception e) {
				log.append(candidate.getPortName() + ": " + e + "\n");
			}
		}
		return null;
	}

	/** Lets the vehicle take up the rest in the hoses: low side opened while the engine runs. */
	private void chargeRest() throws ArpException {
		wizard(WIZARD_CHARGEREST_START);
		try {
			wizard(WIZARD_CHARGEREST_START_MOTOR);
			comm().setConstraints(65, "1");
			wizard(WIZARD_CHARGEREST_OPEN_ND);
		} catch (ArpException e) {
			wizard(WIZARD_CHARGEREST_FAILED);
			throw e;
		}
		wizard(WIZARD_CHARGEREST_FINISHED);
	}

	/**
	 * Waits for a sensor the station has found that is not one of skip (null: the sensor already in
	 * slot nr) and hands it to the server as sensor nr.
	 */
	private void pairTempSensor(int nr, String[] skip) throws Exception {
		wizard(WIZARD_ADD_TEMP_SENSOR_INFO);
		if (pairing != null)
			pairing.cancel(true);
		pairing = pairer.submit(() -> {
			long end = System.currentTimeMillis() + 60000;
			try {
				while (System.currentTimeMillis() < end) {
					for (int i = 0; i < 8; i++) {
						String address = sensorAddress[i];
						boolean wanted = skip == null ? i == nr - 1 : !Arrays.asList(skip).contains(address);
						if (address != null && !address.isEmpty() && wanted) {
							int type = topFrame.chooseOnWizard(maskInstance(), instanceName, WIZARD_ADD_TEMP_SENSOR_TYPE, SENSOR_TYPES);
							post(FUNCTION_setSensor, "setSensor", nr, address, type == 0 ? sensorType[i] : type);
							return;
						}
					}
					link.execute(() -> {
						try {
							comm().getSensorIDs();
						} catch (ArpException e) {
							log.append("pairing: " + e + "\n");
						}
					});
					Thread.sleep(1000);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
	}

	/**
	 * Brings a firmware file onto the station (port given; progress comes through setFlashUpdate),
	 * then links again; with no port, copies the shipped firmware of that version onto a drive.
	 */
	private void flashUpdate(SerialPortInfo updatePort, String file) throws Exception {
		if (updatePort == null) {
			copyFirmware(file);
			return;
		}
		wizard(WIZARD_UPDATE_FIRMWARE);
		if (!open || !updatePort.getPortName().equals(port.getPortName()))
			open(updatePort);
		port = updatePort;
		if (!comm.update(new File(file)))
			return;
		close();
		for (int i = 0; !open; i++) {
			try {
				open(port);
			} catch (Exception e) {
				if (i == 30)
					throw e;
				Thread.sleep(1000);
			}
		}
		wizard(WIZARD_UPDATE_FIRMWARE_FINISHED);
	}

	/**
	 * Copies the shipped firmware files to the top folder of the drive the user picks, unless the
	 * drive holds that version already; answers setFlashUpdate 5 (ready), 1 (file not found) or 2.
	 */
	private void copyFirmware(String version) {
		wizard(WIZARD_COPY_FIRMWARE_INFO);
		List<File> drives = new ArrayList<File>(Arrays.asList(File.listRoots()));
		// one root (Linux): removable drives are mounted under /media and /mnt
		for (String mounts : drives.size() == 1 ? new String[] { "/media", "/mnt" } : new String[0]) {
			File[] folders = new File(mounts).listFiles(File::isDirectory);
			if (folders != null) {
				Arrays.sort(folders);
				drives.addAll(Arrays.asList(folders));
			}
		}
		int pick = topFrame.chooseOnWizard(maskInstance(), instanceName, WIZARD_COPY_FIRMWARE_SELECTION,
				drives.stream().map(File::getPath).toArray(String[]::new));
		File firmware = new File(FIRMWARE_FOLDER, "ARP_IO.firmware"), info = new File(FIRMWARE_FOLDER, "Firm.info");
		int state = 2;
		if (!firmware.isFile() || !info.isFile())
			state = 1;
		else if (pick > 0) {
			File drive = drives.get(pick - 1);
			Properties onDrive = new Properties();
			try (FileReader in = new FileReader(new File(drive, info.getName()))) {
				onDrive.load(in);
			} catch (IOException e) {
				// no firmware on the drive yet
			}
			try {
				if (version.equals(onDrive.getProperty("firmware_version")))
					wizard(WIZARD_COPY_FIRMWARE_EXISTS);
				else {
					Files.copy(firmware.toPath(), new File(drive, firmware.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					Files.copy(info.toPath(), new File(drive, info.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
					wizard(WIZARD_COPY_FIRMWARE_FINISHED);
				}
				state = 5;
			} catch (IOException e) {
				log.append("copy firmware: " + e + "\n");
			}
		}
		if (state != 5)
			wizard(WIZARD_COPY_FIRMWARE_FAILED);
		post(FUNCTION_setFlashUpdate, "setFlashUpdate", state, state == 5 ? 100 : 0);
	}

	/**
	 * Counts down and shows the time left; at the end the server gets the pressures and the vent
	 * temperature (-200 = no vent sensor).
	 */
	synchronized void startCountdown(String mask, String edit_time, String bar_time, int seconds) {
		stopCountdown();
		int[] left = { seconds };
		countdown = timer.scheduleAtFixedRate(() -> {
			show(mask, edit_time, String.format("%d:%02d", left[0] / 60, left[0] % 60), left[0]);
			show(mask, bar_time, null, left[0]);
			if (left[0]-- <= 0) {
				stopCountdown();
				post(FUNCTION_countReached, "countdownReached", hp, lp, ventTemperature());
			}
		}, 0, 1, TimeUnit.SECONDS);
	}

	synchronized void stopCountdown() {
		if (countdown != null)
			countdown.cancel(false);
		countdown = null;
	}

	private double ventTemperature() {
		for (int i = 0; i < 8; i++)
			if (sensorType[i] == 1 && sensorAddress[i] != null && !sensorAddress[i].isEmpty())
				return vehicleTemperature[i];
		return -200.0;
	}

	private void wizard(int id) {
		topFrame.showWizard(maskInstance(), instanceName, id);
	}

	/** Posts the answer function, values... as the server's setValue reads them. */
	void post(int function, String name, Object... values) {
		Object[] result = new Object[values.length + 1];
		result[0] = Integer.valueOf(function);
		System.arraycopy(values, 0, result, 1, values.length);
		topFrame.postFunction(maskInstance(), instanceName, serialize(result), name);
	}

	/** Java serialization in Base64, "" for null: the encoding of the server's deSerializeObject. */
	static String serialize(Object o) {
		if (o == null)
			return "";
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static Object deSerialize(String s) {
		if (s == null || s.isEmpty())
			return null;
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s))).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Shows a value in the named widget of a mask: gauges and bars get it, edits the text. */
	private void show(String mask, String name, String text, double value) {
		if (name == null || name.isEmpty() || "null".equals(name) || mask == null)
			return;
		DisplayObject widget = topFrame.getControl(mask, name);
		if (widget instanceof GaugeControl)
			((GaugeControl) widget).setMeasuredValue(value);
		else if (widget instanceof BarDiagramControl)
			((BarDiagramControl) widget).setMeasuredValue(value);
		else if (text != null)
			topFrame.setText(mask, name, text);
	}

	/** A temperature as the masks read it: "-" for none (-200) */
	private static String temperature(double value) {
		return value == -200 ? "-" : String.format("%.1f", value);
	}

	private void show(int slot, double value) {
		show(slot, String.format("%.1f", value), value);
	}

	private void show(int slot, String text, double value) {
		if (slot < stepMask.length)
			show(stepMask[STEP_MASK], stepMask[slot], text, value);
	}

	/** Status code for the server (statusChanged) from the station's status word */
	static int status(MachineStatus m, int errorCode) {
		if (m.getMachineStatus(24))
			return 4;
		if (m.getMachineStatus(25))
			return 5;
		if (m.getMachineStatus(26))
			return 6;
		if (m.getMachineStatus(29))
			return 8;
		if (m.getMachineStatus(1))
			return 9;
		if (m.getMachineStatus(0))
			return 1;
		if (m.getMachineStatus(4))
			return 200 + errorCode;
		if (m.getMachineStatus(5))
			return 3;
		if (m.getMachineStatus(2))
			return 2;
		return 0;
	}

	@Override
	public void setValues(MachineStatus machineStatus, double suctionPressure, double dischargePressure, double oilLevel1,
			double oilLevel2, double oilLevel3, double oilLevel4, double recoveredOilLevel, double ambientTemperature,
			double ambientHumidity, double vehicleTemperature0, double vehicleTemperature1, double vehicleTemperature2,
			double vehicleTemperature3, double vehicleTemperature4, double vehicleTemperature5, double vehicleTemperature6,
			double vehicleTemperature7, double cylinderCapacity, double totalRefrigerantWeight, int totalMachineRunningTime,
			int totalRefrigerantCharged, int totalRefrigerantRecovered, int totalOilInjected, int totalDyeInjected,
			int serviceHoursUsed, int elapsedTimeOfCurrentOperation, int currentRecoverOperationCycle,
			int idOfLastOperationPerformed, int errorCode, double refrigerantChargedAmount, double refrigerantRecoveredAmount,
			double refrigerantTransferredAmount, double dyeInjectedAmount, double oilInjectedAmount, int countdownTimer,
			double currentOilRecoveredAmount, double cylinderPressure) {
		// frames still buffered from an earlier link are not this link's state
		if (!open)
			return;
		// the station reports kPa, the module works in bar
		hp = dischargePressure / 100;
		lp = suctionPressure / 100;
		vehicleTemperature = new double[] { vehicleTemperature0, vehicleTemperature1, vehicleTemperature2, vehicleTemperature3,
				vehicleTemperature4, vehicleTemperature5, vehicleTemperature6, vehicleTemperature7 };
		int op = machineStatus.getRunningOperation();
		int status = status(machineStatus, errorCode);
		if ((status == 2 || status == 3) && (op == 0 || op >= 20))
			op = idOfLastOperationPerformed;
		// the vacuum test ends the evacuation
		if (status == 2 && op == 6)
			op = OP_EVACUATION;

		// the widgets of the step mask
		show(GAUGE_HP, hp);
		show(GAUGE_LP, lp);
		show(EDIT_HP, hp);
		show(EDIT_LP, lp);
		double oil = op == OP_OIL || op == OP_DYE ? (op == OP_OIL ? oilInjectedAmount : dyeInjectedAmount) : recoveredOilLevel;
		double refrigerant = op == OP_CHARGE_REFRIGERANT ? refrigerantChargedAmount : op == OP_RECOVER ? refrigerantRecoveredAmount : totalRefrigerantWeight;
		double temperature = op == OP_RECOVER ? currentRecoverOperationCycle : ambientTemperature;
		double[] progress = { oil, refrigerant, temperature, elapsedTimeOfCurrentOperation };
		for (int i = 0; i < 4; i++) {
			String text = i == 3 ? String.format("%d:%02d", elapsedTimeOfCurrentOperation / 60, elapsedTimeOfCurrentOperation % 60)
					: i == 2 ? temperature(progress[i]) : String.format("%.1f", progress[i]);
			if (countdown == null || i != 3) {
				show(EDIT_OIL + i, text, progress[i]);
				show(BAR_OIL + i, progress[i]);
			}
		}
		double[] vessels = { oilLevel1, oilLevel2, oilLevel3, oilLevel4 };
		for (int k = 0; k < 4; k++) {
			show(EDIT_OIL1 + k, vessels[k]);
			show(EDIT_OIL_STATE1 + k, machineStatus.getMachineStatus(10 + 2 * k) ? "empty" : machineStatus.getMachineStatus(9 + 2 * k) ? "low" : "ok", vessels[k]);
		}
		show(EDIT_RECOVERED_OIL_STATE, machineStatus.getMachineStatus(18) ? "full" : machineStatus.getMachineStatus(17) ? "empty it" : "ok", recoveredOilLevel);
		show(EDIT_CYLINDER_PRESSURE, cylinderPressure);
		show(EDIT_HUMIDITY, ambientHumidity);
		int[] totals = { totalRefrigerantCharged, totalRefrigerantRecovered, totalOilInjected, totalDyeInjected };
		for (int i = 0; i < 4; i++)
			show(EDIT_TOTALS + i, String.valueOf(totals[i]), totals[i]);
		for (int k = 0; k < 8 && SENSORS + 3 * k + 2 < stepMask.length; k++) {
			int slot = Arrays.asList(sensorAddress).indexOf(stepMask[SENSORS + 3 * k + 2]);
			double t = vehicleTemperature[slot < 0 ? k : slot];
			show(SENSORS + 3 * k, temperature(t), t);
			show(SENSORS + 3 * k + 1, temperature(t), t);
		}

		// the answers
		if (valuesRequested)
			post(FUNCTION_values, "values", hp, lp, recoveredOilLevel, Integer.valueOf((int) totalRefrigerantWeight),
					(double) ((int) oilLevel1 + (int) oilLevel3 * 65536), (double) ((int) oilLevel2 + (int) oilLevel4 * 65536),
					Integer.valueOf((int) cylinderCapacity));
		boolean leak = machineStatus.getMachineStatus(28);
		if (leak && !leakWarning) {
			wizard(WIZARD_LEAK_WARNING);
			post(FUNCTION_leak, "leak");
		}
		leakWarning = leak;
		// the station reports -200 without an ambient temperature probe
		if (ambientTemperature == -200 && !probeMissing)
			post(FUNCTION_temperatureSensor, "temperatureSensor");
		probeMissing = ambientTemperature == -200;
		// no idle report after an end (it would replace the result with the menu), nor for an
		// operation that is set but not started
		boolean idle = status == 0 && (lastStatus == 2 || lastStatus == 3 || op < 20);
		if ((op != lastOperation || status != lastStatus) && !idle) {
			lastOperation = op;
			lastStatus = status;
			post(FUNCTION_statusChanged, "statusChanged", op, status, errorCode, hp, lp, refrigerantRecoveredAmount,
					currentOilRecoveredAmount, refrigerantChargedAmount, oilInjectedAmount, dyeInjectedAmount);
			if (status == 2 || status == 3)
				link.execute(() -> {
					try {
						comm().getSensorIDs();
					} catch (ArpException e) {
						log.append("sensor IDs: " + e + "\n");
					}
				});
		}
	}

	@Override
	public void setError(ArpException e) {
		post(FUNCTION_setError, "setError", e.getLocalizedMessage());
	}

	@Override
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX, double REC_CYCLES, double REC_OIL_WAIT_TIME,
			double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME, double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN,
			double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3, double MIN_OIL4,
			String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER) {
		post(FUNCTION_setConstraints, "setConstraints", REC_PAUSE_TIME, REC_PRES_MAX, REC_CYCLES, REC_OIL_WAIT_TIME, REC_OIL_RUN_TIME,
				REC_OIL_REL_TIME, REC_TIMEOUT, EVAC_CHECK_TIME, CHARGE_MIN, CHARGE_TIMEOUT, MIN_OIL1, MIN_OIL2, MIN_OIL3, MIN_OIL4,
				WORKSHOP_ID_STRING, UNIQUE_SERIAL_NUMBER, VERSION_NUMBER);
	}

	@Override
	public void setSensorIDs(String sensor0, String sensor1, String sensor2, String sensor3, String sensor4, String sensor5,
			String sensor6, String sensor7, int sensor0Type, int sensor1Type, int sensor2Type, int sensor3Type, int sensor4Type,
			int sensor5Type, int sensor6Type, int sensor7Type) {
		sensorAddress = new String[] { sensor0, sensor1, sensor2, sensor3, sensor4, sensor5, sensor6, sensor7 };
		sensorType = new int[] { sensor0Type, sensor1Type, sensor2Type, sensor3Type, sensor4Type, sensor5Type, sensor6Type, sensor7Type };
		post(FUNCTION_setSensorIDs, "setSensorIDs", sensor0, sensor1, sensor2, sensor3, sensor4, sensor5, sensor6, sensor7,
				sensor0Type, sensor1Type, sensor2Type, sensor3Type, sensor4Type, sensor5Type, sensor6Type, sensor7Type);
	}

	@Override
	public void setFlashUpdate(int state, int progress) {
		post(FUNCTION_setFlashUpdate, "setFlashUpdate", state, progress);
	}

	@Override
	public void setUsage(int num_charges, int num_transfers, int num_recovers, int num_oil_injects, int num_dye_injects,
			int num_evacuates, int num_flushes, int num_leak_tests, int num_recycles, int num_auto_cycles, int last_charged,
			int last_transferred, int last_recovered, int last_dye_injected, int last_oil_injected, int charged, int recovered,
			int transferred, int dye_injected, int oil_injected, int usage_100_service, int usage_300_service, int usage_total) {
		post(FUNCTION_setUsage, "setUsage", num_charges, num_transfers, num_recovers, num_oil_injects, num_dye_injects, num_evacuates,
				num_flushes, num_leak_tests, num_recycles, num_auto_cycles, last_charged, last_transferred, last_recovered,
				last_dye_injected, last_oil_injected, charged, recovered, transferred, dye_injected, oil_injected, usage_100_service,
				usage_300_service, usage_total);
	}

	@Override
	public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day, int rtc_hr, int rtc_min, int imp_pressure,
			int imp_weight, int heater, int leak_threshold, int macro_leak_threshold, int auto_print, int show_oil3_oil4,
			int hose_pre_charge) {
		post(FUNCTION_setSettings, "setSettings", language, rtc_yr, rtc_mon, rtc_day, rtc_hr, rtc_min, imp_pressure, imp_weight, heater,
				leak_threshold, macro_leak_threshold, auto_print, show_oil3_oil4, hose_pre_charge);
	}

	@Override
	public void setOptions(int options) {
		post(FUNCTION_setOptions, "setOptions", options);
	}
}
