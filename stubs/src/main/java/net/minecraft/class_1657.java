// Stand-in for Minecraft's PlayerEntity: inventory, XP level, creative mode, messages and the open screen handler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    public record Message(class_2561 text, boolean overlay) { }

    private final class_1661 inventory = new class_1661(this);
    private final String name;
    public final List<Message> messages = new ArrayList<>();
    public int field_7520;
    public boolean creative;
    public float attackCooldownProgress = 1.0F;
    public class_1703 currentScreenHandler;
    private int syncId;

    public class_1657(class_1937 world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() { return name; }

    public class_1661 method_31548() { return inventory; }

    public boolean method_7337() { return creative; }

    /**
     * This ignores baseTime and returns attackCooldownProgress as it was set; Minecraft's player
     * works the value out from the ticks since its last attack.
     */
    public float method_7261(float baseTime) { return attackCooldownProgress; }

    public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(new Message(message, overlay)); }

    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        closeHandledScreen();
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        currentScreenHandler = handler;
        return OptionalInt.of(syncId);
    }

    public void closeHandledScreen() {
        if (currentScreenHandler != null) {
            currentScreenHandler.method_7595(this);
            // No handler is left open here; Minecraft's player falls back to its own inventory
            // screen handler rather than null.
            currentScreenHandler = null;
        }
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(slot == class_1304.MAINHAND ? inventory.selectedSlot : slot.inventoryIndex);
    }

    @Override
    public void equipStack(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot == class_1304.MAINHAND ? inventory.selectedSlot : slot.inventoryIndex, stack);
    }
}
