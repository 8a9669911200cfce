// Stand-in for Minecraft's UnbreakableComponent.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9300(boolean showInTooltip) {
    /**
     * The value maps straight to a boolean, whereas Minecraft's codec uses a map with an optional
     * show_in_tooltip field defaulting to true.
     */
    public static final Codec<class_9300> CODEC = Codec.of(value -> value.showInTooltip, tree -> new class_9300((Boolean) tree));
}
