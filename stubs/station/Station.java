// Stand-in for the refrigerant service station (the device can't be had): answers rennerex.ArpComm's frames on stdin/stdout.
package station;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * A simulated station. Frames and command bytes are described at the top of rennerex.ArpComm. Run it behind a
 * pseudo-terminal (stubs/station.sh); it logs to stderr.
 *
 * Usage: Station [speed [error [noprobe]]] - speed = how much faster its clock runs (20: a 10 min evacuation takes
 * 30 s); error = code with which the first operation fails after 5 s of its time; noprobe = no ambient temperature
 * probe (its reading is -200).
 *
 * Constraint ids (command 'S'): the parameter numbers of the 14 constraints (CONSTRAINT_IDS, in setConstraints order) and
 * of the settings (36 language, 37 date "YYMMDD", 38 time "HHMM", 39..46 the settings from pressure unit on), 17..24 type
 * of sensor slot 0..7, 30 workshop id, 48 "0" usage / "250" reset totals / "251" reset 100 h / "252" reset 300 h counter, 65 "1"/"0" open/close
 * the valves (charge rest), 69 "1"/"0" dye after oil, 238 "0" factory settings.
 * Calibration ids (command 'L', value = the true reading now): 65290 suction, 65291 discharge (gauge kPa), 65535 both
 * pressures, 60940 cylinder g, 65288 recovered oil, VESSEL_IDS oil vessel 1..4; other ids are stored only.
 * Error codes: 1 not enough refrigerant, 2 not enough oil, 5 manually cancelled, others from the error argument.
 */
public class Station {

	static final int ACK = 6, NAK = 21;
	static final int UNKNOWN = 1, NOT_LINKED = 2, BUSY = 3, INVALID = 4;
	static final double[] DEFAULT_CONSTRAINTS = { 5, 50, 3, 10, 5, 2, 30, 2, 1000, 15, 50, 50, 50, 50 };
	static final int MENU = 20;
	static final int[] CONSTRAINT_IDS = { 0, 1, 2, 3, 4, 13, 34, 5, 6, 35, 7, 8, 9, 10 }, VESSEL_IDS = { 65285, 65286, 65297, 65295 };

	private final double speed;
	/** Whether an ambient temperature probe is plugged in ("noprobe" as third argument: none) */
	private final boolean probe;
	private final DataInputStream in;
	private final DataOutputStream out;
	private int failCode;

	private boolean linked, updating;
	private int interval;
	private double sinceValues;
	private int sentStatus = -1;

	private int op = MENU;
	private short[] params;
	private boolean running, paused, done, failed, paramError, pausePhase, dyeFollows;
	private int error, lastOp, cycle;
	private double elapsed, countdown;
	private double charged, recovered, oilInjected, dyeInjected, recoveredOil;

	private double time, suction = 101.3, discharge = 101.3, vent = 21;
	private double cylinder = 8000, system = 450, recoveredOilLevel = 40;
	private final double[] vessels = { 250, 250, 0, 0 };
	private double runHours, hours100, hours300;
	private final int[] usage = new int[23];

	private double[] constraints = DEFAULT_CONSTRAINTS.clone();
	private String workshop = "", version = "1.0 stand-in";
	private final String serial = "ST-2700-0001";
	private final int[] settings = new int[14];
	private final String[] sensors = new String[8];
	private final int[] types = new int[8];
	private int paired, options;
	private final Map<Integer, Double> calibration = new HashMap<>();
	private final ByteArrayOutputStream image = new ByteArrayOutputStream();

	Station(double speed, int failCode, boolean probe, DataInputStream in, DataOutputStream out) {
		this.speed = speed;
		this.failCode = failCode;
		this.probe = probe;
		// at rest from the start: the vehicle's refrigerant on the discharge side
		discharge = 101.3 + 4 * system / 10;
		this.in = in;
		this.out = out;
		factory();
	}

	public static void main(String[] args) throws IOException {
		double speed = args.length > 0 ? Double.parseDouble(args[0]) : 1;
		int fail = args.length > 1 ? Integer.parseInt(args[1]) : 0;
		boolean probe = args.length < 3 || !args[2].equals("noprobe");
		log("station ready, clock x" + speed + (fail != 0 ? ", first operation fails with " + fail : ""));
		run(speed, fail, probe, System.in, new FileOutputStream(FileDescriptor.out));
	}

