package rennerex;

/** Transitions of the vacuum/leak test after an evacuation (operation 6); status 2 = done, 3 = failed. */
public interface LeakTestCallback {
	public void leakTestError(int errCode);
	public void leakTestStarted();
	public void leakTestTerminated(int status);
}
