/*
 * Static helpers that play the terminal's four sounds at a block position in one shared sound
 * category, each with its own fixed volume and pitch. The world call is given no player.
 */
package com.github.raltarex.claudecode.sound;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ClaudeTerminalSounds {
    private ClaudeTerminalSounds() {
    }

    public static void playStart(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_23116, class_3419.field_15245, 0.75F, 1.35F);
    }

    /**
     * This is the quietest and highest-pitched of the four sounds, at 0.18 volume and 1.6 pitch.
     */
    public static void playHum(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_15045, class_3419.field_15245, 0.18F, 1.6F);
    }

    public static void playComplete(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.9F, 1.2F);
    }

    public static void playFail(class_1937 world, class_2338 pos) {
        world.method_8396(null, pos, class_3417.field_48792, class_3419.field_15245, 0.55F, 1.0F);
    }
}
