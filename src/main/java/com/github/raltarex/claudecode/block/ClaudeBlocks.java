/*
 * Registers the terminal block and its item in static initializers, so both happen when the class
 * first loads, which the call to register() triggers. register() then adds the item to the
 * class_7706.field_40197 group through Fabric's ItemGroupEvents.
 */
package com.github.raltarex.claudecode.block;

import com.github.raltarex.claudecode.ClaudeCodeMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ClaudeBlocks {
    public static final ClaudeTerminalBlock CLAUDE_TERMINAL = registerBlock(
            "claude_terminal",
            new ClaudeTerminalBlock(class_4970.class_2251.method_9637()
                    .method_9629(5.0F, 1200.0F)
                    .method_29292()
                    .method_9626(class_2498.field_11533)
                    .method_9631(state -> 6)
                    .method_22488())
    );

    /**
     * Declared after CLAUDE_TERMINAL because static fields initialize in textual order; swapped,
     * the item would wrap a null block. It reuses the block's path in a separate registry.
     */
    public static final class_1747 CLAUDE_TERMINAL_ITEM = registerBlockItem("claude_terminal", CLAUDE_TERMINAL);

    private ClaudeBlocks() {
    }

    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
                .register(entries -> entries.method_45421(CLAUDE_TERMINAL_ITEM));
    }

    /**
     * Generic so the returned value keeps its concrete type, letting CLAUDE_TERMINAL stay a
     * ClaudeTerminalBlock.
     */
    private static <T extends class_2248> T registerBlock(String path, T block) {
        return class_2378.method_10230(class_7923.field_41175, ClaudeCodeMod.id(path), block);
    }

    private static class_1747 registerBlockItem(String path, class_2248 block) {
        return class_2378.method_10230(
                class_7923.field_41178,
                ClaudeCodeMod.id(path),
                new class_1747(block, new class_1792.class_1793())
        );
    }
}
