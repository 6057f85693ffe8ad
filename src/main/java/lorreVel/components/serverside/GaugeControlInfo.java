/*
 * Carries the mask, instance name and session ID that GaugeControl reads for registration and for
 * the VALUE header.
 */
package lorreVel.components.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public final class GaugeControlInfo
{
	public GaugeControlInfo(PDMaskEquivalent mask, String instanceName, int sessionID)
	{
		this.mask = mask;
		this.instanceName = instanceName;
		this.sessionID = sessionID;
	}

	public PDMaskEquivalent mask;
	public String instanceName;
	public int sessionID;
}
