// Stand-in for Minecraft's SetEnchantmentsLootFunction: a book becomes an enchanted book that stores them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5642 {
    private class_5642() { }

    public static class class_6158 {
        private final Map<class_6880<class_1887>, class_5658> enchantments = new LinkedHashMap<>();

        public class_6158 method_35539(class_6880<class_1887> enchantment, class_5658 level) {
            enchantments.put(enchantment, level);
            return this;
        }

        class_1799 apply(class_1799 stack, class_47 context) {
            // A book becomes a new enchanted book that keeps only its count, unlike Minecraft,
            // which copies the book's other components to the new stack.
            class_1799 result = stack.method_31574(class_1802.field_8529) ? new class_1799(class_1802.field_8598, stack.method_7947()) : stack;
            class_9331<class_9304> type = result.method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.ENCHANTMENTS;
            class_9304 component = result.method_57825(type, class_9304.field_49385);
            for (Map.Entry<class_6880<class_1887>, class_5658> entry : enchantments.entrySet()) {
                component = component.with(entry.getKey(), entry.getValue().nextInt(context));
            }
            result.method_57379(type, component);
            return result;
        }
    }
}