	/** Serves the line until it closes. */
	public static void run(double speed, int fail, boolean probe, InputStream in, OutputStream out) throws IOException {
		Station s = new Station(speed, fail, probe, new DataInputStream(in), new DataOutputStream(out));
		Thread clock = new Thread(s::clock, "station clock");
		clock.setDaemon(true);
		clock.start();
		try {
			s.serve();
		} finally {
			clock.interrupt();
		}
	}

	static void log(String text) {
		System.err.println("[station] " + text);
	}

	private void factory() {
		constraints = DEFAULT_CONSTRAINTS.clone();
		LocalDateTime now = LocalDateTime.now();
		int[] s = { 1, now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(), now.getHour(), now.getMinute(), 0, 0, 1, 5, 20, 0, 0, 0 };
		System.arraycopy(s, 0, settings, 0, s.length);
		Arrays.fill(sensors, "");
		Arrays.fill(types, 0);
		workshop = "";
		dyeFollows = false;
		calibration.clear();
	}

	/** Reads commands until the line closes. */
	private void serve() throws IOException {
		try {
			while (true) {
				int cmd = in.readByte();
				short[] d = new short[in.readUnsignedByte()];
				for (int i = 0; i < d.length; i++)
					d[i] = in.readShort();
				synchronized (this) {
					int code = command(cmd, d);
					if (code >= 0)
						answer(code == 0 ? ACK : NAK, code == 0 ? new short[] { (short) cmd } : new short[] { (short) cmd, (short) code });
					valuesIfChanged();
				}
			}
		} catch (EOFException e) {
			log("line closed");
		}
	}

	/** Carries out one command; 0 = accepted, -1 = answered already, else the NAK code. */
	private int command(int cmd, short[] d) throws IOException {
		if (cmd == 23) {
			linked = true;
			interval = 1000;
			sentStatus = -1;
			// a new link finds an idle station at its menu, not the last result
			if (!running) {
				op = MENU;
				done = failed = false;
			}
			return 0;
		}
		if (!linked)
			return NOT_LINKED;
		switch (cmd) {
		case 18:
			linked = false;
			return 0;
		case 'A':
			return parameters(d);
		case 'B':
			if (paused)
				return resume();
			if (running)
				return BUSY;
			if (params == null)
				return INVALID;
			begin(params[0]);
			return 0;
		case '@':
			if (running)
				end(5);
			return 0;
		case 'P':
			if (!running)
				return 0;
			if (paused)
				return BUSY;
			paused = true;
			return 0;
		case 'R':
			return resume();
		case 'C':
			if (d.length != 1 || d[0] < 0)
				return INVALID;
			interval = d[0];
			return 0;
		case 'D':
			log("PRINT: " + text(d, 0));
			return 0;
		case 'G':
			constraints();
			return 0;
		case 'S':
			return d.length < 1 ? INVALID : constraint(d[0], text(d, 1));
		case 'L':
			return calibrate(d);
		case 72:
			log("printer reset");
			return 0;
		case -69:
			running = paused = done = failed = paramError = false;
			op = MENU;
			log("reset");
			return 0;
		case 'E':
			updating = true;
			image.reset();
			return 0;
		case 'F':
			return firmware(d);
		case 84:
			return sensorMode(d.length == 1 ? d[0] >> 8 : -1, d.length == 1 ? d[0] & 0xFF : -1);
		case 85:
			sensorIDs();
			return 0;
		case 86:
			if (d.length == 14)
				for (int i = 0; i < 14; i++)
					settings[i] = d[i];
			else if (d.length != 0)
				return INVALID;
			short[] s = new short[14];
			for (int i = 0; i < 14; i++)
				s[i] = (short) settings[i];
			answer('s', s);
			return 0;
		case 87:
			return options(d.length > 0 ? d[0] : 0, text(d, 1));
		default:
			return UNKNOWN;
		}
	}

	private int parameters(short[] d) {
		if (running)
			return BUSY;
		int id = d.length > 0 ? d[0] : 0;
		paramError = !(id >= 1 && id <= 5 || id == 8) || d.length < 3 || d[1] < 1 || d[1] > 3;
		if (paramError)
			return INVALID;
		params = Arrays.copyOf(d, 7);
		op = id;
		done = failed = false;
		error = 0;
		return 0;
	}

	private int resume() {
		if (!running)
			return 0;
		if (!paused)
			return BUSY;
		paused = false;
		return 0;
	}

	private void begin(int id) {
		op = id;
		running = true;
		paused = done = failed = pausePhase = false;
		error = 0;
		elapsed = 0;
		cycle = 0;
		charged = recovered = oilInjected = dyeInjected = recoveredOil = 0;
		log("operation " + id + " started " + Arrays.toString(params));
	}

