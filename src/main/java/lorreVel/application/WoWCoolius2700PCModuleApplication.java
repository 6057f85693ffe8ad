/*
 * Connects a device module to the application server. It reports a fixed device id and offers one
 * procedure variation per service kind, each naming the mask class that runs it. Device settings
 * are kept as named configuration parameters on the inherited application object, so the class
 * holds no per-session state apart from the static device id. The server calls in through the
 * implemented interfaces to get configuration menu entries, HTML wizard pages and function
 * documents, and each function document's link string picks the mask that opens for it. Stored
 * results of storage type 8 are routed by their first character to a matching print mask.
 */
package lorreVel.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.ConfigurationInfo;
import AppServer.interface_logic.InternalAirconFunctionProviderInterface;
import AppServer.interface_logic.InternalConfigurationInfoProviderInterface;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalDocumentsReceiverInterface;
import AppServer.interface_logic.InternalFunctionDocumentProviderInterface;
import AppServer.interface_logic.InternalStorageReceiverInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;
import java.util.Vector;

import wow.basic.communication.SerialPortInfo;

import lorreVel.components.ARP_Constants;
import lorreVel.masks.Mask_automaticservice_result_print_stepImpl;
import lorreVel.masks.Mask_manualservice_chargeoil_result_print_stepImpl;
import lorreVel.masks.Mask_manualservice_chargerefrigerant_result_print_stepImpl;
import lorreVel.masks.Mask_manualservice_evacuation_result_print_stepImpl;
import lorreVel.masks.Mask_manualservice_recover_result_print_stepImpl;
import lorreVel.masks.Mask_quickcheck_result_print_stepImpl;

/**
 * The methods fall into groups by the interfaces listed here: procedure variations and port
 * settings, storage handling, function documents, and configuration entries. All of them reach the
 * server through the inherited application field.
 */
