/*
 * Registers the elytra-nearby loot condition type under the mod's id when the class loads; calling
 * the empty register method just triggers that static initialization.
 */
package com.github.raltarex.claudecode.loot;

import com.github.raltarex.claudecode.ClaudeCodeMod;

import net.minecraft.class_2378;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public final class ClaudeLootConditions {
    public static final class_5342 END_SHIP_ELYTRA_NEARBY = class_2378.method_10230(
        class_7923.field_41135,
        ClaudeCodeMod.id("end_ship_elytra_nearby"),
        new class_5342(EndShipElytraNearbyLootCondition.CODEC));

    private ClaudeLootConditions() {
    }

    public static void register() {
    }
}
