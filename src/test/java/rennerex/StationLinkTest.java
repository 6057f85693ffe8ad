/*
 * Opens ArpComm on the station's pseudo-terminal port and runs an evacuation with its vacuum test.
 * It then checks the callbacks in order and the last values set.
 */
package rennerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import host.StationHost;
import wow.basic.communication.SerialPortInfo;

/** The link job: ArpComm over a pseudo-terminal (socat) to the stand-in station. */
class StationLinkTest {

	@Test
	void evacuationRunsOnTheStationAndEndsWithItsStatus() throws Exception {
		StationHost station = new StationHost(120, 0);
		try {
			Recorder rec = new Recorder();
			ArpComm arp = new ArpComm(new JTextArea());
			// The recorder serves both as the lost-link adapter and as the evacuation callback.
			arp.openCommunication(new SerialPortInfo(station.port, new String[] { "PTY Device" }), rec.adapter(), (EvacuationCallback) rec.callbacks);
			arp.start(new JTextArea(), rec.adapter());

			// 'B' is refused until command 23 has been sent.
			assertFalse(arp.send((byte) 'B', null), "no command before the link");
			assertTrue(arp.send((byte) 23, null));
			// evacuation on both ports: 2 min, then 1 min vacuum test
			assertTrue(arp.send((byte) 'A', new short[] { 1, 3, 2, 1, 0, 0, 0 }));
			assertTrue(arp.send((byte) 'B', null));
			// This returns after 20 s at most; if the event never came, the event list check below
			// fails.
			rec.await("leakTestTerminated[2]");

			assertEquals(List.of("evacuationStarted", "evacuationTerminated[2]", "leakTestStarted", "leakTestTerminated[2]"), rec.events());
			Object[] v = rec.values;
			MachineStatus status = (MachineStatus) v[0];
			assertTrue(status.getMachineStatus(2));
			assertFalse(status.getMachineStatus(0));
			// Operation 6 is the vacuum test, still reported in the last status word; v[28] gives
			// 6 as well, and v[29], the error code, gives 0.
			assertEquals(6, status.getRunningOperation());
			assertTrue((double) v[1] < 1, "suction pressure after the evacuation: " + v[1]);
			// 2 minutes of evacuation plus 1 minute of test make at least 180 s.
			assertTrue((int) v[26] >= 180, "elapsed time " + v[26]);
			assertEquals(6, v[28]);
			assertEquals(0, v[29]);
			// The link is closed before the station, which the finally shuts down even after a
			// failure.
			arp.closeCommunication();
		} finally {
			station.close();
		}
	}
}
