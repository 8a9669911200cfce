// Stand-in for Minecraft's ScreenHandler: slots, tracked properties and inserting stacks into slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.of();
    private final List<class_3915> properties = new ArrayList<>();
    private final class_3917<?> type;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> getType() { return type; }

    public List<class_3915> getProperties() { return properties; }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    protected static void method_17361(class_3913 data, int expectedCount) {
        if (data.method_17389() < expectedCount) {
            throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + expectedCount);
        }
    }

    protected void method_17360(class_3913 data) {
        for (int i = 0; i < data.method_17389(); i++) {
            properties.add(class_3915.of(data, i));
        }
    }

    public boolean method_7604(class_1657 player, int id) { return false; }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /**
     * This does nothing here; Minecraft's screen handler gives back or drops the stack held on the
     * cursor when it closes.
     */
    public void method_7595(class_1657 player) { }

    // First into slots holding the same item, up to their limits, then into the first empty slot that takes it.
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.getMaxCount() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                // Only the items are compared here; Minecraft's screen handler also needs the two
                // stacks' components to be equal before it merges them.
                if (!target.method_7960() && target.method_7909() == stack.method_7909()) {
                    int room = Math.min(slot.getMaxItemCount(target), target.getMaxCount()) - target.method_7947();
                    int moved = Math.min(room, stack.method_7947());
                    if (moved > 0) {
                        target.method_7939(target.method_7947() + moved);
                        stack.method_7939(stack.method_7947() - moved);
                        slot.method_7668();
                        inserted = true;
                    }
                }
            }
        }
        for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
            class_1735 slot = field_7761.get(i);
            if (!slot.method_7681() && slot.method_7680(stack)) {
                slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.getMaxItemCount(stack))));
                inserted = true;
                break;
            }
        }
        return inserted;
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.canUse(player, block);
    }
}
