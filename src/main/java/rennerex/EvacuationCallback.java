package rennerex;

/** Transitions of an evacuation (operation 1); status 2 = done, 3 = failed. */
public interface EvacuationCallback {
	public void evacuationError(int errCode);
	public void evacuationStarted();
	public void evacuationTerminated(int status);
}
