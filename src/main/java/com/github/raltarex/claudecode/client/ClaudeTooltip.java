/*
 * Adds extra tooltip lines for an item that has a Claude level and a token state. It reads both,
 * then appends the level, the token count, the percentage left and a status, always in that order.
 * Items lacking either get no extra lines.
 */
package com.github.raltarex.claudecode.client;

import com.github.raltarex.claudecode.components.ClaudeTokensComponent;
import com.github.raltarex.claudecode.config.ClaudeCodeConfig;
import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;
import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class ClaudeTooltip {
	private ClaudeTooltip() {
	}

	public static void append(class_1799 stack, List<class_2561> lines) {
		int level = ClaudeEnchantmentUtil.getClaudeLevel(stack);
		ClaudeTokensComponent state = ClaudeTokenManager.getView(stack);

		// Both checks are needed: a positive level picks the level line, and a non-null state
		// supplies every value shown below it.
		if (level <= 0 || state == null) {
			return;
		}

		// Rounded percentage of tokens left, e.g. 45 of 60 gives 4500/60 = 75. A non-positive max
		// yields 0 instead of dividing by zero.
		int limitPercent = state.maxTokens() <= 0 ? 0 : Math.round(state.tokens() * 100.0F / state.maxTokens());

		// Levels above MAX_LEVEL reuse the top level's key, so the keys used run only from level.1
		// to level.3.
		lines.add(class_2561.method_43471("tooltip.claudecode.level." + Math.min(level, ClaudeCodeConfig.MAX_LEVEL))
				.method_27692(class_124.field_1075));
		lines.add(class_2561.method_43471("tooltip.claudecode.tokens").method_27692(class_124.field_1080));
		lines.add(class_2561.method_43469("tooltip.claudecode.tokens.value", state.tokens(), state.maxTokens())
				.method_27692(class_124.field_1068));
		lines.add(class_2561.method_43471("tooltip.claudecode.limit").method_27692(class_124.field_1080));
		lines.add(class_2561.method_43469("tooltip.claudecode.limit.value", limitPercent)
				.method_27692(class_124.field_1068));
		lines.add(class_2561.method_43471("tooltip.claudecode.status").method_27692(class_124.field_1080));
		lines.add(class_2561.method_43471(state.rateLimited()
				? "tooltip.claudecode.status.rate_limited"
				: "tooltip.claudecode.status.active")
				.method_27692(state.rateLimited() ? class_124.field_1061 : class_124.field_1060));

		// A rate-limited item gets the recovery line and the availability notice. Otherwise the
		// recovery line shows only while tokens are below the max.
		if (state.rateLimited()) {
			lines.add(class_2561.method_43471("tooltip.claudecode.recovery_in_progress").method_27692(class_124.field_1054));
			lines.add(class_2561.method_43471("tooltip.claudecode.available_after_10").method_27692(class_124.field_1063));
		} else if (state.tokens() < state.maxTokens()) {
			lines.add(class_2561.method_43471("tooltip.claudecode.recovery_in_progress").method_27692(class_124.field_1054));
		}
	}
}
