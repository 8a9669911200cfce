// Stand-in for Minecraft's DataComponentTypes: the vanilla components that the mod reads or writes.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    public static final class_9331<class_9304> ENCHANTMENTS = register("enchantments", class_9304.CODEC);
    public static final class_9331<class_9304> field_49643 = register("stored_enchantments", class_9304.CODEC);
    public static final class_9331<class_9300> field_49630 = register("unbreakable", class_9300.CODEC);

    private class_9334() { }

    private static <T> class_9331<T> register(String path, Codec<T> codec) {
        // Sets no packet codec, unlike Minecraft, whose components here have network codecs.
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path),
                class_9331.<T>method_57873().method_57881(codec).method_57880());
    }
}
