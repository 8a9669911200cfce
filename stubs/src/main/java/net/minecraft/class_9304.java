// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantments and their levels, in order.
package net.minecraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.DataRegistries;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntLinkedOpenHashMap<>());
    public static final Codec<class_9304> CODEC = Codec.of(class_9304::toTree, class_9304::fromTree);

    private final Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments;

    /**
     * Levels are not range-checked here, unlike Minecraft, whose component rejects levels outside
     * 0 to 255, and there is no show-in-tooltip flag either.
     */
    private class_9304(Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments) {
        this.enchantments = enchantments;
    }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return enchantments.object2IntEntrySet(); }

    public int getLevel(class_6880<class_1887> enchantment) { return enchantments.getInt(enchantment); }

    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Object2IntLinkedOpenHashMap<class_6880<class_1887>> copy = new Object2IntLinkedOpenHashMap<>(enchantments);
        copy.put(enchantment, level);
        return new class_9304(copy);
    }

    private static Object toTree(class_9304 component) {
        Map<String, Object> levels = new LinkedHashMap<>();
        for (Object2IntMap.Entry<class_6880<class_1887>> entry : component.method_57539()) {
            levels.put(((class_6880.class_6883<class_1887>) entry.getKey()).key().value().toString(), entry.getIntValue());
        }
        return levels;
    }

    private static class_9304 fromTree(Object tree) {
        class_9304 component = field_49385;
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) tree).entrySet()) {
            class_6880<class_1887> enchantment = DataRegistries.INSTANCE.method_46762(class_7924.field_41265)
                    .method_46747(class_5321.method_29179(class_7924.field_41265, class_2960.of((String) entry.getKey())));
            component = component.with(enchantment, ((Number) entry.getValue()).intValue());
        }
        return component;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9304 component && enchantments.equals(component.enchantments);
    }

    @Override
    public int hashCode() { return enchantments.hashCode(); }
}
