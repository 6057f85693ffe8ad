package rennerex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import wow.basic.communication.SerialPortInfo;

/**
 * Serial link to the service station.
 *
 * Wire protocol, the same framing in both directions:
 *   frame = command (1 byte) · n (1 byte, 0..255) · n shorts (big-endian).
 * An int takes two shorts (high, low), a double goes as the int value*10, a string in a station frame is its length
 * followed by one short per char (in a host frame the string is the rest of the frame).
 *
 * Host to station; each is answered with ACK 6 [cmd] or NAK 21 [cmd, code] (code 1 unknown command, 2 not linked,
 * 3 busy/wrong state, 4 invalid parameter); answer frames come before the ACK:
 *   23 link · 18 disconnect (only 23 works while not linked)
 *   'A' 65 [op, port, p2..p6] parameters: op 1 evacuation (p2 min, p3 vacuum/leak test min; the test runs as op 6),
 *          2 recover (p2 pause min, p3 cycles, p4 time trigger, p5 limit g), 3 charge refrigerant (p2 g),
 *          4 oil (p2 g, p3 dye g when constraint 69 is 1), 5 dye (p2 g), 8 flush (p2 min); port 1 suction, 2 discharge, 3 both
 *   'B' 66 start (resumes when paused) · '@' 64 stop (fails the operation with error 5) · 'P' 80 pause · 'R' 82 resume
 *          (with nothing running both are acknowledged and change nothing)
 *   'C' 67 [ms] values interval, 0 = values only when the status changes (after linking it is 1000)
 *   'D' 68 [text] print · 'G' 71 constraints → 'k' · 'S' 83 [id, text] set constraint ('u' for 48 "0")
 *   'L' 76 [id (unsigned), value as 4 shorts] calibration: the sensor's reading now is the value (pressures gauge kPa;
 *          65535 both pressures) · 72 printer reset · -69 device reset
 *   'E' 69 enter firmware update · 'F' 70 [bytes, two bytes a short] firmware chunk; [0] ends it: the station flashes,
 *          restarts and drops the link
 *   84 [mode*256+slot] temperature sensors: mode 1 pairs a new sensor into the first free slot, 2 deletes the slot → 'i'
 *   85 sensor IDs → 'i' · 86 settings → 's' (with 14 shorts: written first) · 87 [bit, key] options → 'o'
 *          (bit > 0 with a key = activation; a refused code is answered with the option word unchanged; bit < 0 clears
 *          the bit)
 * Station to host:
 *   'v' status word (int) and the 37 values in setValues order · 'k' 14 constraints and 3 strings
 *   'i' 8 address strings and 8 types (shorts) · 'u' 23 usage ints (the last three: 100 h and 300 h service counters
 *          and working time, in seconds) · 's' 14 settings (shorts) · 'o' option word (int)
 * Status word: flag i = bit i (0 running, 1 paused, 2 done, 5 failed, ...), bits 19..23 the running operation
 * (20 = menu).
 */
public class ArpComm {

	static final byte ACK = 6;
	static final byte NAK = 21;
	private static final int ANSWER_TIMEOUT = 3000;

	boolean connected;
	private JTextArea log;
	private volatile SerialPort port;
	private LostCommunicationCallbackAdapter callback;
	private final Set<Object> listeners = new CopyOnWriteArraySet<>();
	private final BlockingQueue<short[]> answers = new LinkedBlockingQueue<>();
	/** start() was called; the port the link thread reads */
	private volatile boolean started;
	private final AtomicReference<SerialPort> reading = new AtomicReference<>();
	private volatile Thread linkThread;
	private volatile boolean sendFile = true;
	private File update_file;
	private volatile int lastStatus = 20 << 19;

	public ArpComm(JTextArea log) {
		this.log = log;
	}

	/** Bluetooth serial ports (rfcomm), or null when no Bluetooth stack is present. */
	public SerialPortInfo[] getPortsBT() {
		if (!new File("/sys/class/bluetooth").isDirectory())
			return null;
		return ports(true);
	}

	/** The machine's serial ports, or null when it has none. */
	public SerialPortInfo[] getPortsCOM() {
		return ports(false);
	}

	private SerialPortInfo[] ports(boolean bluetooth) {
		List<SerialPortInfo> list = new ArrayList<>();
		for (SerialPort p : SerialPort.getCommPorts())
			if (p.getSystemPortPath().contains("rfcomm") == bluetooth)
				list.add(new SerialPortInfo(p.getSystemPortPath(), new String[] { p.getDescriptivePortName(), p.getPortDescription() }));
		return list.isEmpty() ? null : list.toArray(new SerialPortInfo[0]);
	}

