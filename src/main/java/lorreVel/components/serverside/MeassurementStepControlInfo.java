/*
 * Bundles a mask, instance name and session ID; the constructor copies its three arguments into
 * public, mutable fields.
 */
package lorreVel.components.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public final class MeassurementStepControlInfo
{
	public MeassurementStepControlInfo(PDMaskEquivalent mask, String instanceName, int sessionID)
	{
		this.mask = mask;
		this.instanceName = instanceName;
		this.sessionID = sessionID;
	}

	public PDMaskEquivalent mask;
	public String instanceName;
	public int sessionID;
}
