/*
 * Registers the tokens data component type under the mod id, with a codec for saving and a packet
 * codec for syncing.
 */
package com.github.raltarex.claudecode.components;

import com.github.raltarex.claudecode.ClaudeCodeMod;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class ClaudeComponents {
	public static final class_9331<ClaudeTokensComponent> TOKENS = class_2378.method_10230(
			class_7923.field_49658,
			ClaudeCodeMod.id("tokens"),
			class_9331.<ClaudeTokensComponent>method_57873()
					.method_57881(ClaudeTokensComponent.CODEC)
					.method_57882(ClaudeTokensComponent.PACKET_CODEC)
					.method_57880());

	private ClaudeComponents() {
	}

	/**
	 * Calling this initialises the class, and that runs the static TOKENS registration above.
	 */
	public static void register() {
	}
}
