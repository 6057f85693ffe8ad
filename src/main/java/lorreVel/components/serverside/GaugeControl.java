/*
 * Produces the server-side XML for one gauge, in the VALUE format that the client gauge reads.
 * STEPS, RANGE, MARKS and COLOR fragments are cached by the setters and start empty. generateValue
 * writes the escaped measured value followed by those fragments, and show adds the visible status
 * and the mask and control addressing around them.
 */
package lorreVel.components.serverside;

import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;

import java.util.Hashtable;

public class GaugeControl extends PDAppServerControlObject
{
	public GaugeControlInfo analogGaugeInfo;
	
	private String steps;
	private String range;
	private String marks;
	private String color;
	
	/**
	 * Creates a new instance of GaugeControl
	 */
	public GaugeControl(GaugeControlInfo info) throws PDAppServerException
	{
		super();
		
		steps="";
		range="";
		marks="";
		color="";
		
		analogGaugeInfo = info;
		// Registration happens only when a mask is present, but show still dereferences
		// analogGaugeInfo.mask.
		if(info.mask != null)
			info.mask.registerBusinessComponent(info.instanceName, this);
	}
	
	public String generateValue() throws PDAppServerException
	{
		String outString = "";
		
		// now output the actual value
		outString += "<MESSURED_VALUE value=\""+convertToXMLString(value)+"\" />";
		
		outString+=steps;
		outString+=range;
		outString+=marks;
		outString+=color;
		
		return outString;
		
	}
	
	public String show(Hashtable parameters) throws PDAppServerException
	{	
		String outString = "";
		outString += "<VALUE mask_instance=\""+analogGaugeInfo.mask.getInstance()+"\" control=\""+analogGaugeInfo.instanceName+"\">";
		
		
		outString += "<VISIBLE_STATUS status=\""+visibleState+"\" />";

		outString += generateValue();
		
		outString += "</VALUE>";
		
		return outString;
	}
	
	/**
	 * Returns the control name of the control instance
	 * @return The control name of this instance (String)
	 */
	
	public String getInstanceName()
	{
		return analogGaugeInfo.instanceName;
	}
	
	public void setRange(int min, int max)
	{
		range="<RANGE "+"min=\""+min+"\" max=\""+max+"\" />";
	}
	
	public void setSteps(int step1, int step2)
	{
		steps="<STEPS "+"step1=\""+step1+"\" step2=\""+step2+"\" />";
	
	}
	
	/**
	 * Example: setMarks(30, 70) stores <MARKS mark1="30" mark2="70" />, which replaces any earlier
	 * marks.
	 */
	public void setMarks(int mark1, int mark2)
	{
		marks="<MARKS "+"mark1=\""+mark1+"\" mark2=\""+mark2+"\" />";
	}
	
	public void setColor(String color)
	{
		this.color="<COLOR "+"color=\""+color+"\" />";
	}
	
}
