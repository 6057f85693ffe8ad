/*
 * Builds a bar diagram display object from an XML description and places it on its parent mask.
 * addChild creates the Balkendiagramm panel, reads the PROPERTIES and EVENTS children into fields
 * and panel settings, applies the tooltip and the VALUE data, then hands the panel to the parent
 * with constraints built from the parsed position and size. processValues finds the enclosing
 * mask, applies the VALUE entry for this control, and fires the stored onShow/onHide actions when
 * visibility changes. updateValue reuses processValues for later data, and setMeasuredValue pushes
 * live readings straight to the panel.
 */
package lorreVel.components.clientside;

import de.quarofen.Balkendiagramm;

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

public class BarDiagramControl extends DisplayObject
{
 	/**
 	 * Created lazily in addChild. processProperties, processValues, setMeasuredValue and remove
 	 * all dereference it, so addChild must run first.
 	 */
 	Balkendiagramm panel;

    int min_height;
    int min_width;
    int max_height;
    int max_width;
    int textXPos = 10,
        textYPos = 10;
    double limit_min = 0,
           limit_max = 0,
           range_min = 0,
           range_max = 0;
       /**
        * Action names come from processEvents and stay null when the matching event element is
        * absent. processValues fires only onShow and onHide.
        */
       String    onShow = null,
              onHide = null,
              onPost = null,
              onClick = null,
              onItem = null,
              tooltip = null,
              shortcutkey = null;
       private int taborder = 0;
       /**
        * value keeps "" for getValue, and line starts as "0" until a BORDER element supplies
        * linesize.
        */
       String    border = null,
              transparent = null,
              line = "0",
              value = "";

    public BarDiagramControl()
    {
        // Leaves parent and topFrame unset, yet addChild, processValues and remove dereference
        // parent, so it must be assigned before those calls.
        super(null, null);
    }

    public BarDiagramControl(DisplayObject parent, MainContainerInterface topFrame)
    {
        super(parent, topFrame);
    }

    public void addChild(Node xmlElement, Node values)
    {
        // Text and comment nodes are ignored; only an element describes a control.
        if (xmlElement.getNodeType() != Node.ELEMENT_NODE)
        { return; }

        // A repeated addChild keeps the existing panel, so settings from earlier calls remain
        // unless overwritten.
        if (panel == null)
        { panel = new Balkendiagramm(); }

        //Kind Elemente abarbeiten
        Node childNode;
        NodeList nodes = xmlElement.getChildNodes();
        // Children are handled in document order. Because several properties write to the panel,
        // the panel must already exist here.
        for (int i = 0; i < nodes.getLength(); i++)
        {
            childNode = nodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE)
            {
                // Process Properties
                if ("PROPERTIES".equals(((Element)childNode).getNodeName()))
                { processProperties(childNode); }

                // Process Events
                else if ("EVENTS".equals(((Element)childNode).getNodeName()))
                { processEvents( childNode ); }
            }
        }
        // The tooltip is applied after the loop because it is only collected while PROPERTIES is
        // processed.
        if (tooltip != null)
        { panel.setToolTipText(tooltip); }

        panel.setOpaque(false);
        // Values come after properties, so a RANGE, MARKS, STEP or COLOR inside VALUE overrides
        // the same element given under PROPERTIES.
        processValues(values);

