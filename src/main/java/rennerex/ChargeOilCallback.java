package rennerex;

/** Transitions of an oil (operation 4) or dye (operation 5) injection; status 2 = done, 3 = failed. */
public interface ChargeOilCallback {
	public void chargeOilError(int errCode);
	public void chargeOilStarted();
	public void chargeOilTerminated(int status);
}
