/*
 * Spawns two particle bursts above a block for the recovery effect, one jittered at random and one
 * fixed over the center.
 */
package com.github.raltarex.claudecode.particles;

import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public final class ClaudeTerminalParticles {
	private ClaudeTerminalParticles() {
	}

	public static void spawnRecoveryParticles(class_3218 world, class_2338 pos) {
		class_5819 random = world.method_8409();
		// The center sits at the middle of the block horizontally and 0.85 up from its base.
		double centerX = pos.method_10263() + 0.5;
		double centerY = pos.method_10264() + 0.85;
		double centerZ = pos.method_10260() + 0.5;

		// The first burst's position is offset by (r - 0.5) * 0.45 on each horizontal axis, so it
		// lands up to 0.225 either side of center for r between 0 and 1.
		world.method_14199(
			class_2398.field_11240,
			centerX + (random.method_43058() - 0.5) * 0.45,
			centerY + random.method_43058() * 0.35,
			centerZ + (random.method_43058() - 0.5) * 0.45,
			2,
			0.10,
			0.06,
			0.10,
			0.01
		);
		world.method_14199(
			class_2398.field_11207,
			centerX,
			centerY + 0.15,
			centerZ,
			1,
			0.25,
			0.08,
			0.25,
			0.004
		);
	}
}
