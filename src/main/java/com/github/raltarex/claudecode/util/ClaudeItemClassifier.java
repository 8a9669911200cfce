/*
 * Sorts a stack into one BlockedAction by running the armor, tool and weapon tests in that order,
 * falling back to ITEM when none match.
 */
package com.github.raltarex.claudecode.util;

import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;

import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3489;

public final class ClaudeItemClassifier {
	private ClaudeItemClassifier() {
	}

	public static ClaudeTokenManager.BlockedAction classifyBlockedAction(class_1799 stack) {
		if (isArmor(stack)) {
			return ClaudeTokenManager.BlockedAction.ARMOR;
		}

		// Order matters: the field_42612 tag is checked by both isTool and isWeapon, so a stack
		// carrying it is reported as TOOL, never WEAPON.
		if (isTool(stack)) {
			return ClaudeTokenManager.BlockedAction.TOOL;
		}

		if (isWeapon(stack)) {
			return ClaudeTokenManager.BlockedAction.WEAPON;
		}

		return ClaudeTokenManager.BlockedAction.ITEM;
	}

	public static boolean isArmor(class_1799 stack) {
		// Either an item of type class_1738 or the field_48303 tag counts as armor.
		return stack.method_7909() instanceof class_1738
			|| stack.method_31573(class_3489.field_48303);
	}

	public static boolean isTool(class_1799 stack) {
		return stack.method_31573(class_3489.field_42612)
			|| stack.method_31573(class_3489.field_42614)
			|| stack.method_31573(class_3489.field_42615)
			|| stack.method_31573(class_3489.field_42613);
	}

	public static boolean isWeapon(class_1799 stack) {
		// Besides tags, this matches on the type of method_7909's result (class_1753, class_1764)
		// and on the single item class_1802.field_8255.
		return stack.method_31573(class_3489.field_42611)
			|| stack.method_31573(class_3489.field_42612)
			|| stack.method_7909() instanceof class_1753
			|| stack.method_7909() instanceof class_1764
			|| stack.method_31574(class_1802.field_8255);
	}
}