public class WoWCoolius2700PCModuleApplication extends ModuleApplication
		implements InternalAirconFunctionProviderInterface, InternalStorageReceiverInterface,
		InternalFunctionDocumentProviderInterface, InternalConfigurationInfoProviderInterface
{

	/**
	 * This field is public, static and not final, so any code can reassign it. getDeviceID returns
	 * whatever value it holds at the moment of the call.
	 */
	public static int _DEVICE_COOLIUS_2700_PC = 10;

	@Override
	public String getModuleAppString() {
		// A fixed module key string, returned the same way for every caller.
		return "lorreVel";
	}

	@Override
	public String getVersionString() {
		// A constant version text that no other method in this class reads.
		return "v.1.0";
	}

	@Override
	public int getDeviceID(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// The session, params and container are all ignored, so every request gets the same id,
		// read from the static field.
		return _DEVICE_COOLIUS_2700_PC;
	}

	/**
	 * Each get...Variations method returns a one-element array. The rights flag, session and
	 * params are never read, so every caller sees the variation. The display text comes from a
	 * label lookup by placeholder key, and the mask class name is kept in the variation for
	 * getDataMask to use later.
	 */
	public Variation[] getAutomaticServiceVariations(boolean onlyShowCheckedAgainstRights, Session _session,
			Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return new Variation[] { new Coolius2700PCVariation(
				application.getLabel("#AUTO_CYCLES#"),
				"lorreVel.masks.Mask_procedure_AutomaticServicemaskImpl") };
	}

	/**
	 * Follows the same pattern as the automatic variant, pointing at the manual service mask
	 * class.
	 */
	public Variation[] getManualServiceVariations(boolean onlyShowCheckedAgainstRights, Session _session,
			Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return new Variation[] { new Coolius2700PCVariation(
				application.getLabel("#MANUAL_AC_SERVICE#"),
				"lorreVel.masks.Mask_procedure_ManualServicemaskImpl") };
	}

	/**
	 * The mask class name is kept exactly as spelled here, because it must match the class loaded
	 * by getMask.
	 */
	public Variation[] getMeassureValuesVariations(boolean onlyShowCheckedAgainstRights, Session _session,
			Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return new Variation[] { new Coolius2700PCVariation(
				application.getLabel("#MEASURED_VALUES#"),
				"lorreVel.masks.Mask_procedure_MeassureValuesmaskImpl") };
	}

	/**
	 * Same single-variation pattern, using the quick check mask class.
	 */
	public Variation[] getQuickCheckVariations(boolean onlyShowCheckedAgainstRights, Session _session,
			Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return new Variation[] { new Coolius2700PCVariation(
				application.getLabel("#START_DIAGNOSIS#"),
				"lorreVel.masks.Mask_procedure_QuickCheckmaskImpl") };
	}

	/**
	 * Same single-variation pattern. The label and mask class match the "maintenance" document in
	 * getFunctionDocuments and getFunctionMaskInformation.
	 */
	public Variation[] getServiceVariations(boolean onlyShowCheckedAgainstRights, Session _session, Hashtable _params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return new Variation[] { new Coolius2700PCVariation(
				application.getLabel("#MAINTENANCE#"),
				"lorreVel.masks.Mask_procedure_MaintenancemaskImpl") };
	}

	@Override
	public String getAirconFunctionVariationDisplayName(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The same label key is used for the configuration menu paths and the ConfigurationInfo
		// entries below, so all of them show one device name.
		return application.getLabel("#DEVICE_COOLIUS2700IQ#");
	}

	public SerialPortInfo getPortInfo(Session session)
	{
		// The serialized port string is read under "2700PCPORT" with a null default. An unset key
		// therefore passes whatever getConfigurationParameter returns for a missing key straight
		// to fromSerializedString.
		return SerialPortInfo.fromSerializedString(application.getConfigurationParameter(session, "2700PCPORT", null));
	}

	public void setPortInfo(SerialPortInfo portInfo, Session session)
	{
		// A null port is stored as an empty string rather than removing the key. After that,
		// getPortInfo hands "" to fromSerializedString, not the missing-key value.
		application.setConfigurationParameter(session, "2700PCPORT", portInfo!=null?SerialPortInfo.toSerializedString(portInfo):"");
	}

	public int getTimeout(Session session)
	{
		// The stored text is parsed on every call. A value such as "5s", saved through the
		// unchecked setTimeout, makes Integer.parseInt throw NumberFormatException here. An unset
		// key yields 5000.
		return Integer.parseInt(
				application.getConfigurationParameter(session, "TIMEOUT", "5000"));
	}

	public void setTimeout(String timeout, Session session)
	{
		// The text is stored exactly as given; it is first checked as a number only when
		// getTimeout parses it.
		application.setConfigurationParameter(session, "TIMEOUT", timeout);
	}

	public String getLeakMode(Session session)
	{
		// Unlike the timeout, this and the following getters return raw strings. The callers do
		// any parsing, and an unset key gives the default shown, here "2".
		return application.getConfigurationParameter(session, "LEAK_MODE", "2");
	}

	public void setLeakMode(String leakMode, Session session)
	{
		application.setConfigurationParameter(session, "LEAK_MODE", leakMode);
	}

	public String getLeakTestTime(Session session)
	{
		return application.getConfigurationParameter(session, "LEAK_TIME", "3");
	}

	public void setLeakTestTime(String leakMode, Session session)
	{
		// Writes the LEAK_TIME key, which getLeakTestTime reads back with a default of "3".
		application.setConfigurationParameter(session, "LEAK_TIME", leakMode);
	}

	public String getEvacuationTime(Session session)
	{
		// When EVAC_TIME is unset, the default "10" is returned.
		return application.getConfigurationParameter(session, "EVAC_TIME", "10");
	}

	public void setEvacuationTime(String evac_time, Session session)
	{
		application.setConfigurationParameter(session, "EVAC_TIME", evac_time);
	}

	public String getRefrigerantAmount(Session session)
	{
		// When REF_AMOUNT is unset, "500" is returned.
		return application.getConfigurationParameter(session, "REF_AMOUNT", "500");
	}

	public void setRefrigerantAmount(String amount, Session session)
	{
		application.setConfigurationParameter(session, "REF_AMOUNT", amount);
	}

	/**
	 * Sensor settings come in slots 0 to 7. Each slot has an ID key and a TYPE key, and both fall
	 * back to "" when unset. Adding a slot means adding a getter and a setter for each of its two
	 * keys, with matching key strings.
	 */
	public String getSensor0Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR0_ID", "");
	}

	public void setSensor0Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR0_ID", id);
	}

	public String getSensor0Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR0_TYPE", "");
	}

	public void setSensor0Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR0_TYPE", type);
	}

	public String getSensor1Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR1_ID", "");
	}

	public void setSensor1Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR1_ID", id);
	}

	public String getSensor1Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR1_TYPE", "");
	}

	public void setSensor1Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR1_TYPE", type);
	}

	public String getSensor2Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR2_ID", "");
	}

	public void setSensor2Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR2_ID", id);
	}

	public String getSensor2Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR2_TYPE", "");
	}

	public void setSensor2Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR2_TYPE", type);
	}

	public String getSensor3Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR3_ID", "");
	}

	public void setSensor3Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR3_ID", id);
	}

	public String getSensor3Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR3_TYPE", "");
	}

	public void setSensor3Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR3_TYPE", type);
	}

	public String getSensor4Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR4_ID", "");
	}

	public void setSensor4Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR4_ID", id);
	}

	public String getSensor4Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR4_TYPE", "");
	}

	public void setSensor4Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR4_TYPE", type);
	}

	public String getSensor5Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR5_ID", "");
	}

	public void setSensor5Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR5_ID", id);
	}

	public String getSensor5Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR5_TYPE", "");
	}

	public void setSensor5Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR5_TYPE", type);
	}

	public String getSensor6Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR6_ID", "");
	}

	public void setSensor6Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR6_ID", id);
	}

	public String getSensor6Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR6_TYPE", "");
	}

	public void setSensor6Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR6_TYPE", type);
	}

	/**
	 * Slot 7 is the highest slot with accessors. Its keys follow the same SENSORn_ID and
	 * SENSORn_TYPE pattern as the others.
	 */
	public String getSensor7Id(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR7_ID", "");
	}

	public void setSensor7Id(String id, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR7_ID", id);
	}

	public String getSensor7Type(Session session)
	{
		return application.getConfigurationParameter(session, "SENSOR7_TYPE", "");
	}

	public void setSensor7Type(String type, Session session)
	{
		application.setConfigurationParameter(session, "SENSOR7_TYPE", type);
	}

	/**
	 * This is an inner class rather than a static one, so getDataMask can reach the enclosing
	 * instance's application field. The second constructor argument to Variation is always null
	 * here.
	 */
	class Coolius2700PCVariation extends Variation
	{
		/**
		 * Starts as "", but the only constructor always replaces it with the class name it is
		 * given.
		 */
		private String mask = "";
		public Coolius2700PCVariation(String displayDesc, String mask)
		{
			super(displayDesc, null);
			this.mask = mask;
		}

		@Override
		public PDMaskInformation getDataMask(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
				throws PDAppServerException
		{
			// Each call builds a new PDMaskInformation from the stored class name, using the same
			// 400, 400 pair that the configuration entries use.
			return new PDMaskInformation(application, mask, "", 400, 400);
		}
	}

	public String getStorageTypeDescription(int storageType)
	{
		// Only type 8 gets a description. Any other number returns null, which matches the single
		// entry in getSupportedStorageTypes.
		switch (storageType) {
		case 8: return application.getLabel("#air_conditioning#");
		default:
			return null;
		}
	}

	public int[] getSupportedStorageTypes()
	{
		// This list must stay in step with the switch statements in getStorageTypeDescription and
		// showSavedStorageInformation. Supporting a new type means extending all three.
		return new int[] {
				8
		};
	}

	public boolean notifyOfNewStorageInformation(Session _session) throws PDAppServerException
	{
		// Always returns true, whatever the session.
		return true;
	}

	/**
	 * The body is empty, so incoming storage info is accepted and then dropped.
	 */
	public void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO storageInfo, Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	}

	public void showSavedStorageInformation(Application.DOCUMENT doc, CommunicationInterfaceApplication.CLIENT_INFO clientInfo, CommunicationInterfaceApplication.STORAGE_INFO storageInfo, Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{

		// Only DATA_TYPE 8 does anything; every other type reaches default and shows nothing.
		// Inside case 8, DATA must not be null, because startsWith on a null DATA throws
		// NullPointerException.
		switch (storageInfo.DATA_TYPE) {
		case 8: {
			// the leading digit of the stored data selects the result mask; '1' is a quickcheck result
			if(storageInfo.DATA.startsWith("1")) {
				// getMask is asked for the mask by class name with the id "values", and the result
				// is cast to the concrete class. A different type coming back would throw
				// ClassCastException. setValues runs before showMaskWindow so the window opens
				// already filled.
				Mask_quickcheck_result_print_stepImpl resultMask = (Mask_quickcheck_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_quickcheck_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
			// These are separate ifs rather than else-ifs, but each tests a different first
			// character, so at most one result mask is shown. Characters 1 to 6 select quickcheck,
			// evacuation, recover, charge oil, charge refrigerant and automatic service results;
			// a flushing result ('8') has the evacuation layout and shows in its mask; data
			// starting with anything else shows no mask.
			if(storageInfo.DATA.startsWith("2") || storageInfo.DATA.startsWith("8")) {
				// Data starting with "2" and data starting with "8" both reach this mask. The full
				// string, leading character included, is passed on unchanged.
				Mask_manualservice_evacuation_result_print_stepImpl resultMask = (Mask_manualservice_evacuation_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_manualservice_evacuation_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
			// Uses the same fetch, fill and show sequence as the quickcheck branch, with the
			// recover result mask.
			if(storageInfo.DATA.startsWith("3")) {
				Mask_manualservice_recover_result_print_stepImpl resultMask = (Mask_manualservice_recover_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_manualservice_recover_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
			// Uses the same sequence with the charge oil result mask.
			if(storageInfo.DATA.startsWith("4")) {
				Mask_manualservice_chargeoil_result_print_stepImpl resultMask = (Mask_manualservice_chargeoil_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_manualservice_chargeoil_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
			// Uses the same sequence with the charge refrigerant result mask.
			if(storageInfo.DATA.startsWith("5")) {
				Mask_manualservice_chargerefrigerant_result_print_stepImpl resultMask = (Mask_manualservice_chargerefrigerant_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_manualservice_chargerefrigerant_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
			// Uses the same sequence with the automatic service result mask.
			if(storageInfo.DATA.startsWith("6")) {
				Mask_automaticservice_result_print_stepImpl resultMask = (Mask_automaticservice_result_print_stepImpl) application.getMask(_session, "lorreVel.masks.Mask_automaticservice_result_print_stepImpl", "values");
				resultMask.setValues(clientInfo, doc, storageInfo.DATA);
				resultMask.showMaskWindow(-100, -100, 10, 10, false, false, false, false, false, false, false, 0, _session, _params, xmlContainer);
			}
		} break;

		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public String[][] getConfigurationMask()
	{
		// Each row has six strings: a menu path of label placeholders, a mask class, an id, the
		// inherited SHOW_INTERNAL value and two nulls. The order of the adds sets the order of the
		// four rows.
		Vector<String[]> ret = new Vector<String[]>();
		ret.add( new String[] {
				"#aircon_devices#/#DEVICE_COOLIUS2700IQ#/#connections#",
				"lorreVel.masks.Mask_configurationImpl",
				"2700pc_configuration",
				SHOW_INTERNAL,
				null,
				null
		});
		ret.add( new String[] {
				"#aircon_devices#/#DEVICE_COOLIUS2700IQ#/#TEMPERATURE_SENSORS#",
				"lorreVel.masks.Mask_sensorsImpl",
				"2700pc_sensors",
				SHOW_INTERNAL,
				null,
				null
		});
		ret.add( new String[] {
				"#aircon_devices#/#DEVICE_COOLIUS2700IQ#/#components#",
				"lorreVel.masks.Mask_componentsImpl",
				"2700pc_components",
				SHOW_INTERNAL,
				null,
				null
		});
		// This row's path has no device level, unlike the three above, and its mask class matches
		// the database entry built in getConfigurationInfos.
		ret.add( new String[] {
				"#aircon_devices#/#database#",
				"lorreVel.masks.Mask_coolius2700pcdatabaseImpl",
				"2700pc_database",
				SHOW_INTERNAL,
				null,
				null
		});
		// Passing new String[0][] makes toArray return a String[][] sized to the rows added, which
		// is four here.
		return ret.toArray(new String[0][]);
	}

	public ConfigurationInfo[] getConfigurationInfos(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The entries are built only if the provider holds at least one of three document rights.
		// The codes -10, -11 and -12 are the same type codes given to the documents in
		// getFunctionDocuments. Without any of them, an empty array is returned, not null.
		if (application.hasDocumentRight(getDocumentProviderIdentifier(), 0, 9, -10) ||
			application.hasDocumentRight(getDocumentProviderIdentifier(), 0, 9, -11) ||
			application.hasDocumentRight(getDocumentProviderIdentifier(), 0, 9, -12)) {

			// The anonymous subclass defers mask creation. getMaskInfo returns a PDMaskInformation
			// whose getMaskInstance loads the mask by class name and the requested maskID only
			// when the server asks for it.
			ConfigurationInfo connections = new ConfigurationInfo(2,
					application.getLabel("#connections#"),
					application.getLabel("#DEVICE_COOLIUS2700IQ#"), true)
			{
				@Override
				public PDMaskInformation getMaskInfo(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					return new PDMaskInformation(application,"","",400,400) {
						public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
									"lorreVel.masks.Mask_configurationImpl", maskID);
							return mask;
						};
					};
				}
			};

			// Same deferred pattern as connections. The mask class here matches the sensors row in
			// getConfigurationMask, so a rename must change both places.
			ConfigurationInfo temperature = new ConfigurationInfo(2,
					application.getLabel("#TEMPERATURE_SENSORS#"),
					application.getLabel("#DEVICE_COOLIUS2700IQ#"), true)
			{
				@Override
				public PDMaskInformation getMaskInfo(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					return new PDMaskInformation(application,"","",400,400) {
						public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
									"lorreVel.masks.Mask_sensorsImpl", maskID);
							return mask;
						};
					};
				}
			};

			// Same deferred pattern, using the components mask class.
			ConfigurationInfo components = new ConfigurationInfo(2,
					application.getLabel("#components#"),
					application.getLabel("#DEVICE_COOLIUS2700IQ#"), true)
			{
				@Override
				public PDMaskInformation getMaskInfo(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					return new PDMaskInformation(application,"","",400,400) {
						public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
									"lorreVel.masks.Mask_componentsImpl", maskID);
							return mask;
						};
					};
				}
			};

			// Uses the two-argument ConfigurationInfo constructor with 3 as its first argument.
			// The label joins two labels with a hyphen, for example a device label and "Database"
			// giving "Device-Database".
			ConfigurationInfo wow = new ConfigurationInfo(3,
					application.getLabel("#DEVICE_COOLIUS2700IQ#") + "-" + application.getLabel("#database#"))
			{
				@Override
				public PDMaskInformation getMaskInfo(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					return new PDMaskInformation(application,"","",400,400) {
						public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
									"lorreVel.masks.Mask_coolius2700pcdatabaseImpl", maskID);
							return mask;
						};
					};
				}
			};

			// The entries are returned in this order: connections, sensors, components, database.
			return new ConfigurationInfo[] {
				connections, temperature, components, wow
			};
		}

		return new ConfigurationInfo[] {
		};
	}

	@SuppressWarnings("deprecation")
	public String getWizard(int wizard_id,Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String gif_path_buttons = System.getProperty("lorreVel.image_base");
		String gif_path_icons = "archive:///"+System.getProperty("pdthinclient.root_dir")+"/images";

		// The case labels are ARP_Constants values and must be compile-time constants. Each case
		// pairs a message with an image: device-specific pictures come from gif_path_buttons, and
		// the generic INFO, ERROR and QUESTION icons come from gif_path_icons.
		switch(wizard_id)
		{
			case ARP_Constants.WIZARD_WAIT:
				return customizeWizardHtml(application.getMessage(11149),gif_path_icons+"/buttons/INFO.png",false,_session);
			case ARP_Constants.WIZARD_CONFIGURE_2700PC_SERIAL:
				return customizeWizardHtml(application.getMessage(11313), gif_path_icons+"/buttons/INFO.png", false,_session);
			case ARP_Constants.WIZARD_CONFIGURE_2700PC_BT:
				return customizeWizardHtml(application.getMessage(11510,"Connect"), gif_path_buttons+"/buttons/2700PC_bt_search.png", false,_session);
			case ARP_Constants.WIZARD_SEARCHING_2700PC_SERIAL:
				return customizeWizardHtml(application.getMessage(11316), gif_path_icons+"/buttons/INFO.png", false,_session);
			case ARP_Constants.WIZARD_SEARCHING_2700PC_BT:
				return customizeWizardHtml(application.getMessage(11318), gif_path_buttons+"/buttons/2700PC_bt_search.png", false,_session);
			case ARP_Constants.WIZARD_NOTFOUND_2700PC_SERIAL:
				return customizeWizardHtml(application.getMessage(11319), gif_path_icons+"/buttons/ERROR.png", false,_session);
			case ARP_Constants.WIZARD_NOTFOUND_2700PC_BT:
				return customizeWizardHtml(application.getMessage(11510), gif_path_buttons+"/buttons/disconnected_big.png", false,_session);
			case ARP_Constants.WIZARD_FOUND_2700PC_SERIAL:
				return customizeWizardHtml(application.getMessage(11322), gif_path_icons+"/buttons/INFO.png", false,_session);
			case ARP_Constants.WIZARD_FOUND_2700PC_BT:
				return customizeWizardHtml(application.getMessage(11324), gif_path_buttons+"/buttons/2700PC_bt.png", false,_session);
			case ARP_Constants.WIZARD_CONFIGURE_ADP_VIRTUAL:
				return customizeWizardHtml(application.getMessage(11511,"Introduce id:"), gif_path_icons+"/buttons/INFO.png", false,_session);
			case ARP_Constants.WIZARD_ADD_TEMP_SENSOR_INFO:
				return customizeWizardHtml(application.getMessage(11507,"Please turn on sensor."), gif_path_buttons+"/buttons/2700PC_temp_sensor.png", false,_session); //"Please turn on sensor."
			case ARP_Constants.WIZARD_ADD_TEMP_SENSOR_SELECTION:
				return customizeWizardHtml(application.getMessage(11508,"Please select address."), gif_path_buttons+"/buttons/2700PC_temp_sensor_selection.png", false,_session); //"Please select address."
			case ARP_Constants.WIZARD_ADD_TEMP_SENSOR_TYPE:
				return customizeWizardHtml(application.getMessage(11509,"Please select type."), gif_path_buttons+"/buttons/2700PC_temp_sensor_type.png", false,_session); //"Please select type."
			case ARP_Constants.WIZARD_CALIBRATE_CYLINDER_FIRST_STEP:
				return customizeWizardHtml(application.getMessage(11512,"Calibration can be conducted with or without refrigerant bottle.<br><br>Please make sure that the 1 kg weight is <b>not</b> applied."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Calibration can be conducted with or without refrigerant bottle.<br><br>Please make sure that the 1 kg weight is <b>not</b> applied."
			case ARP_Constants.WIZARD_CALIBRATE_CYLINDER_SECOND_STEP:
				return customizeWizardHtml(application.getMessage(11513,"Please apply the 1 kg weight now."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Please apply the 1 kg weight now."
			case ARP_Constants.WIZARD_CALIBRATE_CYLINDER_WAITING:
				return customizeWizardHtml(application.getMessage(11514,"Calibrating, please wait."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Calibrating, please wait."
			case ARP_Constants.WIZARD_CALIBRATE_FINISHED:
				return customizeWizardHtml(application.getMessage(11518,"Calibration finished."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Calibration finished."
			case ARP_Constants.WIZARD_CALIBRATE_OPEN_VALVES:
				return customizeWizardHtml(application.getMessage(11515,"Remove refrigerant, short hoses."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Remove refrigerant, short hoses."
			case ARP_Constants.WIZARD_CALIBRATE_TARE_ALL:
				return customizeWizardHtml(application.getMessage(11516,"Tare all."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Tare all."
			case ARP_Constants.WIZARD_CALIBRATE_SPAN_ALL:
				return customizeWizardHtml(application.getMessage(11517,"Connect nitrogen and pressurize."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Connect nitrogen and pressurize."
			case ARP_Constants.WIZARD_PASSWORD:
				// This case is the only one that passes 0 as the message number; its text comes
				// only from the second argument.
				return customizeWizardHtml(application.getMessage(0,"Password needed:"), gif_path_icons+"/buttons/INFO.png", false,_session);
			case ARP_Constants.WIZARD_CALIBRATE_CYLINDER_FAILED:
				return customizeWizardHtml(application.getMessage(11519,"Calibration failed."), gif_path_icons+"/buttons/ERROR.png", false,_session); //"Calibration failed."
			case ARP_Constants.WIZARD_COPY_FIRMWARE_INFO:
				return customizeWizardHtml(application.getMessage(11522,"Connect USB Stick."), gif_path_buttons+"/buttons/2700PC_usb_connect.png", false,_session); //"Connect USB Stick"
			case ARP_Constants.WIZARD_COPY_FIRMWARE_SELECTION:
				return customizeWizardHtml(application.getMessage(11523,"Select Drive."), gif_path_buttons+"/buttons/2700PC_usb_connect.png", false,_session); //"Select Drive."
			case ARP_Constants.WIZARD_COPY_FIRMWARE_FINISHED:
				return customizeWizardHtml(application.getMessage(11525,"Copy finished."), gif_path_buttons+"/buttons/2700PC_success.png", false,_session); //"Copy finished."
			case ARP_Constants.WIZARD_COPY_FIRMWARE_FAILED:
				return customizeWizardHtml(application.getMessage(11526,"Copy failed."), gif_path_buttons+"/buttons/2700PC_warning.png", false,_session); //"Copy failed."
			case ARP_Constants.WIZARD_COPY_FIRMWARE_EXISTS:
				return customizeWizardHtml(application.getMessage(11524,"Firmware exists on device."), gif_path_buttons+"/buttons/2700PC_success.png", false,_session); //"Firmware exists on device."
			// The fallback text here is already HTML, with font and list item tags. It passes
			// unchanged through the table wrapping in customizeWizardHtml.
			case ARP_Constants.WIZARD_CHARGEREST_START:
				return customizeWizardHtml(application.getMessage(11527,
						"<font face=\"Arial\" size=\"+2\">" +
						"Include remaining quantity from the vehicle's AC system:" +
						"<li>Connect and open LP hose</li>" +
						"<li>Start engine</li>" +
						"<li>Switch off HP</li>" +
						"</font>"), gif_path_icons+"/buttons/QUESTION.png", false,_session);
			case ARP_Constants.WIZARD_LEAK_WARNING:
				return customizeWizardHtml(application.getMessage(11528,"Leak warning. Possible reasons:"), gif_path_icons+"/buttons/INFO.png", false,_session); //"Leak warning. Possible reasons:"
			case ARP_Constants.WIZARD_CHARGEREST_START_MOTOR:
				return customizeWizardHtml(application.getMessage(11529,"Please start the engine now."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Please start the engine now."
			case ARP_Constants.WIZARD_CHARGEREST_OPEN_ND:
				return customizeWizardHtml(application.getMessage(11530,"Switch off HP, LP is opened."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Switch off HP, LP is opened."
			case ARP_Constants.WIZARD_CHARGEREST_FINISHED:
				return customizeWizardHtml(application.getMessage(11531,"Finished."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Finished"
			case ARP_Constants.WIZARD_CHARGEREST_FAILED:
				return customizeWizardHtml(application.getMessage(11532,"Failed."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Failed"
			case ARP_Constants.WIZARD_UPDATE_FIRMWARE:
				return customizeWizardHtml(application.getMessage(11533,"Firmware is being updated."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Firmware is being updated."
			case ARP_Constants.WIZARD_CALIBRATE_CYLINDER_THIRD_STEP:
				return customizeWizardHtml(application.getMessage(11513,"Now add 1 kg weight."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Now add 1 kg weight."
			case ARP_Constants.WIZARD_CALIBRATE_DISCONNECT_NO:
				return customizeWizardHtml(application.getMessage(11534,"remove NO, disconnect No bottle."), gif_path_icons+"/buttons/INFO.png", false,_session); //"remove NO, disconnect No bottle."
			case ARP_Constants.WIZARD_UPDATE_FIRMWARE_FINISHED:
				return customizeWizardHtml(application.getMessage(55,"Updating of the firmware has been successful. You can close this dialog box by pressing 'Continue'."), gif_path_icons+"/buttons/INFO.png", false,_session); //"Updating of the firmware has been successful. You can close this dialog box by pressing 'Continue'."
		// An unknown id returns fixed HTML without going through customizeWizardHtml, so it gets
		// no image, no table and no placeholder replacement.
		default:
			return "<HTML><BODY>W.EASY DEFAULT</BODY></HTML>";

		}
	}

	@SuppressWarnings("deprecation")
	private String customizeWizardHtml(String html, String image, boolean eobd, Session _session) {
		// The 2000 is only the starting capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(2000);
		sb.append("<html>");
		sb.append("<body>");
		sb.append("<table border=\"0\" width=\"100%\">");
		sb.append("<tr>");
		// The image goes into a left cell spanning two rows, and the message goes into the cell
		// beside it.
		sb.append("<td rowspan=\"2\" align=\"center\" width=\"250\"><img src=\""+image+"\"></td>");
		sb.append("<td colspan=\"2\">");
		sb.append(html);
		sb.append("</td>");
		sb.append("</tr>");
		sb.append("</table>");
		sb.append("</body>");
		sb.append("</html>");
		html = sb.toString();

		// replace the #DEVICE_NAME# placeholder with the station name
		String brand = "Coolius 2700PC Station";
		if (html.indexOf("#DEVICE_NAME#") > 0){
			html = replaceString(html, "#DEVICE_NAME#", brand);
		}

		// The custom tags are rewritten on the whole wrapped page. For example,
		// "<TITLE>Hi</TITLE>" becomes an Arial bold heading followed by two line breaks. "<LIST>"
		// does not match inside "<LIST_ELEMENT>" because the closing bracket differs, so the order
		// of these steps is safe.
		html = replaceString(html, "<TITLE>", "<FONT face=\"Arial\" size=\"+1\"><B>");
		html = replaceString(html, "</TITLE>", "</B></FONT><BR><BR>");
		html = replaceString(html, "<MESSAGE>", "<FONT face=\"Arial\">");
		html = replaceString(html, "<LIST>", "<UL>");
		html = replaceString(html, "<LIST_ELEMENT>", "<LI><FONT face=\"Arial\">");
		html = replaceString(html, "</LIST_ELEMENT>", "</FONT></LI>");
		html = replaceString(html, "</LIST>", "</UL>");
		html = replaceString(html, "</MESSAGE>", "</FONT>");
		// If the page has no %root_dir%, it is returned unchanged. If the placeholder is there and
		// the property is unset, the null replacement is concatenated as the text "null".
		html = replaceString(html, "%root_dir%", System.getProperty("root_dir"));
		return html;
	}

	/**
	 * Each match is replaced, and the method then searches again from the start of the new string,
	 * one stack frame per occurrence. For example, "a#b#" with "#" to "-" goes "a-b#", then
	 * "a-b-", then returns. new_str must not contain old_str, and old_str must not be empty, or
	 * the recursion never ends and throws StackOverflowError.
	 */
	public static String replaceString(String in_str, String old_str, String new_str) {
		int pos = in_str.indexOf(old_str);
		if (pos == -1) return in_str;
		else {
			return replaceString(in_str.substring(0,pos) + new_str + in_str.substring(pos+old_str.length()), old_str, new_str);
		}
	}

	public void setVariationRefrigerantAmount(String data, Session _session)
	{
		application.setConfigurationParameter(_session, "VARIATION_REFRIGERANT_AMOUNT", data);
	}

	public String getVariationRefrigerantAmount(Session _session)
	{
		// When the key is unset, the text "-1" is returned.
		return application.getConfigurationParameter(_session, "VARIATION_REFRIGERANT_AMOUNT", "-1");
	}

	public String getQuickcheckCountdownTime(Session _session)
	{
		// When QUICK_CD_T is unset, the text "60" is returned.
		return application.getConfigurationParameter(_session, "QUICK_CD_T", "60");
	}

	public void setQuickcheckCountdownTime(String data, Session _session)
	{
		application.setConfigurationParameter(_session, "QUICK_CD_T", data);
	}

	public Application.FUNCTION_DOCUMENT[] getFunctionDocuments(Application.DOCUMENT[] _supported_document_types, Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Six function documents are built in a fixed order. Their link strings, "automatic",
		// "manual", "flushing", "quickcheck", "values" and "maintenance", are the keys that
		// getFunctionMaskInformation matches.
		Vector<Application.FUNCTION_DOCUMENT> ret = new Vector<Application.FUNCTION_DOCUMENT>();
		Application.FUNCTION_DOCUMENT fd = null;
		Application.DOCUMENT doc = null;

		// A null list is swapped for an empty array, so every FUNCTION_DOCUMENT gets a non-null
		// array.
		if (_supported_document_types==null) _supported_document_types = new Application.DOCUMENT[0];

		// One EMPTY_SYSTEM is created through inner-class syntax on application and shared by all
		// six documents.
		Application.SYSTEM system = application.new EMPTY_SYSTEM(9, _session);

		// The arguments are label, type code, link and provider id. Three documents share -10 and
		// two share -12, and those codes are the ones checked by hasDocumentRight in
		// getConfigurationInfos.
		doc = application.new DOCUMENT(application.getLabel("#AUTO_CYCLES#"), -10, "automatic", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		doc = application.new DOCUMENT(application.getLabel("#MANUAL_AC_SERVICE#"), -10, "manual", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		doc = application.new DOCUMENT(application.getLabel("#FLUSH#"), -10, "flushing", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		doc = application.new DOCUMENT(application.getLabel("#START_DIAGNOSIS#"), -11, "quickcheck", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		doc = application.new DOCUMENT(application.getLabel("#MEASURED_VALUES#"), -12, "values", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		doc = application.new DOCUMENT(application.getLabel("#MAINTENANCE#"), -12, "maintenance", getDocumentProviderIdentifier(), system);
		fd = application.new FUNCTION_DOCUMENT(doc, _supported_document_types);
		ret.add(fd);

		return ret.toArray(new Application.FUNCTION_DOCUMENT[0]);
	}

	public int getFunctionDocumentLevel(Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Always returns 2, whatever the session or params.
		return 2;
	}

	public PDMaskInformation getContentMaskInformation(Application.DOCUMENT doc, Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Always returns null; this class supplies no content mask.
		return null;
	}

	public PDMaskInformation getDetailMaskInformation(final Application.DOCUMENT doc, Session _session, Hashtable _params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// Always returns null; this class supplies no detail mask.
		return null;
	}

	public int getDocumentProviderIdentifier()
	{
		// This id is also used in each hasDocumentRight check and each DOCUMENT built in
		// getFunctionDocuments, so changing it changes all of those.
		return 131072;
	}

	public PDMaskInformation getFunctionMaskInformation(Application.DOCUMENT function_document, Application.DOCUMENT[] _supported_document_types, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		// The branch is chosen by the document's link. equals is called on the literal, so a null
		// link matches no branch and the method returns null. Each branch defers mask creation to
		// getMaskInstance and hands over the supported documents through a named variable.
		if ("manual".equals(function_document.getLink()))
		{
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_ManualServicemaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			// The variable is stored before the server asks for the mask instance. getMaskInstance
			// reads it later with getVariable, falling back to an empty array if it is missing.
			maskInfo.addVariable("documents", _supported_document_types);
			return maskInfo;
		}
		else if ("automatic".equals(function_document.getLink()))
		{
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_AutomaticServicemaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					// Only the automatic branch also passes a single document. It comes from the
					// "document" variable set below, and only masks that implement
					// InternalDocumentReceiverInterface receive it.
					if (mask instanceof InternalDocumentReceiverInterface) {
						((InternalDocumentReceiverInterface) mask).setDocument( (Application.DOCUMENT) getVariable("document",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			maskInfo.addVariable("documents", _supported_document_types);
			// Stores the function document itself, so the automatic mask knows which document
			// opened it.
			maskInfo.addVariable("document", function_document);
			return maskInfo;

		} else if ("values".equals(function_document.getLink())) {
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_MeassureValuesmaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			maskInfo.addVariable("documents", _supported_document_types);
			return maskInfo;

		} else if ("quickcheck".equals(function_document.getLink())) {
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_QuickCheckmaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			maskInfo.addVariable("documents", _supported_document_types);
			return maskInfo;
		} else if ("maintenance".equals(function_document.getLink())) {
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_MaintenancemaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			maskInfo.addVariable("documents", _supported_document_types);
			return maskInfo;
		} else if ("flushing".equals(function_document.getLink())) {
			PDMaskInformation maskInfo = new PDMaskInformation(application,"","",800,600) {
				public PDMaskEquivalent getMaskInstance(String maskID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					PDMaskEquivalent mask = (PDMaskEquivalent)application.getMask(session,
							"lorreVel.masks.Mask_procedure_FlushingmaskImpl", maskID);
					if (mask instanceof InternalDocumentsReceiverInterface) {
						((InternalDocumentsReceiverInterface) mask).setDocuments( (Application.DOCUMENT[]) getVariable("documents",new Application.DOCUMENT[0]), session, params, xmlContainer);
					}
					return mask;
				}
				};
			maskInfo.addVariable("documents", _supported_document_types);
			return maskInfo;
		}

		// Any link not listed above reaches this line and gets null.
		return null;
	}

	public boolean areDocumentsEqual(Application.DOCUMENT doc1, Application.DOCUMENT doc2)
	{
		// Always returns false, so no two documents are ever reported as equal, even the same
		// instance passed twice.
		return false;
	}
}
