/*
 * Runs a firmware update from a mask and reports its progress back to the same mask. show looks up
 * the application module and fills the version edit box. onStart takes the session's serial port
 * from that module and asks the step control to flash the image. Progress then comes back through
 * setFlashUpdate, which writes a status text into the progress label. Every other callback of
 * MeassurementStepControlCallback is left empty. onStart reads myApp, which only show assigns, so
 * show has to run first.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.components.serverside.MeassurementStepControlCallback;
import lorreVel.components.serverside.MeassurementStepControlInfo;

/**
 * Class implementation for the <B>Mask_update</B> mask.<br>
 * <p>
 */
public class Mask_updateImpl extends Mask_updateStub implements MeassurementStepControlCallback {
	/**
	 * Built once in the constructor with this mask as its callback, so its flash reports arrive in
	 * setFlashUpdate and its returned values can be inserted into this mask's container.
	 */
	private MeassurementStepControl step_control;
	/**
	 * Stays null until show runs; onStart dereferences it without a check.
	 */
	private WoWCoolius2700PCModuleApplication myApp;

	public Mask_updateImpl(final Session session, String instance) throws PDAppServerException {
		super(session, instance);

		// Created after super returns, so the stub's elements already exist; "control" is the
		// element name passed to the step control.
		step_control = new MeassurementStepControl(
			new MeassurementStepControlInfo(this, "control", session.realSessionID), this);
	}

	/**
	 * This function is called when the mask is shown the first time.
	 * Fill up all the Elements in this function that have a "active Valueupdate"
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public void show(Session session, Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Cast to the concrete application so that onStart can call getPortInfo on it.
		myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// firmware version used by onStart to pick the update image
		edit_version.setValue("92c");
		// The edit box value is sent before the layout is inserted.
		xmlContainer.insertValue(edit_version.show(params));

		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * This and the empty methods that follow satisfy the callback interface; this mask ignores
	 * those events.
	 */
	public void ARPConfiguration(SerialPortInfo portInfo, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void autoPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void statusChanged(int operation, int cycle, int mode, double hp, double lp, double recTotal, double recOil, double totalAmount, double concentration, double totalOil, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void values(double hp, double lp, double temp, int time, double oil_level1, double oil_level2, int errorCode, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {}
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX, double REC_CYCLES, double REC_OIL_WAIT_TIME, double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME, double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN, double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3, double MIN_OIL4, String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}

	/**
	 * Starts the firmware update on the configured serial port.
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The port is looked up per session. If it is null, nothing is inserted and the draw mode
		// is left unchanged, so the click has no visible effect.
		SerialPortInfo port = myApp.getPortInfo(session);
		if (port != null) {
			// The image name is "ARP_IO." joined with the edit box value; with the value set in
			// show this gives "ARP_IO.92c". The value returned by flashUpdate goes straight into
			// the container.
			xmlContainer.insertValue(step_control.flashUpdate(port,"ARP_IO."+edit_version.getValue()));
			// Switches the reply to value-update mode, the same mode the stub's valueupdate method
			// sets.
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException { }
	public void setSensorIDs(String id1, String id2, String id3, String id4, String id5, String id6, String id7, String id8, int type1, int type2, int type3, int type4, int type5, int type6, int type7, int type8, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}

	/**
	 * Maps a flash status code to a progress text. For example, code 0 with progress 45 gives "45
	 * %". Code 2, and any code not listed, falls through to default, so code 2 gives "Update
	 * failed: 2".
	 */
	public void setFlashUpdate(int code, int progress, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    String msg = "";
		switch (code) {
		case 0:
			msg = progress + " %"; break;
		case 1:
			msg = "Update failed, version does not exist"; break;
		case 3:
			msg = "Update is preparing to restart."; break;
		case 4:
			msg = "Update failed, communication lost";
			// Only code 4 also closes the communication; the value returned by closeCommunication
			// is inserted before the label text.
			xmlContainer.insertValue(step_control.closeCommunication());
			break;
		case 5:
			msg = "Update finished. Rebooting."; break;
		case 6:
			msg = "Update tries to reconnect to the ARP..."; break;
		default:
			msg = "Update failed: "+code; break;
		}
		// The label is set for every code, including the default branch, so each report replaces
		// the previous text.
		label_progress.setValue(msg);
		xmlContainer.insertValue(label_progress.show(params));
		// Value-update mode, as in onStart, for each progress report.
		xmlContainer.setDrawMode("valueupdate");
	}

	public void setUsage(	int charge_cycles_num,
							int recover_transfer_cycles_num,
							int recover_only_cycles_num,
							int oil_inject_cycles_num,
							int dye_inject_cycles_num,
							int evacuate_cycles_num,
							int flush_cycles_num,
							int leak_detection_cycles_num,
							int recycle_cycles_num,
							int trans_recover_cycles_num,
							int charge_recover_cycles_num,
							int transfer_recover_cycles_num,
							int recover_alone_cycles_num,
							int dye_inject_cycles_running_num,
							int oil_inject_cycles_running_num,
							int accum_total_charged,
							int accum_total_recovered,
							int accum_total_transferred,
							int accum_total_dye_injected,
							int accum_total_oil_injected,
							int total_recover_percentage_100kg_coolius,
							int total_recover_percentage_300kg_coolius,
							int total_recover_percentage_coolius,
                            Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void setSettings(int eu, int unit, int instant_transfer, int persistent_valve, int instant_load, int sensor_purge, int US, int main_mode, int disable_BIT_pump, int disable_BIT_RX, int disable_BIT_TX, int disable_BIT_scale, int disable_BIT_propane, int disable_BIT_sensor, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void setError(String msg, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void setSensor(int sensorID, String name, int type, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void reconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void setOptions(int options, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void temperatureSensor(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
	public void leak(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {}
}