        // Panel dem Parent (mask) hinzufügen
        parent.drawChild( panel, new ResizableXYConstraints(this.x, this.y,
                                                            this.width, this.height ), panel, -1);
    }

    public void processValues(Node values)
    {
        DisplayObject tempparent = parent;

        // Climbs to the nearest MaskObject or MaskControlObject so the lookup can use that mask's
        // instance name. For a control placed directly on a mask, the loop does not run.
        while (!(tempparent instanceof MaskObject) && !(tempparent instanceof MaskControlObject))
        { tempparent = tempparent.parent; }

        // Passes the VALUE tag with the mask instance name and this control's instance name; a
        // null result leaves the panel unchanged.
        Node valueNode = this.getNode(values, "VALUE",
                                      "mask_instance", tempparent.instanceName,
                                      "control", instanceName);

        if (valueNode != null)
        {
            if (valueNode.getNodeType() != Node.ELEMENT_NODE)
            { return; }

            //Kind Elemente abarbeiten
            Node childNode;
            NodeList nodes = valueNode.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++)
            {
                childNode = nodes.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE)
                {
                    String tmp = ((Element) childNode).getNodeName();

                    if ("RANGE".equals(tmp))
                    {
                        // The min and max attributes go through getInt before being passed as
                        // bounds to the panel.
                        int max = this.getInt(((Element)childNode).getAttribute("max"));
                        int min = this.getInt(((Element)childNode).getAttribute("min"));

                        panel.setMax(max);
                        panel.setMin(min);
                    }
                    else if ("MARKS".equals(tmp))
                    {
                        int mark1 = this.getInt(((Element)childNode).getAttribute("mark1"));
                        int mark2 = this.getInt(((Element)childNode).getAttribute("mark2"));

                        // mark1 goes to setUe1 and mark2 to setUe2, in that order.
                        panel.setUe1(mark1);
                        panel.setUe2(mark2);
                    }
                    else if ("STEP".equals(tmp))
                    {
                        int step = this.getInt(((Element)childNode).getAttribute("step"));
                        panel.setStep(step);
                    }
                    else if ("COLOR".equals(tmp))
                    {
                        // Colours are written without the leading '#', which is added here; for
                        // example, warm="ff0000" becomes "#ff0000" before StyleSheet.stringToColor
                        // parses it.
                        StyleSheet stylesheet = new StyleSheet();
                        panel.setWarmColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("warm")));
                        panel.setKaltColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("cold")));
                        panel.setBgColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("bg")));
                    }
                    else if ("VISIBLE_STATUS".equals(tmp))
                    {
                        // "disabled" keeps the panel visible but inactive, "enabled" shows and
                        // activates it, and "hidden" only hides it; any other status changes
                        // nothing except the repaint below.
                        String status = ((Element) childNode).getAttribute("status");
                        if ("disabled".equals(status))
                        {
                            panel.setEnabled(false);
                            panel.setVisible(true);

                            // Disabling fires onHide even though the panel stays visible. The
                            // action goes to the direct parent cast to MaskObject, not to the mask
                            // found by the loop above.
                            if (onHide != null)
                            { ((MaskObject)parent).throwAction(onHide); }
                        }
                        else if ("enabled".equals(status))
                        {
                            panel.setVisible(true);
                            panel.setEnabled(true);

                            if (onShow != null)
                            { ((MaskObject)parent).throwAction(onShow); }
                        }
                        else if ("hidden".equals(status))
                        {
                            panel.setVisible(false);

                            if (onHide != null)
                            { ((MaskObject)parent).throwAction(onHide); }
                        }
                        // Runs after every VISIBLE_STATUS element, including one with an
                        // unrecognised status.
                        panel.repaint();
                    }
                }
            }
        }
    }

    /**
    @param xmlElement definiert einen Eintrag für ein EVENTS Objekt
     */
    public void processEvents(Node xmlElement)
    {
        // Only the action attribute is kept, and a later element with the same tag replaces the
        // earlier action.
        if (xmlElement.getNodeType() != Node.ELEMENT_NODE)
        { return; }

        //Kind Elemente abarbeiten
        Node childNode;
        NodeList nodes = xmlElement.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            childNode = nodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE)
            {
                String tmp = ((Element) childNode).getNodeName();

                // ONSHOW and ONHIDE are used by processValues; ONPOST and ONCLICK are only stored.
                if ("ONSHOW".equals(tmp))
                { this.onShow = ((Element) childNode).getAttribute("action"); }

                else if ("ONHIDE".equals(tmp))
                { this.onHide = ((Element) childNode).getAttribute("action"); }

                else if ("ONPOST".equals(tmp))
                { this.onPost = ((Element) childNode).getAttribute("action"); }

                else if ("ONCLICK".equals(tmp))
                { this.onClick = ((Element) childNode).getAttribute("action"); }
            }
        }
    }

   /**
    @param xmlElement definiert einen Eintrag für ein Properties Objekt
    */
    public void processProperties(Node xmlElement)
    {
       if (xmlElement.getNodeType() != Node.ELEMENT_NODE)
       { return; }


       //Kind Elemente abarbeiten
       Node childNode;
       NodeList nodes = xmlElement.getChildNodes();
       for (int i = 0; i < nodes.getLength(); i++) {
           childNode = nodes.item(i);

           if (childNode.getNodeType() == Node.ELEMENT_NODE)
           {
               String tmp = ((Element) childNode).getNodeName();

               // Size / Position
               if ("POSITION".equals(tmp))
               {
                       // x and y are inherited fields that addChild later reads for the layout
                       // constraints.
                       this.x = this.getInt( ((Element) childNode).getAttribute("left") );
                       this.y = this.getInt( ((Element) childNode).getAttribute("top") );
               }

               else if ("SIZE".equals(tmp))
               {
                       this.width = this.getInt( ((Element) childNode).getAttribute("width") );
                       this.height = this.getInt( ((Element)childNode).getAttribute("height") );
               }

               else if ("TOOLTIP".equals(tmp))
               { this.tooltip = ((Element) childNode).getAttribute("text"); }

               else if ("BACKGROUND".equals(tmp))
               {
                   StyleSheet stylesheet = new StyleSheet();
                   // The '#' is prepended for stringToColor, as with the VALUE colours.
                   this.panel.setBackground(stylesheet.stringToColor("#" + ((Element) childNode).getAttribute("color") ));
                   panel.repaint();
               }
               else if ("FONT".equals(tmp))
               {
                   String font_type = ((Element)childNode).getAttribute("type");
                   String style = ((Element)childNode).getAttribute("style");
                   int font_size = this.getInt(((Element)childNode).getAttribute("size"));
                   int font_style = 0;

                   // Only bold, italic and normal are mapped. Any other style keeps 0, which
                   // equals Font.PLAIN, so for example "oblique" gives a plain font.
                   if ("bold".equals(style)) font_style = Font.BOLD;
                   else if ("italic".equals(style)) font_style = Font.ITALIC;
                   else if ("normal".equals(style)) font_style = Font.PLAIN;
                   this.panel.setFont(new Font(font_type, font_style, font_size));
                   StyleSheet stylesheet = new StyleSheet();
                   panel.repaint();
               }
               else if ("TAB".equals(tmp))
               { this.taborder = this.getInt(((Element)childNode).getAttribute("order")); }

               else if ("SHORTCUT".equals(tmp))
               { this.shortcutkey = ((Element)childNode).getAttribute("key"); }

               else if ("BORDER".equals(tmp))
               {
                   this.border = ((Element)childNode).getAttribute("style");
                   // linesize replaces the default "0" in line.
                   this.line = ((Element)childNode).getAttribute("linesize");
               }
               else if ("TRANSPARENT".equals(tmp))
               { this.transparent = ((Element)childNode).getAttribute("status"); }

               else if ("RANGE".equals(tmp))
               {
                   // Same handling as RANGE in processValues, which runs later and therefore wins
                   // if both are present.
                   int max = this.getInt(((Element)childNode).getAttribute("max"));
                   int min = this.getInt(((Element)childNode).getAttribute("min"));

                   panel.setMax(max);
                   panel.setMin(min);
               }
               else if ("MARKS".equals(tmp))
               {
                   int mark1 = this.getInt(((Element)childNode).getAttribute("mark1"));
                   int mark2 = this.getInt(((Element)childNode).getAttribute("mark2"));

                   panel.setUe1(mark1);
                   panel.setUe2(mark2);
               }
               else if ("STEP".equals(tmp))
               {
                   int step = this.getInt(((Element)childNode).getAttribute("step"));
                   panel.setStep(step);
               }
               else if ("COLOR".equals(tmp))
               {
                   StyleSheet stylesheet = new StyleSheet();
                   panel.setWarmColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("warm")));
                   panel.setKaltColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("cold")));
                   panel.setBgColor(stylesheet.stringToColor("#" + ((Element)childNode).getAttribute("bg")));
               }
           }
       }
    }

    /**
     * Passes the reading to the panel unchanged and repaints; the panel must already exist.
     */
    public void setMeasuredValue(double value)
    {
       panel.setValue(value);
       panel.repaint();
    }

    /**
     * The diagram has no child controls, so there is nothing to lay out.
     */
    public void drawChild(Component comp, Object constr, Component tabComponent, int tabNr)
    {
       // Nothing to do here
    }

    /**
 **@return value
     */
    public String getValue()
    { return value; }

    /**
     * Left empty, as drawChild adds nothing that could be removed.
     */
    public void removeChild(Component comp)
    { }

    public void remove()
    {
       // The panel is detached from the parent first, then the inherited removeChildren clears
       // this object's children.
       parent.removeChild(this.panel);
       this.removeChildren();
    }

    /**
     * Only the elements present in the new VALUE entry change the panel; settings not mentioned
     * keep their previous values.
     */
    public void updateValue(Node values)
    { processValues(values); }

}