	/** Ends the running operation: code 0 = done, else failed with that error. */
	private void end(int code) {
		running = paused = pausePhase = false;
		done = code == 0;
		failed = code != 0;
		error = code;
		lastOp = op;
		countdown = 0;
		if (code == 0)
			count();
		log("operation " + op + (code == 0 ? " done" : " failed with error " + code));
	}

	/** Usage counters of a completed operation. */
	private void count() {
		switch (op) {
		case 1: usage[5]++; break;
		case 6: usage[5]++; usage[7]++; break;
		case 2: usage[2]++; usage[12] = (int) recovered; usage[16] += (int) recovered; break;
		case 3: usage[0]++; usage[10] = (int) charged; usage[15] += (int) charged; break;
		case 4: usage[3]++; usage[14] = (int) oilInjected; usage[19] += (int) oilInjected; break;
		case 5: usage[4]++; usage[13] = (int) dyeInjected; usage[18] += (int) dyeInjected; break;
		case 8: usage[6]++; break;
		default:
		}
	}

	/** Runs the station's clock: 10 ticks a second of real time, each speed/10 s of station time. */
	private void clock() {
		while (true) {
			try {
				Thread.sleep(100);
				synchronized (this) {
					tick(0.1 * speed);
					sinceValues += 100;
					if (linked && interval > 0 && sinceValues >= interval)
						values();
					else
						valuesIfChanged();
				}
			} catch (InterruptedException | IOException e) {
				return;
			}
		}
	}

	private void tick(double dt) {
		time += dt;
		double drift = 0.5 * Math.sin(time / 300);
		if (running && !paused) {
			elapsed += dt;
			runHours += dt / 3600;
			hours100 += dt / 3600;
			hours300 += dt / 3600;
			if (failCode != 0 && elapsed >= 5) {
				end(failCode);
				failCode = 0;
				return;
			}
			operate(dt);
			vent += (6 - vent) * Math.min(1, dt / 120);
		} else {
			vent += (21 + drift - vent) * Math.min(1, dt / 300);
			if (!running) {
				suction += (101.3 - suction) * Math.min(1, dt / 600);
				discharge += (101.3 + 4 * system / 10 - discharge) * Math.min(1, dt / 60);
			}
		}
	}

	private void operate(double dt) {
		int p2 = Math.max(0, params[2]), p3 = Math.max(0, params[3]);
		switch (op) {
		case 1:
			countdown = p2 * 60 - elapsed;
			suction = Math.max(0.1, 101.3 * Math.exp(-elapsed / Math.max(1, p2 * 6)));
			discharge = suction;
			if (countdown <= 0) {
				if (p3 > 0)
					op = 6;
				else
					end(0);
			}
			break;
		case 6:
			countdown = (p2 + p3) * 60 - elapsed;
			if (countdown <= 0)
				end(0);
			break;
		case 2:
			recover(dt, p2, params[5]);
			break;
		case 3:
			double take = Math.min(5 * dt, p2 - charged);
			if (take > cylinder) {
				end(1);
				return;
			}
			cylinder -= take;
			system += take;
			charged += take;
			discharge = 101.3 + 4 * system / 10;
			if (charged >= p2)
				end(0);
			break;
		case 4:
		case 5:
			int vessel = op - 4;
			double target = op == 4 ? p2 : dyeFollows && params[0] == 4 ? p3 : p2;
			double amount = op == 4 ? oilInjected : dyeInjected;
			double inject = Math.min(Math.min(dt, target - amount), vessels[vessel]);
			vessels[vessel] -= inject;
			if (op == 4)
				oilInjected += inject;
			else
				dyeInjected += inject;
			if (amount + inject >= target) {
				boolean dye = op == 4 && dyeFollows && p3 > 0;
				end(0);
				if (dye) {
					double oil = oilInjected;
					begin(5);
					oilInjected = oil;
				}
			} else if (vessels[vessel] <= 0)
				end(2);
			break;
		case 8:
			countdown = p2 * 60 - elapsed;
			if (countdown <= 0)
				end(0);
			break;
		default:
		}
	}

	/** Recovers at 10 g/s until the system is empty or the limit is reached, then waits pauseMin for pressure to rise. */
	private void recover(double dt, int pauseMin, int limit) {
		if (!pausePhase) {
			cycle = Math.max(cycle, 1);
			double take = Math.min(10 * dt, system);
			if (limit > 0)
				take = Math.min(take, limit - recovered);
			system -= take;
			recovered += take;
			cylinder += take;
			recoveredOil = recovered * 0.02;
			recoveredOilLevel += take * 0.02;
			suction = 20 + (81.3 + 0.4 * system) * system / Math.max(1, system + recovered);
			if (system <= 0 || limit > 0 && recovered >= limit) {
				pausePhase = true;
				elapsed = 0;
			}
		} else {
			countdown = pauseMin * 60 - elapsed;
			if (countdown <= 0)
				end(0);
		}
	}

