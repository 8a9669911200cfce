// Stand-in for Minecraft's AbstractBlock and its Settings.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    // A block's codec makes the block again from default settings; it saves no fields.
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>() {
            @Override
            public void encode(B value, Map<String, Object> out) { }

            @Override
            public B decode(Map<String, Object> in) { return factory.apply(class_2251.method_9637()); }
        };
    }

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) { return null; }

    // A block entity goes with its block when another block takes the place.
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !state.method_27852(newState.method_26204())) {
            world.removeBlockEntity(pos);
        }
    }

    // The share of the block broken each tick: none for an unbreakable block, less without the right tool.
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = settings.hardness;
        if (hardness < 0.0F) return 0.0F;
        // Minecraft divides the player's mining speed by the hardness, then by 30 if the player
        // can harvest the block or 100 if not; this stub uses a speed of 1 and the tool
        // requirement alone, and gives 1 for zero hardness.
        return hardness == 0.0F ? 1.0F : 1.0F / hardness / (settings.requiresTool ? 100.0F : 30.0F);
    }

    public static class class_2251 {
        float hardness;
        float resistance;
        boolean requiresTool;
        boolean opaque = true;
        class_2498 sounds;
        ToIntFunction<class_2680> luminance = state -> 0;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_29292() {
            requiresTool = true;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_22488() {
            opaque = false;
            return this;
        }
    }
}
