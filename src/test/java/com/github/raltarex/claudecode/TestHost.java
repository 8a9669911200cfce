/*
 * Supplies the shared test inputs. The server method boots the loader and returns a new server
 * with seed 42 on every call, so tests never share world state. The enchanted method puts a single
 * Claude Code entry, looked up through claudeCode, on a new stack of the given item. The
 * lastMessage method reads the text of the newest chat message a player received.
 */
package com.github.raltarex.claudecode;

import com.github.raltarex.claudecode.enchantments.ClaudeEnchantments;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.server.DataRegistries;
import net.minecraft.server.MinecraftServer;

/** The mod booted through the loader stand-in, and the inputs that the tests hand to it. */
public final class TestHost {
    private TestHost() {
    }

    public static MinecraftServer server() {
        // Booting the loader first registers the mod's entries before the server is built.
        FabricLoader.boot();
        return new MinecraftServer(42L);
    }

    public static class_6880<class_1887> claudeCode() {
        return DataRegistries.INSTANCE.method_46762(class_7924.field_41265).method_46747(ClaudeEnchantments.CLAUDE_CODE);
    }

    public static class_1799 enchanted(class_1792 item, int level) {
        class_1799 stack = new class_1799(item);
        // For field_8598 the level goes into component field_49643, and every other item gets it
        // in ENCHANTMENTS.
        class_9331<class_9304> type = item == class_1802.field_8598 ? class_9334.field_49643 : class_9334.ENCHANTMENTS;
        // Starts from the empty enchantment set, so the stack carries only Claude Code at the
        // given level.
        stack.method_57379(type, class_9304.field_49385.with(claudeCode(), level));
        return stack;
    }

    public static String lastMessage(class_1657 player) {
        // Returns an empty string when the player has no messages.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).text().getString();
    }
}
