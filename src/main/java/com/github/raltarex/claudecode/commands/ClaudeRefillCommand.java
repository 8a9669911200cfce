/*
 * Registers the claude_refill command, which needs permission level 2. The bare form refills the
 * held item. The all subcommand walks every inventory slot and refills each item that has Claude
 * Code. Both forms send feedback to the source and return the number of items refilled, or 0 with
 * an error message when none were refilled.
 */
package com.github.raltarex.claudecode.commands;

import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;
import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ClaudeRefillCommand {
	private ClaudeRefillCommand() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
	}

	private static void register(CommandDispatcher<class_2168> dispatcher) {
		// The permission check sits on the root node, so the all subcommand under it is gated too.
		dispatcher.register(class_2170.method_9247("claude_refill")
				.requires(source -> source.method_9259(2))
				.executes(context -> refillHand(context.getSource()))
				.then(class_2170.method_9247("all")
						.executes(context -> refillAll(context.getSource()))));
	}

	private static int refillHand(class_2168 source) throws CommandSyntaxException {
		// This lookup can throw CommandSyntaxException, which the method passes up to Brigadier as
		// a command error.
		class_3222 player = source.method_9207();
		class_1799 stack = player.method_6047();

		// Any false result from refill, whatever the cause, produces the hand.empty error and
		// result 0.
		if (!ClaudeTokenManager.refill(stack)) {
			source.method_9213(class_2561.method_43471("commands.claudecode.refill.hand.empty"));
			return 0;
		}

		source.method_9226(() -> class_2561.method_43471("commands.claudecode.refill.hand.success"), false);
		return 1;
	}

	private static int refillAll(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		int refilled = 0;

		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 stack = player.method_31548().method_5438(i);
			// The enchantment check runs first, so refill is never called on stacks without Claude
			// Code.
			if (ClaudeEnchantmentUtil.hasClaudeCode(stack) && ClaudeTokenManager.refill(stack)) {
				refilled++;
			}
		}

		if (refilled == 0) {
			source.method_9213(class_2561.method_43471("commands.claudecode.refill.all.empty"));
			return 0;
		}

		// Copied into an effectively final local because the feedback lambda cannot capture the
		// counter that the loop changes.
		int count = refilled;
		source.method_9226(() -> class_2561.method_43469("commands.claudecode.refill.all.success", count), false);
		return refilled;
	}
}
