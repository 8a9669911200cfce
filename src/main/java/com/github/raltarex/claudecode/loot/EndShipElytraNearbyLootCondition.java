/*
 * Loot condition with no settings that passes only if an item frame holding the field_8833 item
 * lies within a fixed box around the loot origin. Loot pools attach it through builder, and its
 * type comes from ClaudeLootConditions.
 */
package com.github.raltarex.claudecode.loot;

import com.mojang.serialization.MapCodec;

import java.util.Set;

import net.minecraft.class_1533;
import net.minecraft.class_169;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5575;

public final class EndShipElytraNearbyLootCondition implements class_5341 {
    /**
     * A unit codec: the condition has no fields, so every decoded instance is a fresh, identical
     * object.
     */
    public static final MapCodec<EndShipElytraNearbyLootCondition> CODEC =
        MapCodec.unit(EndShipElytraNearbyLootCondition::new);

    @Override
    public class_5342 method_29325() {
        return ClaudeLootConditions.END_SHIP_ELYTRA_NEARBY;
    }

    @Override
    public Set<class_169<?>> method_293() {
        // Declares field_24424 as required, the same parameter test reads as its origin.
        return Set.of(class_181.field_24424);
    }

    // Passes when an item frame holding an elytra is within the search box around the loot origin.
    @Override
    public boolean test(class_47 context) {
        class_243 origin = context.method_296(class_181.field_24424);
        // The box is built from the origin with extents 24, 16 and 24 along its three axes.
        class_238 searchBox = class_238.method_30048(origin, 24.0, 16.0, 24.0);
        // Passes as soon as the entity search returns any matching frame; several frames count the
        // same as one.
        return !context.method_299()
            .method_18023(class_5575.method_31795(class_1533.class), searchBox, itemFrame ->
                itemFrame.method_6940().method_31574(class_1802.field_8833))
            .isEmpty();
    }

    /**
     * Returns the constructor reference as a class_210 so loot pool builders can attach the
     * condition directly.
     */
    public static class_5341.class_210 builder() {
        return EndShipElytraNearbyLootCondition::new;
    }
}
