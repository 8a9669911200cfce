// Stand-in for Minecraft's DrawContext: draws into an image, and keeps each text it drew.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public record DrawnText(String text, int x, int y, int color) { }

    private final BufferedImage image;
    private final Graphics2D graphics;
    public final List<DrawnText> texts = new ArrayList<>();
    private int offsetX;
    private int offsetY;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(class_327.FONT);
    }

    public BufferedImage getImage() { return image; }

    /**
     * Minecraft's DrawContext moves drawing through its matrix stack; this stub keeps only a
     * whole-pixel offset.
     */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2) + offsetX, Math.min(y1, y2) + offsetY, Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51439(renderer, text, centerX - renderer.getWidth(text) / 2, y, color, true);
    }

    // A colour with no alpha draws opaque, as in the game; the shadow is a quarter as bright, one pixel off.
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        String string = text.getString();
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            graphics.drawString(string, x + 1 + offsetX, y + 1 + offsetY + renderer.ascent());
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(string, x + offsetX, y + offsetY + renderer.ascent());
        // Minecraft keeps no list of drawn texts; this stub also records each one at its shifted
        // position.
        texts.add(new DrawnText(string, x + offsetX, y + offsetY, argb));
        return x + renderer.getWidth(text);
    }
}
