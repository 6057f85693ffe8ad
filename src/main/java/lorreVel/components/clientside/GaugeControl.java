/*
 * Builds a Kreisdiagramm gauge on the client from XML and keeps it updated. addChild creates the
 * panel and reads PROPERTIES (position, size, font, range, marks, steps, colors) and EVENTS
 * (action strings) into fields and the panel. It then applies the tooltip, runs processValues and
 * hands the panel to the parent's drawChild with the collected bounds. processValues, also reached
 * through updateValue, finds the VALUE node addressed to this control's mask instance and name. It
 * applies range, title, marks, steps, colors and visibility from that node, firing the stored show
 * or hide action. setMeasuredValue passes a value straight to the panel, and remove detaches it.
 */
package lorreVel.components.clientside;

import de.quarofen.Kreisdiagramm;

import java.awt.Component;
import java.awt.Font;

import javax.swing.text.html.StyleSheet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import pdthinclient.displayplugin.DisplayObject;
import pdthinclient.displayplugin.MainContainerInterface;
import pdthinclient.displayplugin.MaskControlObject;
import pdthinclient.displayplugin.MaskObject;
import pdthinclient.displayplugin.ResizableXYConstraints;

public class GaugeControl extends DisplayObject {
	
	Kreisdiagramm panel; // the actual control, a gauge diagram
	int min_height;
	int min_width;
	int max_height;
	int max_width;
	int textXPos;
	int textYPos;
	double limit_min;
	double limit_max;
	double range_min;
	double range_max;
	
	// registered OnEvents
	String onShow;
	String onHide;
	String onPost;
	String onClick;
	String onItem;
	
	String tooltip; // the tooltip to be shown for the control
	String shortcutkey;
	
	private int taborder; // the tab order of the control
	
	String border; // the border style of the control
	
	String transparent;
	
	/**
	 * Holds the raw linesize string from BORDER; it starts as "0" and is never parsed here.
	 */
	String line; // the border line size
	
	/**
	 * Returned by getValue; both constructors set it to the empty string and no method in this
	 * class assigns it again.
	 */
	String value;
	
/**
 * default constructor
 */
public GaugeControl() 
	{
		// Passes null for parent and top frame, so addChild and processValues, which dereference
		// parent, need an instance built with the other constructor.
		super(null,null);
		textXPos = 10;
		textYPos = 10;
		onShow=null;
		onHide=null;
		onPost=null;
		onClick=null;
		onItem=null;
		tooltip=null;
		shortcutkey=null;
		this.taborder=0;
		border=null;
		transparent=null;
		line="0";
		value="";
		limit_min=0.0;
		limit_max=0.0;
		range_min=0.0;
		range_max=0.0;
	}

public GaugeControl(DisplayObject parent, MainContainerInterface topFrame)
{
	// Both constructors set the same defaults, so a change to one needs the same change in the
	// other.
	super(parent,topFrame);
	textXPos = 10;
	textYPos = 10;
	onShow=null;
	onHide=null;
	onPost=null;
	onClick=null;
	onItem=null;
	tooltip=null;
	shortcutkey=null;
	this.taborder=0;
	border=null;
	transparent=null;
	line="0";
	value="";
	limit_min=0.0;
	limit_max=0.0;
	range_min=0.0;
	range_max=0.0;
}
/**
 * Adds a new child (maybe virtual) to the current display object.
 * @param xmlElement The information  about the child inside the list (of the group) 
 * @param values The information about the actual values (maybe null)
 */
public void addChild(Node xmlElement,Node values)
	{
		// Text, comment and other non-element nodes are ignored before the panel is created.
		if (xmlElement.getNodeType() != Node.ELEMENT_NODE) { return; };
		
		// check if panel not yet initialized
		if(panel == null)
		{ panel = new Kreisdiagramm(); };
		
		// The panel must exist before this loop, because BACKGROUND, FONT, RANGE, MARKS, STEPS and
		// COLOR in processProperties call it directly; creating it only when null lets repeated
		// addChild calls reuse one panel.
		NodeList nodes = xmlElement.getChildNodes();
		for (int i=0; i<nodes.getLength();i++)
		{
			Node childNode = nodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				// Only PROPERTIES and EVENTS children are read; any other element is skipped.
				if("PROPERTIES".equals(((Element)childNode).getNodeName()))
				{
					processProperties(childNode);
				}
				else if("EVENTS".equals(((Element)childNode).getNodeName()))
				{
					processEvents(childNode);
				};
			};
		};
		
		// TOOLTIP only stores its text in processProperties, so it is applied here after the loop;
		// when null, no tooltip is set.
		if (tooltip != null)
		{
			panel.setToolTipText(tooltip);
		};
	
		// The panel is made non-opaque on every call, independent of the TRANSPARENT property,
		// which is only stored as a string.
		panel.setOpaque(false);
		
		// Values are applied after the properties, so RANGE, TITLE, MARKS, STEPS and COLOR from
		// VALUE override the same settings from PROPERTIES.
		processValues(values);
		
