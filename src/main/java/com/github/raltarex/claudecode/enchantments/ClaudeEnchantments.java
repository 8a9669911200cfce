/*
 * Defines the registry key, claude_code under the mod's id, that the loot code uses to look up
 * this enchantment; initialize does nothing.
 */
package com.github.raltarex.claudecode.enchantments;

import com.github.raltarex.claudecode.ClaudeCodeMod;

import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ClaudeEnchantments {
    public static final class_5321<class_1887> CLAUDE_CODE =
        class_5321.method_29179(class_7924.field_41265, ClaudeCodeMod.id("claude_code"));

    private ClaudeEnchantments() {
    }

    public static void initialize() {
    }
}