	private int constraint(int id, String value) throws IOException {
		try {
			int c = Arrays.stream(CONSTRAINT_IDS).boxed().toList().indexOf(id);
			if (c >= 0)
				constraints[c] = Double.parseDouble(value);
			else if (id == 36 || id >= 39 && id <= 46)
				settings[id == 36 ? 0 : id - 33] = Integer.parseInt(value);
			else if ((id == 37 || id == 38) && value.matches(id == 37 ? "\\d{6}" : "\\d{4}"))
				for (int i = 0; i < value.length() / 2; i++)
					settings[(id == 37 ? 1 : 4) + i] = Integer.parseInt(value.substring(2 * i, 2 * i + 2));
			else if (id >= 17 && id <= 24) {
				types[id - 17] = Integer.parseInt(value);
				sensorIDs();
			}
			else if (id == 30)
				workshop = value;
			else if (id == 48 && value.equals("0"))
				usage();
			else if (id == 48 && value.equals("250"))
				Arrays.fill(usage, 15, 20, 0);
			else if (id == 48 && value.equals("251"))
				hours100 = 0;
			else if (id == 48 && value.equals("252"))
				hours300 = 0;
			else if (id == 65)
				log(value.equals("1") ? "valves open" : "valves closed");
			else if (id == 69)
				dyeFollows = value.equals("1");
			else if (id == 238 && value.equals("0"))
				factory();
			else
				return INVALID;
		} catch (NumberFormatException e) {
			return INVALID;
		}
		return 0;
	}

	private int calibrate(short[] d) {
		if (d.length != 5)
			return INVALID;
		int id = d[0] & 0xFFFF;
		long value = (long) d[1] << 48 | (d[2] & 0xFFFFL) << 32 | (d[3] & 0xFFFFL) << 16 | d[4] & 0xFFFFL;
		// pressures are given as the values send them: above the atmosphere
		for (int sensor : id == 65535 ? new int[] { 65290, 65291 } : new int[] { id })
			calibration.put(sensor, value + (sensor == 65290 || sensor == 65291 ? 101.3 : 0) - raw(sensor));
		log("calibration " + id + " = " + value);
		return 0;
	}

	/** The uncalibrated reading of a calibration id. */
	private double raw(int id) {
		switch (id) {
		case 65290: return suction;
		case 65291: return discharge;
		case 60940: return cylinder;
		case 65288: return recoveredOilLevel;
		default: {
			int v = Arrays.stream(VESSEL_IDS).boxed().toList().indexOf(id);
			return v < 0 ? 0 : vessels[v];
		}
		}
	}

	private double reading(int id) {
		return raw(id) + calibration.getOrDefault(id, 0.0);
	}

	private int firmware(short[] d) throws IOException {
		if (!updating)
			return BUSY;
		int n = d.length > 0 ? d[0] : -1;
		if (n < 0 || (n + 1) / 2 != d.length - 1)
			return INVALID;
		if (n == 0) {
			if (image.size() == 0)
				return INVALID;
			CRC32 crc = new CRC32();
			crc.update(image.toByteArray());
			version = "1.0 stand-in " + Long.toHexString(crc.getValue());
			log("firmware of " + image.size() + " bytes flashed, restarting as " + version);
			updating = false;
			answer(ACK, new short[] { 'F' });
			linked = false;
			return -1;
		}
		for (int i = 0; i < n; i++)
			image.write(i % 2 == 0 ? d[1 + i / 2] >> 8 : d[1 + i / 2]);
		return 0;
	}

	private int sensorMode(int mode, int slot) throws IOException {
		if (mode == 0)
			return 0;
		if (slot < 0 || slot > 7 || mode != 1 && mode != 2)
			return INVALID;
		if (mode == 1) {
			// the page pairs into the first free slot; its value is 0
			if ((slot = Arrays.asList(sensors).indexOf("")) < 0)
				return BUSY;
			sensors[slot] = String.format("%08X", 0x5E100000 + ++paired * 0x1F3);
			if (types[slot] == 0)
				types[slot] = 1;
			log("sensor " + sensors[slot] + " paired into slot " + slot);
		} else {
			sensors[slot] = "";
			types[slot] = 0;
		}
		sensorIDs();
		return 0;
	}

