/*
 * Feeds ArpComm hand-built frames through decode and checks, through a Recorder, the values it
 * passes on and the callbacks it fires. A last test opens a port that does not exist.
 */
package rennerex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import wow.basic.communication.SerialPortInfo;

class ArpCommTest {

	/** A 'v' frame: status word, then the 37 values as ints (doubles *10), all zero but suction and errorCode. */
	private static byte[] values(int word, double suction, int errorCode) {
		// Each int takes two shorts, high half first, so 76 shorts hold the status word and 37
		// values. A suction of -12.5 becomes -125, split into -1 and -125. errorCode at short 59
		// is the low half of int 29, which the recorder sees as values[29].
		short[] d = new short[76];
		d[0] = (short) (word >> 16);
		d[1] = (short) word;
		int p = (int) Math.round(suction * 10);
		d[2] = (short) (p >> 16);
		d[3] = (short) p;
		d[59] = (short) errorCode;
		return ArpComm.frame((byte) 'v', d);
	}

	private static int feed(ArpComm arp, byte[] frame) {
		// Decodes a copy of one whole frame and returns what decode returns: the count of bytes
		// left undecoded.
		return arp.decode(frame.clone(), frame.length);
	}

	@Test
	void framesAreDecodedWhenWholeAndTheStatusWordIsSplitIntoFlagsAndOperation() {
		Recorder rec = new Recorder();
		ArpComm arp = new ArpComm(null);
		arp.start(null, rec.adapter());
		// The operation sits from bit 19 up, so 20 << 19 must come back as running operation 20.
		// Bits 24, 18 and 5 must read as set flags, and bits 19 and 0 as clear.
		int word = 1 << 24 | 20 << 19 | 1 << 18 | 1 << 5;
		byte[] frame = values(word, -12.5, 7);
		byte[] buf = new byte[512];
		System.arraycopy(frame, 0, buf, 0, 10);
		// A frame cut after 10 bytes is not decoded: all 10 bytes come back as left over, and no
		// values are passed on.
		assertEquals(10, arp.decode(buf, 10));
		assertEquals(null, rec.values);
		System.arraycopy(frame, 10, buf, 10, frame.length - 10);
		byte[] next = ArpComm.frame((byte) 'o', new short[] { 0, 5 });
		// Only 3 bytes of the next frame follow the first one.
		System.arraycopy(next, 0, buf, frame.length, 3);
		assertEquals(3, arp.decode(buf, frame.length + 3));
		// setValues is kept apart from the events, so decoding the values frame leaves the event
		// list empty.
		assertEquals(List.of(), rec.events());

		MachineStatus status = (MachineStatus) rec.values[0];
		assertEquals(20, status.getRunningOperation());
		assertTrue(status.getMachineStatus(24));
		assertTrue(status.getMachineStatus(18));
		assertTrue(status.getMachineStatus(5));
		assertFalse(status.getMachineStatus(19));
		assertFalse(status.getMachineStatus(0));
		assertEquals(-12.5, rec.values[1]);
		assertEquals(7, rec.values[29]);
		// The rest goes in after offset 3 because decode has moved the 3 leftover bytes to the
		// start of buf.
		System.arraycopy(next, 3, buf, 3, next.length - 3);
		// With the 'o' frame whole, nothing is left over and its value 5 arrives as setOptions[5].
		assertEquals(0, arp.decode(buf, next.length));
		assertEquals(List.of("setOptions[5]"), rec.events());
	}

	@Test
	void operationCallbacksFireOnStatusTransitions() {
		Recorder rec = new Recorder();
		ArpComm arp = new ArpComm(null);
		arp.start(null, rec.adapter());
		// Going from operation 4 to 5 fires chargeOilTerminated and then chargeOilStarted, because
		// oil and dye both report through the chargeOil callbacks.
		feed(arp, values(1 << 19 | 1, 101, 0)); // evacuation running
		feed(arp, values(1 << 19 | 2, 101, 0)); // paused
		feed(arp, values(6 << 19 | 1, 1, 0)); // vacuum test follows
		feed(arp, values(6 << 19 | 1 << 28 | 1 << 5, 1, 8)); // failed: leak
		feed(arp, values(4 << 19 | 1, 1, 0)); // oil
		feed(arp, values(5 << 19 | 1, 1, 0)); // dye follows
		feed(arp, values(5 << 19 | 1 << 2, 1, 0)); // done
		assertEquals(List.of("evacuationStarted", "evacuationTerminated[2]", "leakTestStarted", "leakTestError[8]", "leakTestTerminated[3]",
				"chargeOilStarted", "chargeOilTerminated[2]", "chargeOilStarted", "chargeOilTerminated[2]"), rec.events());
	}

	@Test
	void aPortThatDoesNotOpenGivesErrOpeningComPort() {
		ArpComm arp = new ArpComm(null);
		// A random name under /tmp ensures no device exists at that path.
		SerialPortInfo missing = new SerialPortInfo("/tmp/no-port-" + UUID.randomUUID(), new String[] { "none" });
		SerialCommunicationException e = assertThrows(SerialCommunicationException.class, () -> arp.openCommunication(missing, null, null));
		assertEquals(SerialCommunicationException.ERR_OPENING_COM_PORT, e.getID());
		// After a failed open, send throws ArpException rather than returning false.
		assertThrows(ArpException.class, () -> arp.send((byte) 23, null));
	}
}
