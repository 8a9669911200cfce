// Stand-in for Minecraft's TextRenderer: measures text with a plain AWT font.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class class_327 {
    public static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
    private static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT);

    public int getWidth(class_2561 text) { return METRICS.stringWidth(text.getString()); }

    public int ascent() { return METRICS.getAscent(); }
}
