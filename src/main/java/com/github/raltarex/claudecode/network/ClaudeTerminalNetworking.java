package com.github.raltarex.claudecode.network;

public final class ClaudeTerminalNetworking {
	private ClaudeTerminalNetworking() {
	}

	/**
	 * Registers nothing, so no custom packets exist; calling it has no effect.
	 */
	public static void registerServer() {
		// Inventory menus use vanilla container buttons for recovery startup.
	}
}
