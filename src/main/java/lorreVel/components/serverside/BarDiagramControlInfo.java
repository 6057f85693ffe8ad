/*
 * Holds the mask, instance name and session ID that BarDiagramControl uses to register itself and
 * to address its VALUE output.
 */
package lorreVel.components.serverside;

import AppServer.display_logic.PDMaskEquivalent;

public final class BarDiagramControlInfo
{
	public BarDiagramControlInfo(PDMaskEquivalent mask, String instanceName, int sessionID)
	{
		this.mask = mask;
		this.instanceName = instanceName;
		this.sessionID = sessionID;
	}

	public PDMaskEquivalent mask;
	public String instanceName;
	public int sessionID;
}
