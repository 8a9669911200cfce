// Stand-in for Minecraft's Element: a part of a screen that is drawn and can be clicked.
package net.minecraft;

public interface class_364 {
    void render(class_332 context);

    boolean mouseClicked(double x, double y);
}
