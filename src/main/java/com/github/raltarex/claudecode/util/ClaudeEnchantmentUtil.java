/*
 * Reads the level of the CLAUDE_CODE enchantment from a stack by scanning two enchantment
 * collections: the one returned by class_1890.method_57532, and the field_49643 component, with
 * class_9304.field_49385 passed as its fallback. getLevel returns the first matching entry's level
 * or 0, the public getters combine these results, and the has methods reduce the level to a check
 * for a value above 0.
 */
package com.github.raltarex.claudecode.util;

import com.github.raltarex.claudecode.enchantments.ClaudeEnchantments;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public final class ClaudeEnchantmentUtil {
	private ClaudeEnchantmentUtil() {
	}

	// Highest level found among applied and stored (book) enchantments
	public static int getClaudeLevel(class_1799 stack) {
		return Math.max(getAppliedClaudeLevel(stack), getStoredClaudeLevel(stack));
	}

	public static int getAppliedClaudeLevel(class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return 0;
		}

		return getLevel(class_1890.method_57532(stack));
	}

	public static int getStoredClaudeLevel(class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return 0;
		}

		return getLevel(stack.method_57825(class_9334.field_49643, class_9304.field_49385));
	}

	public static boolean hasAppliedClaudeCode(class_1799 stack) {
		return getAppliedClaudeLevel(stack) > 0;
	}

	public static boolean hasClaudeCode(class_1799 stack) {
		return getClaudeLevel(stack) > 0;
	}

	private static int getLevel(class_9304 enchantments) {
		for (Object2IntMap.Entry<class_6880<class_1887>> entry : enchantments.method_57539()) {
			// Matches each entry's holder against the CLAUDE_CODE key and stops at the first hit.
			if (entry.getKey().method_40225(ClaudeEnchantments.CLAUDE_CODE)) {
				return entry.getIntValue();
			}
		}

		return 0;
	}
}
