package rennerex;

/** Transitions of a recover (operation 2); status 2 = done, 3 = failed. */
public interface RecoverCallback {
	public void recoverError(int errCode);
	public void recoverStarted();
	public void recoverTerminated(int status);
}
