// Stand-in for Minecraft's ItemStack: an item, a count and its components.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

/**
 * An empty stack's item is null here, where Minecraft's is air. Component reads see only what was
 * set on the stack, not the item's default components that the game merges in. Damageability
 * depends only on the item's maximum damage, and the unbreakable component is ignored. Attribute
 * modifiers come only from the item's own list, with no enchantment effects. The tooltip is just
 * the name line plus the callback's lines, and the callback gets null for the context and the
 * tooltip type.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? null : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    public int getMaxCount() { return method_7960() ? 64 : item.getMaxCount(); }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 split = method_7972();
        split.count = taken;
        method_7939(count - taken);
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }

    public boolean method_31573(class_6862<class_1792> tag) { return !method_7960() && item.isIn(tag); }

    public boolean isSuitableFor(class_2680 state) { return !method_7960() && item.isSuitableFor(state); }

    public boolean method_7963() { return !method_7960() && item.getMaxDamage() > 0; }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value == null ? fallback : value;
    }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return (T) components.remove(type); }

    // The item's attribute modifiers for the slot the stack is in reach the consumer.
    public void applyAttributeModifiers(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (method_7960()) return;
        for (class_1792.Modifier entry : item.getAttributeModifiers()) {
            if (entry.slot() == slot) consumer.accept(entry.attribute(), entry.modifier());
        }
    }

    // The tooltip as the game builds it: the item's name, then what ItemTooltipCallback adds.
    public List<class_2561> getTooltip() {
        List<class_2561> lines = new java.util.ArrayList<>(List.of(class_2561.method_43470(String.valueOf(method_7909()))));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, null, null, lines);
        return lines;
    }

    @SuppressWarnings("unchecked")
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.put("id", class_7923.field_41178.getId(item).toString());
        nbt.method_10569("count", count);
        Map<String, Object> saved = new LinkedHashMap<>();
        components.forEach((type, value) -> {
            Codec<Object> codec = (Codec<Object>) type.getCodec();
            if (codec != null) saved.put(class_7923.field_49658.getId(type).toString(), codec.encode(value));
        });
        nbt.put("components", saved);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_1792 item = nbt.get("id") instanceof String id ? class_7923.field_41178.get(class_2960.of(id)) : null;
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        if (nbt.get("components") instanceof Map<?, ?> saved) {
            saved.forEach((id, tree) -> {
                class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.get(class_2960.of((String) id));
                if (type != null && type.getCodec() != null) stack.components.put(type, type.getCodec().decode(tree));
            });
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (components.isEmpty() ? "" : " " + components);
    }
}
