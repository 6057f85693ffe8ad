/*
 * Draws a round dial gauge on a Swing panel: a filled disc with an outline, major and minor ticks
 * with labels from min to max, an extra scale for -1 to 0 near the bottom, a band between mark1
 * and mark2, and a hollow needle for value. Setters only store state, and paintComponent reads it
 * on every repaint. It sizes the dial from the panel and turns every value into a screen angle
 * through valueToGrad. The needle appears only after setValue, because value starts at
 * Double.MAX_VALUE. When disabled, the dial uses grays in place of the configured colors and
 * leaves out the band.
 */
package de.quarofen;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class Kreisdiagramm extends JPanel {
    private int radius;
    /**
     * Degrees swept from min to max; with verschiebung 120 the scale runs clockwise on screen from
     * 120 degrees (lower left) to 420, which is 60 degrees (lower right).
     */
    private float bogen = 300f;
    /**
     * x and y are never assigned, so they stay 0 and the disc is centered on the translated
     * origin.
     */
    private int x;
    private int y;
    private Color bgColor;
    private Color lineColor;
    private Color numberColor;
    private int min;
    private int max;
    private int step;
    private int feinStep;
    private double value = Double.MAX_VALUE;
    private double mark1;
    private double mark2;
    /**
     * Angle of min in degrees, measured clockwise from the positive x axis because screen y points
     * down; the negative scale ends here.
     */
    private final int verschiebung = 120;	
    private boolean enabled = true;
    private String title = "";

    public void setLineColor(Color c) {
        this.lineColor = c;
    }

    public void setNumberColor(Color c) {
        this.numberColor = c;
    }

    /**
     * Sets the Components enabled oder disabled
     * 
     * @param enabled The Components enabled value
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setMark1(double mark) {
        this.mark1 = mark; 
    }

    public void setMark2(double mark) {
        this.mark2 = mark;
    }

    public void setFeinStep(int feinStep) {
        this.feinStep = feinStep;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Sets Title for the Kreisdiagramm.
     * 
     * @param title The title for the Kreisdiagramm
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the title.
     */
    public String getTitle(){
        return this.title;
    }

    //wandle einen Wert in grad um
    private double valueToGrad(double value) {
        // Negative values use 30 degrees per unit below 120 and are cut to whole degrees: -1 gives
        // 90 (straight down) and -0.5 gives 105.
        if (value < 0) {
            return (int) (verschiebung - value * -30);
        }
        // Example with min 0 and max 10: 300 / 10 * 5 + 120 gives 270 for value 5, straight up.
        return bogen / (max - min) * (value - min) + verschiebung;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        BufferedImage img = null;
        // g2 is a copy of the passed Graphics, so the translate and rotate below do not act on g.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.translate(getWidth()/2, getHeight()/2);  

        // The radius is 80% of half the smaller side, so a 400x300 panel gives 120.
        radius = getWidth() > getHeight() ? (int) (getHeight() / 2 * .8) : (int) (getWidth() / 2 * .8);
        double grad = valueToGrad(value);

        // Paint the Circle
        if (!enabled) {
            g2.setColor(Color.LIGHT_GRAY);
        }
        else {
            g2.setColor(bgColor);
        }
        g2.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);

        // The band needs mark2 above mark1 and is skipped when disabled.
        if (mark2 > mark1 & enabled) {	
            if (!enabled) {
                g2.setColor(Color.LIGHT_GRAY.brighter());
            }
            else {
                g2.setColor(Color.GREEN);
            }
            // fillArc counts degrees counterclockwise, so negating the valueToGrad angles matches
            // the clockwise scale; the negative extent sweeps clockwise from mark1 to mark2.
            g2.fillArc(-radius, -radius, radius * 2, radius * 2, 
                    (int) -valueToGrad(mark1), (int) -valueToGrad(mark2) + 
                    (int) valueToGrad(mark1));
            if (!enabled) {
                g2.setColor(Color.LIGHT_GRAY);
            }
            else {
                g2.setColor(bgColor);
            }
            // A segment at 80% radius in the background color covers the band's inner part and
            // leaves only an outer ring; it starts 1 degree before mark1 and ends 4 degrees past
            // mark2.
            g2.fillArc((int) (-radius*.8), (int) (-radius *.8), (int) (radius * 1.6 ), 
                    (int)  (radius * 1.6), 

                    (int) -valueToGrad(mark1) + 1, (int) -valueToGrad(mark2) + 
                    (int) valueToGrad(mark1) - 5);
        }
        g2.setStroke(new BasicStroke(4)); 

        if (!enabled) {
            g2.setColor(Color.GRAY);
        }
        else {
            g2.setColor(lineColor);
        }
        //Paint the outlining Ring	
        g2.drawOval(x - radius, y - radius, 2 * radius, 2 * radius);
        g2.setColor(Color.BLACK);

        //Draw the Center of the Disagramm		
        g2.fillOval(-radius / 10, -radius / 10, radius / 5, radius / 5);

        //Size of the small rsp. the big Ticks
        int strichLaenge = radius / 5;
        int i;

        //Draw Writing on the Diagramm	
        Font font = new Font("Arial", Font.BOLD, radius / 7);
        Font fontKlein = new Font("Arial", Font.PLAIN, radius / 15);
        g2.setFont(font);
        FontMetrics metrics = new FontMetrics(font) {};
        FontMetrics metricsKlein = new FontMetrics(fontKlein){};

        g2.setStroke(new BasicStroke(2));

        //Title Text
        if ("".equals(title)){
            if (max == 10) {
                title = "ND";
            }
            else if (max == 35) {
                title = "HD";
            }
        }
        // Centered horizontally, half a radius above the center.
        g2.drawString(title , (int) (-metrics.getStringBounds(title, null).getWidth()) / 2 ,
                - radius / 2);

        // Major ticks and bold labels go at min, min+step and so on up to max; a max that the
        // steps do not reach exactly gets no tick.
        for (i = min; i <= max; i += step) {

            if (!enabled) {
                g2.setColor(Color.GRAY);
            }
            else {
                g2.setColor(lineColor);
            }	
            //large Line
            g2.drawLine((int) ((radius - strichLaenge) * Math.cos(Math.toRadians(valueToGrad(i)))), 
                    (int) ((radius - strichLaenge) * Math.sin(Math.toRadians(valueToGrad(i)))),
                    (int) (radius * Math.cos(Math.toRadians(valueToGrad(i)))), 
                    (int) (radius * Math.sin(Math.toRadians(valueToGrad(i)))));

            //small Lines
            if (i + step <= max) {
                for (int j = 1; j < feinStep; ++j) {
                    double winkel = Math.toRadians(valueToGrad(i + step / (double) feinStep * j));
                    if (!enabled) {
                        g2.setColor(Color.GRAY);
                    }
                    else {
                        g2.setColor(lineColor);
                    }
                    g2.drawLine((int) ((radius - strichLaenge / 2) * Math.cos(winkel)), 
                            (int) ((radius - strichLaenge / 2) * Math.sin(winkel)),
                            (int) (radius * Math.cos(winkel)), 
                            (int) (radius * Math.sin(winkel)));


                    // This is integer division. When one minor step is under 0.95 or not a whole
                    // number, the label is recomputed with two decimals. For example, step 1
                    // and feinStep 4 give 0.25, 0.5 and 0.75.
                    String anzeige = String.valueOf(i + step / feinStep * j);
                    if (Math.round(10 * step / (double) feinStep) / 10 == 0 || step % feinStep != 0) {
                        anzeige = String.valueOf(Math.round(100 * (i + 1 * step / (double) feinStep * j)) / 100D);
                    }
                    Rectangle2D bounds = metricsKlein.getStringBounds(anzeige, null);
                    int widthInPixels = (int) bounds.getWidth();
                    int heightInPixels = (int) bounds.getHeight();	
                    g2.setColor(numberColor);
                    g2.setFont(fontKlein);
                    // The placement pushes text outward: on the right side (cos 1) the label
                    // starts at the point and on the left side (cos -1) it ends there, and sin
                    // likewise puts the label below bottom points and above top points.
                    g2.drawString(anzeige, (int) ((radius + strichLaenge / 4) * Math.cos(winkel)
                            + Math.cos(winkel) * widthInPixels / 2 - widthInPixels / 2),
                            (int) ((radius + strichLaenge / 4) * Math.sin(winkel) 
                                    + Math.sin(winkel) * heightInPixels / 2 + heightInPixels / 2));
                }
            }
            //Numbers
            Rectangle2D bounds = metrics.getStringBounds(String.valueOf(i), null);
            int widthInPixels = (int) bounds.getWidth();
            int heightInPixels = (int) bounds.getHeight();	
            g2.setColor(numberColor);
            g2.setFont(font);
            double winkel = Math.toRadians(valueToGrad(i));
            // Same outward placement as the minor labels, half a tick length beyond the rim.
            g2.drawString(String.valueOf(i), (int) ((radius + strichLaenge / 2)
                    * Math.cos(winkel) + Math.cos(winkel) * widthInPixels / 2 - widthInPixels / 2),
                    (int) ((radius + strichLaenge / 2) * Math.sin(winkel) 
                            + Math.sin(winkel) * heightInPixels / 2 + heightInPixels / 2));
        }

        //Draw lower "-1"
        g2.setFont(font);
        Rectangle2D bounds = metrics.getStringBounds( "-1", null);
        // The -1 label starts at x 0 below the bottom of the dial, where valueToGrad(-1) is 90
        // degrees.
        g2.drawString("-1", 0, (int) (radius + strichLaenge / 2 + bounds.getWidth() / 2 
                + bounds.getHeight() / 2));

        if (!enabled) {
            g2.setColor(Color.GRAY);
        }
        else {
            g2.setColor(lineColor);
        }
        //Draw the lower large Line
        g2.drawLine(0, radius - strichLaenge, 0, radius);

        //Draw the negative Values
        g2.setFont(fontKlein);
        g2.setStroke(new BasicStroke(1));
        // Of 90, 93 ... 117, only 96, 105 and 114 get a tick, the angles of -0.8, -0.5 and -0.2.
        for (i = 90; i < verschiebung; i += 3) {
            if (i == 96|| i ==  105 || i == 114) {		
                if (!enabled) {
                    g2.setColor(Color.GRAY);
                }
                else {
                    g2.setColor(lineColor);
                }
                g2.drawLine((int) ((radius - strichLaenge / 2) * Math.cos(Math.toRadians(i))), 
                        (int) ((radius - strichLaenge / 2) * Math.sin(Math.toRadians(i))),
                        (int) (radius * Math.cos(Math.toRadians(i))), 
                        (int) (radius * Math.sin(Math.toRadians(i))));
                // (i - 90) / 3 is integer division: 96 gives 2, so the label is -(10 - 2) / 10 =
                // -0.8.
                bounds = metricsKlein.getStringBounds(String.valueOf(-(10 - Math.round((i - 90) / 3)) / 10D), null);
                int widthInPixels = (int) bounds.getWidth();
                int heightInPixels = (int) bounds.getHeight();	
                g2.setColor(numberColor);
                if (i > 90) { 	

                    g2.drawString(String.valueOf(-(10 - Math.round((i - 90) / 3)) / 10D), (int) ((radius + strichLaenge / 4) 
                            * Math.cos(Math.toRadians(i)) + Math.cos(Math.toRadians(i))
                            * widthInPixels / 2 - widthInPixels / 2),
                            (int) ((radius + strichLaenge / 4) * Math.sin(Math.toRadians(i))
                                    + Math.sin(Math.toRadians(i)) * heightInPixels / 2 + heightInPixels / 2));
                }
            }
        }
        if (value != Double.MAX_VALUE) {
            // Rotating by the value's angle lets the needle be built along the positive x axis.
            g2.rotate(Math.toRadians(grad));
            int xPoints [] = new int [14];
            int yPoints [] = new int [14];
            // With radius 120, the outer needle is (0,-6), (69,-6), (69,-12), (96,0), (69,12),
            // (69,6) and (0,6).
            xPoints [0] =  0;
            yPoints [0] = -radius / 20;
            xPoints [1] =  (int) (radius * .58) + xPoints [0]; 
            yPoints [1] =  yPoints [0];
            xPoints [2] =  (int) (radius * .58) + xPoints [0] * 2;
            yPoints [2] =  yPoints [0] * 2;
            xPoints [3] =  (int) (radius * .8);
            yPoints [3] =  0;
            xPoints [4] =  (int) (radius * .58) - xPoints [0] * 2;
            yPoints [4] =  -yPoints [0] * 2;
            xPoints [5] =  (int) (radius * .58) - xPoints [0];
            yPoints [5] =  -yPoints [0];
            xPoints [6] =  -xPoints [0];
            yPoints [6] =  -yPoints [0];

            if (!enabled) {
                g2.setColor(Color.GRAY);
            }
            else {
                g2.setColor(lineColor);
            }
            // This uses the color and rotation just set.
            g2.fillPolygon(xPoints, yPoints, 7);		
            // A smaller copy in the background color is drawn over the outer needle and leaves a
            // rim of it visible, giving a hollow needle.
            xPoints [0] =  0;
            yPoints [0] = -radius / 30;
            xPoints [1] =  (int) (radius * .6) + xPoints [0]; 
            yPoints [1] =  yPoints [0];
            xPoints [2] =  (int) (radius * .6) + xPoints [0] * 2;
            yPoints [2] =  yPoints [0] * 2;
            xPoints [3] =  (int) (radius * .75);
            yPoints [3] =  0;
            xPoints [4] =  (int) (radius * .6) - xPoints [0] * 2;
            yPoints [4] =  -yPoints [0] * 2;
            xPoints [5] =  (int) (radius * .6) - xPoints [0];
            yPoints [5] =  -yPoints [0];
            xPoints [6] =  -xPoints [0];
            yPoints [6] =  -yPoints [0];	

            int rand = 5;
            if (!enabled) {
                g2.setColor(Color.LIGHT_GRAY);
            }
            else {
                g2.setColor(bgColor);
            }
            g2.fillPolygon(xPoints, yPoints, 7);
        }
        g2.dispose();
    }
}
