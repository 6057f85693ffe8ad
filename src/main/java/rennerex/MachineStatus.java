package rennerex;

/**
 * The station's status word: flag i is bit i, bits 19..23 hold the running operation
 * (1-9 operations, 20-26 screens, 20 = menu).
 */
public class MachineStatus {

	private final int word;

	public MachineStatus(int word) {
		this.word = word;
	}

	public boolean getMachineStatus(int flag) {
		return (word >> flag & 1) != 0;
	}

	public int getRunningOperation() {
		return (word >> 19) & 0x1F;
	}
}