	public void openCommunication(SerialPortInfo info, LostCommunicationCallbackAdapter callback, EvacuationCallback evacuation) throws SerialCommunicationException, ArpException {
		if (port != null)
			throw new ArpException("communication already open");
		SerialPort p;
		try {
			p = SerialPort.getCommPort(info.getPortName());
		} catch (SerialPortInvalidPortException e) {
			throw new SerialCommunicationException(SerialCommunicationException.ERR_OPENING_COM_PORT, "no port " + info.getPortName());
		}
		p.setComPortParameters(115200, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		p.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 200, 0);
		if (!p.openPort())
			throw new SerialCommunicationException(SerialCommunicationException.ERR_OPENING_COM_PORT, "cannot open " + info.getPortName());
		listen(callback);
		listen(evacuation);
		answers.clear();
		connected = false;
		port = p;
		log("port " + info.getPortName() + " open");
		read();
	}

	public void closeCommunication() throws SerialCommunicationException, ArpException {
		SerialPort p = port;
		if (p == null)
			throw new ArpException("communication not open");
		port = null;
		connected = false;
		// the link thread leaves the port within its read timeout; the port is closed after that
		Thread t = linkThread;
		if (t != null && t != Thread.currentThread())
			try {
				t.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		if (!p.closePort())
			throw new SerialCommunicationException(SerialCommunicationException.ERR_CLOSING_COM_PORT, "cannot close " + p.getSystemPortPath());
		log("port closed");
	}

	/** Lets the link thread read the station's frames from the open port, and from each port opened later. */
	public synchronized void start(JTextArea log, LostCommunicationCallbackAdapter callback) {
		this.log = log;
		this.callback = callback;
		listen(callback);
		started = true;
		read();
	}

	/** Starts the link thread for the open port once; it ends when the port is closed or lost. */
	private void read() {
		SerialPort p = port;
		if (!started || p == null || reading.getAndSet(p) == p)
			return;
		Thread t = new Thread(() -> link(p), "ArpComm link");
		t.setDaemon(true);
		t.start();
		linkThread = t;
	}

	private void link(SerialPort p) {
		byte[] buf = new byte[4096];
		int len = 0;
		while (p == port) {
			int n = p.readBytes(buf, buf.length - len, len);
			if (n >= 0)
				len = decode(buf, len + n);
			else if (p == port)
				lost(p);
		}
	}

	private void lost(SerialPort p) {
		port = null;
		connected = false;
		p.closePort();
		log("communication lost");
		if (callback != null)
			callback.setError(new ArpException("communication lost on " + p.getSystemPortPath()));
	}

	/** Hands on every whole frame in buf[0..len) and moves the rest to the front; returns its length. */
	int decode(byte[] buf, int len) {
		int off = 0;
		while (len - off >= 2) {
			int n = buf[off + 1] & 0xFF;
			if (len - off < 2 + 2 * n)
				break;
			short[] data = new short[n];
			for (int i = 0; i < n; i++)
				data[i] = (short) (buf[off + 2 + 2 * i] << 8 | buf[off + 3 + 2 * i] & 0xFF);
			dispatch(buf[off], data);
			off += 2 + 2 * n;
		}
		System.arraycopy(buf, off, buf, 0, len - off);
		return len - off;
	}

	static byte[] frame(byte cmd, short[] data) {
		int n = data == null ? 0 : data.length;
		byte[] f = new byte[2 + 2 * n];
		f[0] = cmd;
		f[1] = (byte) n;
		for (int i = 0; i < n; i++) {
			f[2 + 2 * i] = (byte) (data[i] >> 8);
			f[3 + 2 * i] = (byte) data[i];
		}
		return f;
	}

	private void dispatch(byte cmd, short[] d) {
		Reader r = new Reader(d);
		switch (cmd) {
		case ACK:
		case NAK:
			answers.add(new short[] { cmd, d.length > 0 ? d[0] : 0 });
			break;
		case 'v':
			values(r);
			break;
		case 'k':
			if (callback != null)
				callback.setConstraints(r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(),
						r.string(), r.string(), r.string());
			break;
		case 'i':
			if (callback != null)
				callback.setSensorIDs(r.string(), r.string(), r.string(), r.string(), r.string(), r.string(), r.string(), r.string(),
						r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s());
			break;
		case 'u':
			if (callback != null)
				callback.setUsage(r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(),
						r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(),
						r.integer(), r.integer(), r.integer());
			break;
		case 's':
			if (callback != null)
				callback.setSettings(r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s(), r.s());
			break;
		case 'o':
			if (callback != null)
				callback.setOptions(r.integer());
			break;
		default:
			log("unknown frame " + cmd);
		}
	}

	private void values(Reader r) {
		int word = r.integer(), errorCode = 0;
		if (callback != null)
			callback.setValues(new MachineStatus(word), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(),
					r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(),
					r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), r.integer(), errorCode = r.integer(),
					r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.dbl(), r.integer(), r.dbl(), r.dbl());
		int before = lastStatus;
		lastStatus = word;
		transitions(new MachineStatus(before), new MachineStatus(word), errorCode);
	}

