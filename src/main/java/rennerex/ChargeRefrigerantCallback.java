package rennerex;

/** Transitions of a refrigerant charge (operation 3); status 2 = done, 3 = failed. */
public interface ChargeRefrigerantCallback {
	public void chargeRefrigerantError(int errCode);
	public void chargeRefrigerantStarted();
	public void chargeRefrigerantTerminated(int status);
}
