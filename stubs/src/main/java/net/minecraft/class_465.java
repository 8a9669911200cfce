// Stand-in for Minecraft's HandledScreen: a screen over a screen handler, centred in the window.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    // Background, widgets, the slots, then the foreground relative to the panel.
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (class_1735 slot : field_2797.field_7761) {
            // Minecraft draws each slot's item and a highlight; this stub draws only an outline.
            context.method_49601(field_2776 + slot.x - 1, field_2800 + slot.y - 1, 18, 18, 0xFF8B8B8B);
        }
        context.translate(field_2776, field_2800);
        method_2388(context, mouseX, mouseY);
        context.translate(-field_2776, -field_2800);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

    // The name of the stack in the slot under the mouse.
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.x;
            int y = field_2800 + slot.y;
            if (slot.method_7681() && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                // Minecraft draws the stack's full tooltip box; this stub writes only the item's
                // name as plain text.
                class_2561 name = class_2561.method_43470(String.valueOf(slot.method_7677().method_7909()));
                context.method_51439(field_22793, name, mouseX + 12, mouseY - 12, 0xFFFFFF, true);
            }
        }
    }

    protected void method_37432() { }

    public final void tick() { method_37432(); }
}