	/** Fires Started when an operation becomes active, Error (on failure) and Terminated(2 done, 3 failed) when it ends. */
	private void transitions(MachineStatus before, MachineStatus now, int errorCode) {
		boolean was = active(before), is = active(now);
		int opBefore = before.getRunningOperation(), op = now.getRunningOperation();
		if (was && (!is || op != opBefore)) {
			boolean failed = !is && now.getMachineStatus(5);
			if (failed)
				event(opBefore, 2, errorCode);
			event(opBefore, 1, failed ? 3 : 2);
		}
		if (is && (!was || op != opBefore))
			event(op, 0, 0);
	}

	private static boolean active(MachineStatus s) {
		return s.getMachineStatus(0) || s.getMachineStatus(1);
	}

	/** kind 0 started, 1 terminated(value), 2 error(value); dye (5) reports as oil, flush (8) has no callback. */
	private void event(int op, int kind, int value) {
		for (Object l : listeners) {
			if (op == 1 && l instanceof EvacuationCallback c) {
				if (kind == 0) c.evacuationStarted(); else if (kind == 1) c.evacuationTerminated(value); else c.evacuationError(value);
			} else if (op == 2 && l instanceof RecoverCallback c) {
				if (kind == 0) c.recoverStarted(); else if (kind == 1) c.recoverTerminated(value); else c.recoverError(value);
			} else if (op == 3 && l instanceof ChargeRefrigerantCallback c) {
				if (kind == 0) c.chargeRefrigerantStarted(); else if (kind == 1) c.chargeRefrigerantTerminated(value); else c.chargeRefrigerantError(value);
			} else if ((op == 4 || op == 5) && l instanceof ChargeOilCallback c) {
				if (kind == 0) c.chargeOilStarted(); else if (kind == 1) c.chargeOilTerminated(value); else c.chargeOilError(value);
			} else if (op == 6 && l instanceof LeakTestCallback c) {
				if (kind == 0) c.leakTestStarted(); else if (kind == 1) c.leakTestTerminated(value); else c.leakTestError(value);
			}
		}
	}

