/*
 * Draws a vertical bar gauge on a Swing panel. The bar's height is value mapped linearly between
 * min and max, and the bar is filled with the color that a cold-to-warm gradient between the ue1
 * and ue2 levels has at the bar's top. Setters only store state, and paintComponent reads all of
 * it on every repaint. It recomputes hoehe from the panel height and renders into an off-screen
 * image before copying that image to the screen. When disabled, the image is grayscale and is then
 * lightened pixel by pixel through the inner LUT and RGBColor helpers.
 */
package de.quarofen;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class Balkendiagramm extends JPanel {
    private int radius;
    /**
     * Pixel height of the bar frame, set to 90% of the panel height at the start of every paint;
     * it is 0 until the first paint, so value() returns 0 before then.
     */
    private int hoehe;
    private int x;
    private int y;
    private Color warmColor;
    private Color kaltColor;
    /**
     * Fill for the empty part of the frame above the bar; null skips that fill.
     */
    private Color bgColor = Color.GREEN;
    private int min;
    private int max;
    /**
     * ue1 and ue2 are the values where the gradient starts in kaltColor and ends in warmColor;
     * each also gets a scale tick and label.
     */
    private int ue1;
    private int ue2;
    private int step;
    private double value;
    /**
     * Own copy of the enabled state, read by paintComponent to choose a grayscale image and the
     * lightening pass.
     */
    private boolean enabled = true;
    /**
     * Sets the Components enabled oder disabled
     * 
     * @param enabled The Components enabled value
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        this.enabled = enabled;
    }
    public void setUe1(int ue1) {
        this.ue1 = ue1;
    }
    public void setUe2(int ue2) {
        this.ue2 = ue2;
    }
    public void setStep(int step) {
        this.step = step;
    }
    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }
    public void setKaltColor(Color kaltColor) {
        this.kaltColor = kaltColor;
    }
    public void setWarmColor(Color warmColor) {
        this.warmColor = warmColor;
    }
    public void setMin(int min) {
        this.min = min;
    }
    public void setMax(int max) {
        this.max = max;
    }
    public void setValue(double value) {
        this.value = value;
        // Raising max keeps the bar inside its frame; the cast truncates, so value 120.0 makes max
        // 120.
        if (value > max) {
            max = (int) value;
        }
    }
    /**
     * Maps a value to a bar height in pixels, in proportion to its distance from min, so min maps
     * to 0 and max to hoehe. With hoehe 180, min 0 and max 90, value(45) is 90. If max equals min the result is
     * infinite, or NaN for v 0.
     */
    public double value(double v) {
        return 1.* hoehe / (max - min) * (v - min);
    }

    /**
     * Lookup table of 256 entries mapping a channel level x to a*x + b, truncated to int and
     * clamped to 0..255; each setter rebuilds the whole table.
     */
    public class LUT {
        private int [] daten;
        private double a =1.0;
        private double b =0.0;

        public LUT() {
            daten = new int [256];
            create();
        }
        /**
         * x must lie in 0..255, the table size.
         */
        public int getLUTValue(int x) {
            return daten [x];
        }

        public void setA(double a) {
            this.a = a;
            create();
        }

        public void setB(double b) {
            this.b = b;
            create();
        }

        private void create() {
            for (int x = 0; x <= 255;x ++) {
                // Example with a 0.12 and b 225: x 100 gives 237, and x 255 gives 255.6, truncated
                // to 255.
                daten [x] = (int) (a*x + b);
                if (daten [x] > 255) {
                    daten [x] = 255;
                }
                if (daten [x] < 0) {
                    daten [x] = 0;
                }
            }
        }
    }

    /**
     * Packs and unpacks a 0xAARRGGBB int; setRGB masks each channel to 8 bits and sets alpha to
     * 255.
     */
    public class RGBColor {
        private int farbe;

        public void setColor(int rgb) {
            farbe = rgb;
        }

        public int getRed() {
            return ((farbe >> 16) & 255); // 0x00FF0000
        }

        public int getGreen() {
            return ((farbe >> 8) & 255);  // 0x0000FF00
        }

        public int getBlue() {
            return ((farbe >> 0)  & 255); //  0x000000FF
        }

        public void setRGB(int r, int g, int b) {
            farbe = (255<<24) | ((r & 255) << 16) | ((g & 255) << 8) | ((b & 255)<<0);
        }

        public int getRGB() {
            return farbe;
        }
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = null;
        BufferedImage img = null;
        try {
            if (!enabled) {
                // A grayscale image turns the whole disabled drawing gray before the LUT pass
                // lightens it.
                img = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_BYTE_GRAY);
                g2 = img.createGraphics();
            }
            else {
                img = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
                g2 = img.createGraphics();
            }
            // Paints the panel background on g; all other drawing goes to the off-screen image.
            super.paintComponent(g);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.WHITE);
            g2.fillRect(0, 0, getWidth(), getHeight());
            // Moves the origin to a quarter of the width and 95% of the height, so the bar spans x
            // 0..width/2 and grows upward into negative y.
            g2.translate(getWidth() / 4, getHeight() * .95);

            hoehe = (int) (getHeight() * .9);

            double calculatedValue = value(value);

            if (bgColor != null) {
                g2.setColor(bgColor);
                // h is the empty part of the frame, from its top at -hoehe down to the bar top.
                int h = hoehe - (int) calculatedValue;
                g2.fillRect(0, -hoehe, getWidth() / 2, h);
                g2.setColor(Color.WHITE);
            }
            // The gradient runs vertically from the ue1 height to the ue2 height; GradientPaint
            // uses the end colors beyond those two points.
            GradientPaint gradient = new GradientPaint(0, (float) -value(ue1), kaltColor,
                    0, (float) -value(ue2), warmColor);
            g2.setPaint(gradient);
            g2.fillRect(0, (int) -calculatedValue, getWidth() / 2, (int) calculatedValue);
            // Reads the image pixel in the bar's middle column, one row below the bar top with the
            // translation undone, which is the gradient's color at the current value.
            int pixel = img.getRGB(getWidth() / 2, 1 + (int)(getHeight() * .95 - (int) calculatedValue));
            g2.setColor(new Color(pixel));
            // Repaints the bar in that single color, so the whole bar shows the color of its top.
            g2.fillRect(0, (int) -calculatedValue, getWidth() / 2, (int) calculatedValue);
            g2.setColor(Color.BLACK);
            g2.drawRect(0, -hoehe, getWidth() / 2, hoehe);
            Font font = new Font("Arial", Font.BOLD, hoehe / 20);
            g2.setFont(font);
            // An anonymous subclass is needed because FontMetrics is abstract; it measures strings
            // from the font alone.
            FontMetrics metrics = new FontMetrics(font) {};
            //Schrittweite abhängig von der Höhe
            int schritt = hoehe / (max - min) * step;
            //zeichne Skalierungsstriche
            g2.drawLine(0, 0, (int) (-getWidth() * .1), 0);
            // Ticks reach 10% of the width to the left of the frame at min (y 0), ue1, ue2 and
            // max.
            g2.drawLine(0, (int) -value(ue1), (int) (-getWidth() * .1), (int) -value(ue1));
            g2.drawLine(0, (int) -value(ue2), (int) (-getWidth() * .1), (int) -value(ue2));
            g2.drawLine(0, (int) -value(max), (int) (-getWidth() * .1), (int) -value(max));
            Rectangle2D bounds = metrics.getStringBounds(String.valueOf(min), null);
            int widthInPixels = (int) bounds.getWidth();
            int heightInPixels = (int) bounds.getHeight();
            // Each label is right-aligned to the tick's left end, and a third of its height is
            // added to the baseline so it sits roughly centered on the tick.
            g2.drawString(String.valueOf(min), (int) (-getWidth() * .1) - widthInPixels, heightInPixels / 3);
            bounds = metrics.getStringBounds(String.valueOf(ue1), null);
            widthInPixels = (int) bounds.getWidth();
            heightInPixels = (int) bounds.getHeight();
            g2.drawString(String.valueOf(ue1), (int) (-getWidth() * .1) - widthInPixels, (int) (-value(ue1) + heightInPixels / 3));
            bounds = metrics.getStringBounds(String.valueOf(ue2), null);
            widthInPixels = (int) bounds.getWidth();
            heightInPixels = (int) bounds.getHeight();
            g2.drawString(String.valueOf(ue2), (int) (-getWidth() * .1) - widthInPixels, (int) (-value(ue2) + heightInPixels / 3));
            bounds = metrics.getStringBounds(String.valueOf(max), null);
            widthInPixels = (int) bounds.getWidth();
            heightInPixels = (int) bounds.getHeight();
            g2.drawString(String.valueOf(max), (int) (-getWidth() * .1) - widthInPixels, (int) -value(max) + heightInPixels / 3);
            //Markierungsstrich
            g2.fillRect(0, (int) (-calculatedValue - 2), getWidth() / 2, 4);
            //Link Dreieck/Pfeil
            int [] xPoints = new int [14];
            int [] yPoints = new int [14];
            // With radius 30 and yPoints[0] equal to -1, the seven points are (0,-1), (15,-1),
            // (15,-4), (30,0), (15,4), (15,1) and (0,1), a 30-pixel arrow pointing right.
            radius = 30;
            xPoints[0] = 0;
            yPoints[0] = -radius / 20;
            xPoints[1] = (int) (radius * .5) + xPoints[0];
            yPoints[1] = yPoints[0];
            xPoints[2] = (int) (radius * .5) + xPoints[0] * 4;
            yPoints[2] = yPoints[0] * 4;
            xPoints[3] = radius;
            yPoints[3] = 0;
            xPoints[4] = (int) (radius * .5) - xPoints[0] * 4;
            yPoints[4] = -yPoints[0] * 4;
            xPoints[5] = (int) (radius * .5) - xPoints[0];
            yPoints[5] = -yPoints[0];
            xPoints[6] = -xPoints[0];
            yPoints[6] = -yPoints[0];
            // Shifts left by the arrow length and up to the bar top, so the left arrow's tip
            // touches the frame's left edge.
            g2.translate(-radius, (int) -calculatedValue);

            g2.fillPolygon(xPoints, yPoints, 7);
            //Rechts Dreieck/Pfeil
            xPoints[1] *= -1;
            xPoints[2] *= -1;
            xPoints[3] *= -1;
            xPoints[4] *= -1;
            xPoints[5] *= -1;
            xPoints[6] *= -1;
            // The origin moves from x -30 to width/2 + 30, so the mirrored tip at -30 lands on the
            // frame's right edge.
            g2.translate(getWidth() / 2 + radius * 2, 0);
            g2.fillPolygon(xPoints, yPoints, 7);

            if (!enabled) {
                LUT lut = new LUT();
                RGBColor color = new RGBColor();
                //to make the colors brighter
                lut.setA(0.12);
                lut.setB(225);

                int w = img.getWidth();
                for (int x = 0; x < w; x++) {
                    int h = img.getHeight();
                    for (int y = 0; y < h; y++) {
                        int rgb = img.getRGB(x, y);
                        color.setColor(rgb);
                        // The image is grayscale, so all three channels are equal and go through
                        // the same table.
                        color.setRGB(lut.getLUTValue(color.getRed()),
                                lut.getLUTValue(color.getGreen()),
                                lut.getLUTValue(color.getBlue()));
                        img.setRGB(x, y, color.getRGB());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        g.drawImage(img, 0, 0, this);
        g2.dispose();
    }
}