	/** An activation code is never accepted: the answer shows the option bit unchanged. */
	private int options(int bit, String key) throws IOException {
		if (bit < 0)
			options &= ~-bit;
		else if (bit > 0 && !key.isEmpty())
			log("option " + bit + ": code " + key + " not accepted");
		Frame f = new Frame();
		f.integer(options);
		answer('o', f.shorts());
		return 0;
	}

	private void sensorIDs() throws IOException {
		Frame f = new Frame();
		for (String s : sensors)
			f.text(s);
		for (int t : types)
			f.add(t);
		answer('i', f.shorts());
	}

	private void constraints() throws IOException {
		Frame f = new Frame();
		for (double c : constraints)
			f.dbl(c);
		f.text(workshop);
		f.text(serial);
		f.text(version);
		answer('k', f.shorts());
	}

	private void usage() throws IOException {
		// the service counters and the working time in seconds
		usage[20] = (int) (hours100 * 3600);
		usage[21] = (int) (hours300 * 3600);
		usage[22] = (int) (runHours * 3600);
		Frame f = new Frame();
		for (int u : usage)
			f.integer(u);
		answer('u', f.shorts());
	}

	private int status() {
		int word = (running && !paused ? 1 : 0) | (paused ? 1 << 1 : 0) | (done ? 1 << 2 : 0) | (paramError ? 1 << 4 : 0) | (failed ? 1 << 5 : 0);
		double refrigerant = reading(60940);
		word |= (refrigerant < 2000 ? 1 << 7 : 0) | (refrigerant < 200 ? 1 << 8 : 0);
		for (int v = 0; v < (settings[12] != 0 ? 4 : 2); v++)
			word |= (vessels[v] < 50 ? 1 << 9 + 2 * v : 0) | (vessels[v] < 1 ? 1 << 10 + 2 * v : 0);
		word |= (recoveredOilLevel > 150 ? 1 << 17 : 0) | (recoveredOilLevel >= 200 ? 1 << 18 : 0);
		word |= (pausePhase ? 1 << 24 : 0) | (settings[12] != 0 ? 1 << 27 : 0);
		return word | op << 19;
	}

	private void valuesIfChanged() throws IOException {
		if (linked && status() != sentStatus)
			values();
	}

	private void values() throws IOException {
		sinceValues = 0;
		sentStatus = status();
		Frame f = new Frame();
		f.integer(sentStatus);
		// pressures go out as gauge pressure (kPa above the atmosphere)
		f.dbl(reading(65290) - 101.3);
		f.dbl(reading(65291) - 101.3);
		for (int v = 0; v < 4; v++)
			f.dbl(reading(VESSEL_IDS[v]));
		f.dbl(reading(65288));
		f.dbl(probe ? 21 + 0.5 * Math.sin(time / 300) : -200);
		f.dbl(45 + 3 * Math.cos(time / 500));
		for (int k = 0; k < 8; k++)
			f.dbl(sensors[k].isEmpty() ? -200 : vent + 0.5 * k);
		f.dbl(12000);
		f.dbl(reading(60940));
		int[] ints = { (int) (runHours * 60), usage[15], usage[16], usage[19], usage[18], (int) hours100, (int) elapsed, cycle, lastOp, error };
		for (int i : ints)
			f.integer(i);
		f.dbl(charged);
		f.dbl(recovered);
		f.dbl(0);
		f.dbl(dyeInjected);
		f.dbl(oilInjected);
		f.integer((int) Math.max(0, countdown));
		f.dbl(recoveredOil);
		f.dbl(600 + 20 * (vent - 20));
		answer('v', f.shorts());
	}

	private synchronized void answer(int cmd, short[] d) throws IOException {
		out.writeByte(cmd);
		out.writeByte(d.length);
		for (short s : d)
			out.writeShort(s);
		out.flush();
	}

	private static String text(short[] d, int from) {
		StringBuilder b = new StringBuilder();
		for (int i = from; i < d.length; i++)
			b.append((char) d[i]);
		return b.toString();
	}

	/** Builds the shorts of a station frame. */
	private static final class Frame {
		private short[] d = new short[255];
		private int n;

		void add(int s) {
			d[n++] = (short) s;
		}

		void integer(int i) {
			add(i >> 16);
			add(i);
		}

		void dbl(double v) {
			integer((int) Math.round(v * 10));
		}

		void text(String s) {
			add(s.length());
			for (char c : s.toCharArray())
				add(c);
		}

		short[] shorts() {
			return Arrays.copyOf(d, n);
		}
	}
}
