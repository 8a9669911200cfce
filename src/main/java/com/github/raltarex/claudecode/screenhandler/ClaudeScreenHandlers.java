/*
 * Registers the terminal's handler type under the mod id claude_terminal in a static initializer.
 * The type builds its handlers with the two-argument ClaudeTerminalScreenHandler constructor.
 */
package com.github.raltarex.claudecode.screenhandler;

import com.github.raltarex.claudecode.ClaudeCodeMod;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ClaudeScreenHandlers {
    public static final class_3917<ClaudeTerminalScreenHandler> CLAUDE_TERMINAL = class_2378.method_10230(
            class_7923.field_41187,
            ClaudeCodeMod.id("claude_terminal"),
            new class_3917<>(ClaudeTerminalScreenHandler::new, class_7701.field_40182)
    );

    private ClaudeScreenHandlers() {
    }

    /**
     * The body is empty; calling it only forces class loading, which runs the registration above.
     */
    public static void register() {
    }
}
