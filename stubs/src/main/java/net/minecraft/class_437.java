// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 title;
    public class_310 field_22787;
    protected class_327 field_22793;
    public int width;
    public int height;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.title = title; }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.width = width;
        this.height = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() { }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        children.forEach(child -> child.render(context));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Minecraft draws a gradient or blurs the world behind the screen; this stub fills one
        // flat colour.
        context.method_25294(0, 0, width, height, 0xC0101010);
    }

    public boolean mouseClicked(double x, double y) {
        return children.stream().anyMatch(child -> child.mouseClicked(x, y));
    }
}
