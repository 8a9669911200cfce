/*
 * Checks that building a test server boots the mod's main entrypoint. It does so by comparing each
 * registry entry, looked up by the mod's id, to the mod's own static constant by identity. It also
 * checks the item group contents and the claude_refill command.
 */
package com.github.raltarex.claudecode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.raltarex.claudecode.block.ClaudeBlocks;
import com.github.raltarex.claudecode.blockentity.ClaudeBlockEntities;
import com.github.raltarex.claudecode.components.ClaudeComponents;
import com.github.raltarex.claudecode.loot.ClaudeLootConditions;
import com.github.raltarex.claudecode.screenhandler.ClaudeScreenHandlers;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ModBootTest {
    @Test
    void bootRunsTheMainEntrypointThatRegistersTheModsEntries() {
        // Building the server boots the loader and the mod; without this call the registries
        // looked up below hold none of the mod's entries.
        MinecraftServer server = TestHost.server();

        // assertSame requires the very object held in the mod's constant, so an equal copy
        // registered separately would fail.
        assertSame(ClaudeBlocks.CLAUDE_TERMINAL, class_7923.field_41175.get(ClaudeCodeMod.id("claude_terminal")));
        assertSame(ClaudeBlocks.CLAUDE_TERMINAL_ITEM, class_7923.field_41178.get(ClaudeCodeMod.id("claude_terminal")));
        assertSame(ClaudeBlockEntities.CLAUDE_TERMINAL, class_7923.field_41181.get(ClaudeCodeMod.id("claude_terminal")));
        assertSame(ClaudeScreenHandlers.CLAUDE_TERMINAL, class_7923.field_41187.get(ClaudeCodeMod.id("claude_terminal")));
        assertSame(ClaudeComponents.TOKENS, class_7923.field_49658.get(ClaudeCodeMod.id("tokens")));
        assertSame(ClaudeLootConditions.END_SHIP_ELYTRA_NEARBY, class_7923.field_41135.get(ClaudeCodeMod.id("end_ship_elytra_nearby")));
        // The building-blocks group gains exactly one entry from the mod, the terminal item.
        assertEquals(List.of(ClaudeBlocks.CLAUDE_TERMINAL_ITEM), ItemGroupEvents.entries(class_7706.field_40197));
        // The command is registered as a root node of the server's dispatcher.
        assertTrue(server.getCommandDispatcher().getRoots().containsKey("claude_refill"));
    }
}
