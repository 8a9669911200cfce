/*
 * Maps enchantment levels 1 to 3 to XP costs and full recovery times, with 0 for any other level.
 * It also turns a token shortfall into a recovery time and turns elapsed ticks into progress in
 * thousandths. Only stacks with the enchantment applied, not merely stored, count as recoverable.
 */
package com.github.raltarex.claudecode.util;

import net.minecraft.class_1799;

public final class ClaudeTerminalUtil {
	public static final int LEVEL_ONE_XP_COST = 3;
	public static final int LEVEL_TWO_XP_COST = 7;
	public static final int LEVEL_THREE_XP_COST = 15;

	private static final int LEVEL_ONE_FULL_RECOVERY_TICKS = 200;
	private static final int LEVEL_TWO_FULL_RECOVERY_TICKS = 300;
	private static final int LEVEL_THREE_FULL_RECOVERY_TICKS = 400;
	private static final int MIN_RECOVERY_TICKS = 60;
	private ClaudeTerminalUtil() {
	}

	public static boolean isRecoverableClaudeItem(class_1799 stack) {
		return ClaudeEnchantmentUtil.hasAppliedClaudeCode(stack);
	}

	public static int xpCostForLevel(int level) {
		return switch (level) {
			case 1 -> LEVEL_ONE_XP_COST;
			case 2 -> LEVEL_TWO_XP_COST;
			case 3 -> LEVEL_THREE_XP_COST;
			default -> 0;
		};
	}

	public static int fullRecoveryTicksForLevel(int level) {
		return switch (level) {
			case 1 -> LEVEL_ONE_FULL_RECOVERY_TICKS;
			case 2 -> LEVEL_TWO_FULL_RECOVERY_TICKS;
			case 3 -> LEVEL_THREE_FULL_RECOVERY_TICKS;
			default -> 0;
		};
	}

	// Scales the full recovery time by the missing share of tokens, never below the minimum
	public static int recoveryTicksForMissingTokens(int level, int tokens, int maxTokens) {
		if (level <= 0 || maxTokens <= 0 || tokens >= maxTokens) {
			return 0;
		}

		// Negative token counts are treated as 0. At level 1 with 5 of 10 tokens, 5 are missing
		// and 200 * 0.5 gives 100 ticks; with 9 of 10, the scaled 20 is raised to 60.
		int missingTokens = Math.max(1, maxTokens - Math.max(0, tokens));
		int fullTicks = fullRecoveryTicksForLevel(level);
		int scaledTicks = (int) Math.ceil(fullTicks * ((double) missingTokens / maxTokens));
		return Math.max(MIN_RECOVERY_TICKS, scaledTicks);
	}

	public static int progressPermille(long elapsedTicks, int durationTicks) {
		if (durationTicks <= 0) {
			return 0;
		}

		// Multiplying in long before dividing keeps integer precision, so 45 of 60 ticks gives
		// 750, and the result is clamped to 0..1000.
		return (int) Math.max(0L, Math.min(1000L, elapsedTicks * 1000L / durationTicks));
	}
}