		// x, y, width and height come from POSITION and SIZE; the panel is passed both as the
		// drawn component and as the tab component.
		parent.drawChild(panel,new ResizableXYConstraints(x,y,width,height),panel,-1);		
	}
	
/**
 * processes the content of the VALUE node
 * @param values the complete value node
 */
public void processValues(Node values)
	{
		// walk up to the enclosing mask to find its instance name
		DisplayObject tempparent = parent;
		// Climbs parent links until a MaskObject or MaskControlObject is reached; its
		// instanceName, together with this control's, selects the matching VALUE node.
		while((tempparent instanceof MaskObject)==false && (tempparent instanceof MaskControlObject)==false)
		{ tempparent=tempparent.parent; };
		
		Node valueNode = getNode(values,"VALUE","mask_instance",tempparent.instanceName,"control",this.instanceName);
		// When no matching VALUE node is found, the method changes nothing.
		if(valueNode!=null)
		{
			if (valueNode.getNodeType() != Node.ELEMENT_NODE) { return; };
			NodeList nodes = valueNode.getChildNodes();
			for (int i=0; i<nodes.getLength();i++)
			{
				Node childNode = nodes.item(i);
				if (childNode.getNodeType() == Node.ELEMENT_NODE)
				{
					String tmp = ((Element)childNode).getNodeName();
					
					if("RANGE".equals(tmp))
					{
						// RANGE, MARKS and STEPS are parsed as ints here, while processProperties
						// parses MARKS as doubles; for example min="0" max="100" gives
						// setMax(100), then setMin(0).
						int max=getInt(((Element)childNode).getAttribute("max"));
						int min=getInt(((Element)childNode).getAttribute("min"));
						panel.setMax(max);
						panel.setMin(min);	
					}
					else if("TITLE".equals(tmp))
					{
						String title=((Element)childNode).getAttribute("title");
						panel.setTitle(title);
					}
					else if("MARKS".equals(tmp))
					{
						int mark1=getInt(((Element)childNode).getAttribute("mark1"));
						int mark2=getInt(((Element)childNode).getAttribute("mark2"));
						panel.setMark1(mark1);
						panel.setMark2(mark2);
					}	
					else if("STEPS".equals(tmp))
					{
						int step1=getInt(((Element)childNode).getAttribute("step1"));
						int step2=getInt(((Element)childNode).getAttribute("step2"));
						panel.setFeinStep(step1);
						panel.setStep(step2);
					}	
					else if("COLOR".equals(tmp))
					{
						StyleSheet stylesheet = new StyleSheet();	
						// Each color attribute is a hex code without the hash; prefixing "#" lets
						// stringToColor parse it, so background="FF0000" becomes "#FF0000", red.
						panel.setBgColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("background")));
						panel.setLineColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("line")));
						panel.setNumberColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("font")));
					}	
					else if("VISIBLE_STATUS".equals(tmp))
					{
						// disabled keeps the gauge visible but disabled and fires onHide; enabled
						// shows and enables it and fires onShow; hidden only hides it and fires
						// onHide. Any other status changes nothing, but the panel is still
						// repainted.
						String status=((Element)childNode).getAttribute("status");
						if("disabled".equals(status))
						{
							// disables and shows the object
							panel.setEnabled(false);
							panel.setVisible(true);
							if(onHide!=null)
								((MaskObject)parent).throwAction(onHide);
						}
						else if("enabled".equals(status))
						{
							// enables and shows the object
							panel.setVisible(true);
							
							panel.setEnabled(true);
							if(onShow!=null)
								((MaskObject)parent).throwAction(onShow);
						}
						else if("hidden".equals(status))
						{
							// hides the object
							panel.setVisible(false);
							if(onHide!=null)
								((MaskObject)parent).throwAction(onHide);
						}
						panel.repaint();
					}
				};
			};
		};
	}
	/**
	 * sets the Events for processing
	 * @param xmlElement the EVENTS node
	 */
	
public void processEvents(Node xmlElement)
	{
		// Each ONSHOW, ONHIDE, ONPOST or ONCLICK child stores its action attribute; a later
		// duplicate overwrites an earlier one, and only onShow and onHide are fired by
		// processValues.
		if (xmlElement.getNodeType() != Node.ELEMENT_NODE) { return; };
		NodeList nodes = xmlElement.getChildNodes();
		for (int i=0; i<nodes.getLength();i++)
		{
			Node childNode = nodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				String tmp = ((Element)childNode).getNodeName();
	
				if("ONSHOW".equals(tmp))
					onShow=((Element)childNode).getAttribute("action");
				else if("ONHIDE".equals(tmp))
					onHide=((Element)childNode).getAttribute("action");	
				else if("ONPOST".equals(tmp))
					onPost=((Element)childNode).getAttribute("action");	
				else if("ONCLICK".equals(tmp))
					onClick=((Element)childNode).getAttribute("action");		
			};
		};
	}
	
/** 	
	 * Processes the contents of the PROPERTIES tag
	 * @param xmlElement
	 */
	
