/*
 * Fabric calls onInitialize through ModInitializer, and it runs each registration helper once in a
 * fixed sequence. The id method builds every key from MOD_ID, so all registrations share the
 * "claudecode" namespace.
 */
package com.github.raltarex.claudecode;

import com.github.raltarex.claudecode.block.ClaudeBlocks;
import com.github.raltarex.claudecode.blockentity.ClaudeBlockEntities;
import com.github.raltarex.claudecode.commands.ClaudeRefillCommand;
import com.github.raltarex.claudecode.components.ClaudeComponents;
import com.github.raltarex.claudecode.enchantments.ClaudeEnchantments;
import com.github.raltarex.claudecode.events.ClaudeActionEvents;
import com.github.raltarex.claudecode.events.ClaudeCombatEvents;
import com.github.raltarex.claudecode.events.ClaudeLootEvents;
import com.github.raltarex.claudecode.network.ClaudeTerminalNetworking;
import com.github.raltarex.claudecode.screenhandler.ClaudeScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public final class ClaudeCodeMod implements ModInitializer {
    public static final String MOD_ID = "claudecode";

    @Override
    public void onInitialize() {
        ClaudeComponents.register();
        ClaudeEnchantments.initialize();
        // Blocks are registered before block entities. Even in another order, ClaudeBlockEntities'
        // static initializer reads ClaudeBlocks.CLAUDE_TERMINAL, so Java's class loading would
        // still initialize ClaudeBlocks first.
        ClaudeBlocks.register();
        ClaudeBlockEntities.register();
        ClaudeScreenHandlers.register();
        ClaudeTerminalNetworking.registerServer();
        ClaudeRefillCommand.register();
        ClaudeActionEvents.register();
        ClaudeCombatEvents.register();
        ClaudeLootEvents.register();
    }

    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655; for example,
     * id("claude_terminal") pairs "claudecode" with "claude_terminal".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
