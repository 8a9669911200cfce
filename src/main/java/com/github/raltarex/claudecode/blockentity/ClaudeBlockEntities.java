/*
 * Registers the terminal block-entity type once, in the field's static initializer, tying
 * ClaudeTerminalBlockEntity's constructor to ClaudeBlocks.CLAUDE_TERMINAL. register() is empty and
 * exists so that the call from onInitialize loads this class and runs that initializer.
 */
package com.github.raltarex.claudecode.blockentity;

import com.github.raltarex.claudecode.ClaudeCodeMod;
import com.github.raltarex.claudecode.block.ClaudeBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ClaudeBlockEntities {
    public static final class_2591<ClaudeTerminalBlockEntity> CLAUDE_TERMINAL = class_2378.method_10230(
            class_7923.field_41181,
            ClaudeCodeMod.id("claude_terminal"),
            FabricBlockEntityTypeBuilder.create(
                    ClaudeTerminalBlockEntity::new,
                    ClaudeBlocks.CLAUDE_TERMINAL
            ).build()
    );

    private ClaudeBlockEntities() {
    }

    public static void register() {
    }
}
