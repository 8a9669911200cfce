/*
 * Client-side startup that wires two hooks. Every item tooltip is passed through
 * ClaudeTooltip.append, and the terminal screen handler type is bound to the ClaudeTerminalScreen
 * constructor.
 */
package com.github.raltarex.claudecode.client;

import com.github.raltarex.claudecode.screen.ClaudeTerminalScreen;
import com.github.raltarex.claudecode.screenhandler.ClaudeScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public final class ClaudeCodeClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The context and type arguments are dropped; ClaudeTooltip alone decides whether any
		// lines are added.
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> ClaudeTooltip.append(stack, lines));
		class_3929.method_17542(ClaudeScreenHandlers.CLAUDE_TERMINAL, ClaudeTerminalScreen::new);
	}
}
