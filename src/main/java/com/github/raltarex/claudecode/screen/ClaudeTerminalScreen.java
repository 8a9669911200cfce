/*
 * Client-side screen for the terminal handler: it draws a fixed 196 by 244 panel and reads token,
 * progress, timing and cost values from the handler whenever it draws. A single button asks the
 * server to start recovery. Background fills add the origin fields field_2776 and field_2800,
 * while foreground text uses panel-relative coordinates. The button's enabled state is recomputed
 * on init and on every call of method_37432, following canRunRecovery.
 */
package com.github.raltarex.claudecode.screen;

import com.github.raltarex.claudecode.screenhandler.ClaudeTerminalScreenHandler;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public final class ClaudeTerminalScreen extends class_465<ClaudeTerminalScreenHandler> {
	/**
	 * Panel size in pixels. The colors below are ARGB ints with alpha first, and BACKGROUND's 0xF0
	 * alpha leaves it slightly translucent.
	 */
	private static final int WIDTH = 196;
	private static final int HEIGHT = 244;
	private static final int BACKGROUND = 0xF0141110;
	private static final int PANEL = 0xFF211C19;
	private static final int PANEL_DARK = 0xFF171412;
	private static final int ORANGE = 0xFFE48A3A;
	private static final int ORANGE_DARK = 0xFF8F4A20;
	private static final int TEXT = 0xFFEAE4DC;
	private static final int MUTED = 0xFFB6AAA0;
	private static final int ACTIVE = 0xFF65D48A;
	private static final int RATE_LIMITED = 0xFFFF625B;

	private class_4185 runButton;

	public ClaudeTerminalScreen(ClaudeTerminalScreenHandler handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		field_2792 = WIDTH;
		field_2779 = HEIGHT;
		// 244 - 94 gives 150.
		field_25270 = HEIGHT - 94;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		int buttonWidth = 128;
		int buttonHeight = 20;
		// (196 - 128) / 2 = 34 centers the button, and y + 98 places it inside the dark panel
		// spanning 94 to 150.
		int buttonX = field_2776 + (WIDTH - buttonWidth) / 2;
		int buttonY = field_2800 + 98;
		runButton = class_4185.method_46430(class_2561.method_43471("screen.claudecode.terminal.run_recovery"), button -> {
			// The click only sends the handler's sync id and RUN_RECOVERY_BUTTON, leaving the
			// server to decide whether recovery starts.
			if (field_22787 != null && field_22787.field_1761 != null) {
				field_22787.field_1761.method_2900(field_2797.field_7763, ClaudeTerminalScreenHandler.RUN_RECOVERY_BUTTON);
			}
		}).method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431();
		method_37063(runButton);
		// Sets the initial enabled state right away instead of waiting for the first method_37432
		// call.
		updateButtonState();
	}

	@Override
	protected void method_37432() {
		super.method_37432();
		updateButtonState();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// Order matters: the superclass draws the background, slots and labels, then tooltips go on top.
		super.method_25394(context, mouseX, mouseY, delta);
		method_2380(context, mouseX, mouseY);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		int borderColor = pulseColor(delta);
		context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, BACKGROUND);
		context.method_49601(field_2776, field_2800, field_2792, field_2779, borderColor);
		// The three panels span 24 to 90, 94 to 150 and 154 to 236 vertically. The slot frame and
		// progress bar are drawn after them so they paint on top.
		context.method_25294(field_2776 + 8, field_2800 + 24, field_2776 + field_2792 - 8, field_2800 + 90, PANEL);
		context.method_25294(field_2776 + 8, field_2800 + 94, field_2776 + field_2792 - 8, field_2800 + 150, PANEL_DARK);
		context.method_25294(field_2776 + 8, field_2800 + 154, field_2776 + field_2792 - 8, field_2800 + field_2779 - 8, 0xCC181514);
		drawSlotFrame(context);
		drawProgressBar(context);
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_27534(field_22793, class_2561.method_43471("screen.claudecode.terminal.title"), field_2792 / 2, 8, TEXT);
		context.method_51439(field_22793, class_2561.method_43471("screen.claudecode.terminal.item_slot"), 18, 31, MUTED, false);
		context.method_51439(field_22793, class_2561.method_43471("screen.claudecode.terminal.status"), 18, 60, MUTED, false);
		context.method_51439(field_22793, statusText(), 70, 60, statusColor(), false);
		context.method_51439(
			field_22793,
			class_2561.method_43469("screen.claudecode.terminal.tokens", field_2797.getTokens(), field_2797.getMaxTokens()),
			18,
			72,
			TEXT,
			false
		);
		context.method_51439(
			field_22793,
			class_2561.method_43469("screen.claudecode.terminal.recovery", field_2797.getProgressPermille() / 10),
			18,
			122,
			MUTED,
			false
		);
		context.method_51439(
			field_22793,
			class_2561.method_43469("screen.claudecode.terminal.estimated", formatTicks(field_2797.getRemainingTicks())),
			18,
			134,
			MUTED,
			false
		);
		context.method_51439(
			field_22793,
			class_2561.method_43469("screen.claudecode.terminal.xp_cost", field_2797.getXpCost()),
			18,
			144,
			MUTED,
			false
		);
		// The complete label takes precedence, so it is shown even when isRecovering is also true.
		if (field_2797.isCompleteDisplayed()) {
			context.method_27534(field_22793, class_2561.method_43471("screen.claudecode.terminal.complete").method_27692(class_124.field_1065), field_2792 / 2, 84, ORANGE);
		} else if (field_2797.isRecovering()) {
			context.method_27534(field_22793, class_2561.method_43471("screen.claudecode.terminal.recovering").method_27692(class_124.field_1065), field_2792 / 2, 84, ORANGE);
		}
	}

	private void drawSlotFrame(class_332 context) {
		int slotX = 88;
		int slotY = 36;
		// The outer fill runs from 86,34 to 112,60 and the inner from 88,36 to 108,56, leaving a
		// border 2 pixels wide at top and left and 4 at right and bottom.
		context.method_25294(field_2776 + slotX - 2, field_2800 + slotY - 2, field_2776 + slotX + 24, field_2800 + slotY + 24, ORANGE_DARK);
		context.method_25294(field_2776 + slotX, field_2800 + slotY, field_2776 + slotX + 20, field_2800 + slotY + 20, 0xFF0F0D0C);
	}

	private void drawProgressBar(class_332 context) {
		int barX = field_2776 + 18;
		int barY = field_2800 + 74;
		int barWidth = 160;
		int barHeight = 8;
		// Permille maps onto 160 pixels, so 500 fills 80. Values below 0 or above 1000 are clamped
		// to an empty or full bar.
		int filled = Math.max(0, Math.min(barWidth, barWidth * field_2797.getProgressPermille() / 1000));
		context.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF0E0C0B);
		context.method_25294(barX, barY, barX + filled, barY + barHeight, ORANGE);
		context.method_49601(barX, barY, barWidth, barHeight, ORANGE_DARK);
	}

	private void updateButtonState() {
		// runButton stays null until method_25426 builds it, so a call before that does nothing.
		if (runButton != null) {
			runButton.field_22763 = field_2797.canRunRecovery();
		}
	}

	private class_2561 statusText() {
		// Recovering is checked before rate limited, so it wins when both hold.
		if (field_2797.isRecovering()) {
			return class_2561.method_43471("screen.claudecode.terminal.status.recovering");
		}
		if (field_2797.isRateLimited()) {
			return class_2561.method_43471("screen.claudecode.terminal.status.rate_limited");
		}
		return class_2561.method_43471("screen.claudecode.terminal.status.active");
	}

	private int statusColor() {
		// Color depends only on isRateLimited, so recovering text is green unless the terminal is
		// also rate limited.
		if (field_2797.isRateLimited()) {
			return RATE_LIMITED;
		}
		return ACTIVE;
	}

	private int pulseColor(float delta) {
		// Uses the player's field_6012 plus the partial tick so the pulse moves smoothly between
		// ticks, falling back to delta alone when there is no player.
		float ageTicks = field_22787 != null && field_22787.field_1724 != null ? field_22787.field_1724.field_6012 + delta : delta;
		// Dividing by 10 gives a period of about 63 ticks. The sine is shifted into the range 0 to
		// 1.
		float pulse = (float) ((Math.sin(ageTicks / 10.0F) + 1.0) * 0.5);
		// Channels sweep from BC5D20 at pulse 0 to E4872C at pulse 1, always fully opaque.
		int red = 0xBC + (int) (0x28 * pulse);
		int green = 0x5D + (int) (0x2A * pulse);
		int blue = 0x20 + (int) (0x0C * pulse);
		return 0xFF000000 | (red << 16) | (green << 8) | blue;
	}

	private static String formatTicks(int ticks) {
		if (ticks <= 0) {
			return "0:00";
		}
		// Adding 19 rounds up to whole seconds at 20 ticks each, so 1 tick shows 0:01 and 1201
		// ticks become 61 seconds, shown as 1:01.
		int totalSeconds = (ticks + 19) / 20;
		int minutes = totalSeconds / 60;
		int seconds = totalSeconds % 60;
		// Locale.ROOT keeps ASCII digits whatever the player's locale.
		return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
	}
}