public void processProperties(Node xmlElement)
	{
		// Unknown elements are ignored, and a repeated element overwrites the earlier setting
		// because the last one processed wins.
		if (xmlElement.getNodeType() != Node.ELEMENT_NODE) { return; };
		NodeList nodes = xmlElement.getChildNodes();
		for (int i=0; i<nodes.getLength();i++)
		{
			Node childNode = nodes.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE)
			{
				String tmp = ((Element)childNode).getNodeName();
	
				if("POSITION".equals(tmp))
				{
					// left and top become the x and y that addChild passes to
					// ResizableXYConstraints.
					x=getInt(((Element)childNode).getAttribute("left"));
					y=getInt(((Element)childNode).getAttribute("top"));
				}
				else if("SIZE".equals(tmp))
				{
					width=getInt(((Element)childNode).getAttribute("width"));
					height=getInt(((Element)childNode).getAttribute("height"));
				}	
				else if("TOOLTIP".equals(tmp))
					tooltip=((Element)childNode).getAttribute("text");
				else if("BACKGROUND".equals(tmp))
				{
					StyleSheet stylesheet = new StyleSheet();	
					// Uses the same hex-to-Color conversion as COLOR, but sets the Swing
					// background.
					panel.setBackground(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("color")));
					panel.repaint();
				}	
				else if("FONT".equals(tmp))
				{
					String font_type=((Element)childNode).getAttribute("type");
					String style=((Element)childNode).getAttribute("style");
					int font_size=getInt(((Element)childNode).getAttribute("size"));
					// 0 equals Font.PLAIN, so a missing or unrecognized style falls back to plain
					// text.
					int font_style=0;
					if("bold".equals(style))
						font_style=Font.BOLD;
					else if("italic".equals(style))
						font_style=Font.ITALIC;
					else if("normal".equals(style))
						font_style=Font.PLAIN;
					// Example: type="Arial", style="bold", size="12" yields new Font("Arial",
					// Font.BOLD, 12).
					panel.setFont(new Font(font_type,font_style,font_size));
					StyleSheet stylesheet = new StyleSheet();
					panel.repaint();
				}	
				else if("TAB".equals(tmp))
					taborder=getInt(((Element)childNode).getAttribute("order"));
				else if("SHORTCUT".equals(tmp))
					shortcutkey=((Element)childNode).getAttribute("key");
				else if("BORDER".equals(tmp))
				{
					// BORDER and TRANSPARENT are kept as raw strings and are not applied to the
					// panel in this method.
					border=((Element)childNode).getAttribute("style");
					line=((Element)childNode).getAttribute("linesize");
				}
				else if("TRANSPARENT".equals(tmp))
					transparent=((Element)childNode).getAttribute("status");	
				else if("RANGE".equals(tmp))
				{
					int max=getInt(((Element)childNode).getAttribute("max"));
					int min=getInt(((Element)childNode).getAttribute("min"));
					panel.setMax(max);
					panel.setMin(min);	
				}
				else if("TITLE".equals(tmp))
				{
					String title=((Element)childNode).getAttribute("title");
					panel.setTitle(title);
				}
				else if("MARKS".equals(tmp))
				{
					double mark1=getDouble(((Element)childNode).getAttribute("mark1"));
					double mark2=getDouble(((Element)childNode).getAttribute("mark2"));
					panel.setMark1(mark1);
					panel.setMark2(mark2);
				}	
				else if("STEPS".equals(tmp))
				{
					// step1 goes to setFeinStep and step2 to setStep, the same mapping as in
					// processValues.
					int step1=getInt(((Element)childNode).getAttribute("step1"));
					int step2=getInt(((Element)childNode).getAttribute("step2"));
					panel.setFeinStep(step1);
					panel.setStep(step2);
				}	
				else if("COLOR".equals(tmp))
				{
					StyleSheet stylesheet = new StyleSheet();	
					panel.setBgColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("background")));
					panel.setLineColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("line")));
					panel.setNumberColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("font")));
				}		
			};	
		};
	};	
	
/**
 * Requires addChild to have created the panel first; the repaint shows the new value at once.
 */
public void setMeasuredValue(double value)
	{
		panel.setValue(value);
		panel.repaint();
	}

/**
 * Calls to place child components on this control are ignored; the gauge draws its own panel into
 * its parent in addChild.
 */
@Override
public void drawChild(Component comp, Object constr, Component tabComponent, int tabNr)
{
	return;
}

public String getValue()
{
	return value;
}

/**
 * Likewise ignored, so the panel leaves the parent only through remove.
 */
@Override
public void removeChild(Component comp)
{
	return;
}	
	
/**
 * Removes the panel from the parent and then removes the registered children.
 */
public void remove()
	{
		// Detaches the panel from the parent first, then lets the base class clear the registered
		// children.
		parent.removeChild(panel);
		removeChildren();
	}
	
/**
 * Reapplies a fresh VALUE document without recreating the panel or rereading properties.
 */
public void updateValue(Node values)
	{	
		processValues(values);	
	}
}
