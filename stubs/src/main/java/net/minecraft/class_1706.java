// Stand-in for Minecraft's AnvilScreenHandler: combines two enchanted books as the anvil does.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

public class class_1706 extends class_4861 {
    private final class_3915 field_7770 = class_3915.create();

    public class_1706(int syncId, class_1661 playerInventory) { super(null, syncId, playerInventory); }

    public int getLevelCost() { return field_7770.get(); }

    // Each enchantment of the right book joins the left one: one level up when both hold it at the
    // same level, else the higher level, never past its max_level. Each level taken costs one.
    @Override
    public void updateResult() {
        class_1799 left = input.method_5438(0);
        class_1799 right = input.method_5438(1);
        class_1799 result = class_1799.field_8037;
        int cost = 0;
        if (left.method_31574(class_1802.field_8598) && right.method_31574(class_1802.field_8598)) {
            class_9304 merged = left.method_57825(class_9334.field_49643, class_9304.field_49385);
            for (Object2IntMap.Entry<class_6880<class_1887>> entry : right.method_57825(class_9334.field_49643, class_9304.field_49385).method_57539()) {
                int current = merged.getLevel(entry.getKey());
                int level = current == entry.getIntValue() ? current + 1 : Math.max(current, entry.getIntValue());
                level = Math.min(level, entry.getKey().value().maxLevel());
                merged = merged.with(entry.getKey(), level);
                cost += level;
            }
            result = left.method_7972();
            result.method_57379(class_9334.field_49643, merged);
        }
        output.method_5447(0, result);
        field_7770.method_17404(cost);
    }
}