	/** Sends one frame and waits for its answer: true = ACK, false = NAK. */
	public synchronized boolean send(byte cmd, short[] data) throws ArpException {
		SerialPort p = port;
		if (p == null)
			throw new ArpException("communication not open");
		if (data != null && data.length > 255)
			throw new ArpException("too much data for command " + cmd, new SerialCommunicationException(SerialCommunicationException.ERR_INVALID_PARAMETER, data.length + " shorts"));
		byte[] f = frame(cmd, data);
		answers.clear();
		if (p.writeBytes(f, f.length) != f.length)
			throw new ArpException("command " + cmd + " not sent", new SerialCommunicationException(SerialCommunicationException.ERR_WRITING_COM_PORT, "writing " + p.getSystemPortPath() + " failed"));
		long end = System.currentTimeMillis() + ANSWER_TIMEOUT;
		try {
			while (true) {
				short[] a = answers.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
				if (a == null)
					throw new ArpException("no answer to command " + cmd, new SerialCommunicationException(SerialCommunicationException.ERR_TIMEOUT_COM_PORT, "timeout on " + p.getSystemPortPath()));
				if (a[1] == cmd)
					return a[0] == ACK;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ArpException("interrupted waiting for command " + cmd);
		}
	}

	/** Links first when needed, then sends; true = ACK. */
	private boolean sendLinked(int cmd, short... data) throws ArpException {
		if (!connected)
			connected = send((byte) 23, null);
		return send((byte) cmd, data);
	}

	/** As sendLinked; a refused command is an ArpException. */
	private void command(int cmd, short... data) throws ArpException {
		if (!sendLinked(cmd, data))
			throw new ArpException("command " + cmd + " refused");
	}

	/** The link is dropped (after the station accepted 18). */
	public void disconnect() {
		connected = false;
		log("disconnected");
	}

	public void stopEvacuation() throws ArpException {
		stop(1, 1);
	}

	public void stopRecover() throws ArpException {
		stop(2, 2);
	}

	public void stopChargeRefrigerant() throws ArpException {
		stop(3, 3);
	}

	public void stopChargeOil() throws ArpException {
		stop(4, 5);
	}

	public void stopLeakTest() throws ArpException {
		stop(6, 6);
	}

	private void stop(int op, int or) throws ArpException {
		MachineStatus s = new MachineStatus(lastStatus);
		if (!active(s) || s.getRunningOperation() != op && s.getRunningOperation() != or)
			throw new ArpException("operation " + op + " is not running");
		command('@');
	}

	public void startRecover(short machinePort, short pauseTime, short recoveryCycles, short timeTrigger, short amount, RecoverCallback callback, boolean checkParams) throws ArpException {
		if (checkParams && (machinePort < 1 || machinePort > 3 || pauseTime < 0 || recoveryCycles < 1 || timeTrigger < 0 || amount < 0))
			throw new ArpException("invalid recover parameters");
		listen(callback);
		command('A', (short) 2, machinePort, pauseTime, recoveryCycles, timeTrigger, amount);
		command('B');
	}

	/** Values every ms milliseconds to the callback. */
	public void startMeasurement(int ms, LostCommunicationCallbackAdapter callback) throws ArpException {
		if (ms < 0 || ms > Short.MAX_VALUE)
			throw new ArpException("interval " + ms + " out of range");
		listen(callback);
		command('C', (short) ms);
	}

	public void stopMeasurement() throws ArpException {
		command('C', (short) 0);
	}

	/** Sends the text to the station's printer; false when the station refused it. */
	public boolean print(String text) throws ArpException {
		for (int i = 0; i < text.length(); i += 255)
			if (!sendLinked('D', text(text.substring(i, Math.min(text.length(), i + 255)))))
				return false;
		return true;
	}

	public void setConstraints(int id, String value) throws ArpException {
		command('S', text(value, (short) id));
	}

	public void setCalibration(int id, long value) throws ArpException {
		command('L', (short) id, (short) (value >> 48), (short) (value >> 32), (short) (value >> 16), (short) value);
	}

	/** Answered by setConstraints. */
	public void getConstraints() throws ArpException {
		command('G');
	}

	/** Answered by setSensorIDs. */
	public void getSensorIDs() throws ArpException {
		command(85);
	}

	/** Answered by setOptions; with a key it asks to activate the option bit opt. */
	public void getOptions(short opt, String key) throws ArpException {
		command(87, text(key, opt));
	}

	public void setUpdate_file(File file) {
		update_file = file;
	}

	/** false aborts a running firmware transfer; true allows transfers again. */
	public void setSendFile(boolean sendFile) {
		this.sendFile = sendFile;
	}

	/** Transfers a firmware file (or the one set by setUpdate_file); progress goes to setFlashUpdate. */
	public boolean update(File file) throws ArpException {
		File f = file != null ? file : update_file;
		byte[] image;
		try {
			image = f == null || f.length() == 0 ? null : Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			flash(1, 0);
			return false;
		}
		try {
			command('E');
			for (int off = 0; off < image.length; off += 500) {
				if (!sendFile) {
					flash(2, off * 100 / image.length);
					return false;
				}
				int n = Math.min(500, image.length - off);
				short[] d = new short[1 + (n + 1) / 2];
				d[0] = (short) n;
				for (int i = 0; i < n; i++)
					d[1 + i / 2] |= (short) ((image[off + i] & 0xFF) << (i % 2 == 0 ? 8 : 0));
				command('F', d);
				flash(0, (off + n) * 100 / image.length);
			}
			flash(3, 100);
			command('F', (short) 0);
		} catch (ArpException e) {
			flash(4, 0);
			throw e;
		}
		connected = false;
		flash(5, 100);
		return true;
	}

	private void flash(int state, int progress) {
		if (callback != null)
			callback.setFlashUpdate(state, progress);
	}

	private void listen(Object listener) {
		if (listener != null)
			listeners.add(listener);
	}

	/** The head shorts followed by one short per char. */
	private static short[] text(String s, short... head) {
		short[] d = new short[head.length + s.length()];
		System.arraycopy(head, 0, d, 0, head.length);
		for (int i = 0; i < s.length(); i++)
			d[head.length + i] = (short) s.charAt(i);
		return d;
	}

	private void log(String text) {
		JTextArea area = log;
		if (area != null)
			SwingUtilities.invokeLater(() -> area.append("\n" + text));
	}

	/** Reads the shorts of a frame in order. */
	private static final class Reader {
		final short[] d;
		private int i;

		Reader(short[] d) {
			this.d = d;
		}

		int s() {
			return d[i++];
		}

		int integer() {
			return d[i++] << 16 | d[i++] & 0xFFFF;
		}

		double dbl() {
			return integer() / 10.0;
		}

		String string() {
			StringBuilder b = new StringBuilder();
			for (int n = d[i++]; n > 0; n--)
				b.append((char) d[i++]);
			return b.toString();
		}
	}
}
