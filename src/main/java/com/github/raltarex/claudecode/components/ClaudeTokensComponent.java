/*
 * Immutable token state for one item: current and max tokens, rate-limit and durability-protection
 * flags, and two recovery timestamps. It is saved through CODEC and synced through PACKET_CODEC.
 * Each change goes through a with-method that returns a new instance and leaves the original
 * untouched.
 */
package com.github.raltarex.claudecode.components;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ClaudeTokensComponent(
		int tokens,
		int maxTokens,
		boolean rateLimited,
		boolean durabilityProtected,
		long depletedAt,
		long nextRecoveryAt) {
	/**
	 * The two timestamps are optional and default to -1 when absent, so data without them still
	 * decodes. The other four fields are required.
	 */
	public static final Codec<ClaudeTokensComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.fieldOf("tokens").forGetter(ClaudeTokensComponent::tokens),
			Codec.INT.fieldOf("max_tokens").forGetter(ClaudeTokensComponent::maxTokens),
			Codec.BOOL.fieldOf("rate_limited").forGetter(ClaudeTokensComponent::rateLimited),
			Codec.BOOL.fieldOf("durability_protected").forGetter(ClaudeTokensComponent::durabilityProtected),
			Codec.LONG.optionalFieldOf("depleted_at", -1L).forGetter(ClaudeTokensComponent::depletedAt),
			Codec.LONG.optionalFieldOf("next_recovery_at", -1L).forGetter(ClaudeTokensComponent::nextRecoveryAt))
		.apply(instance, ClaudeTokensComponent::new));

	/**
	 * The values reach ClaudeTokensComponent::new in the order listed, so this order must match
	 * the record's component order.
	 */
	public static final class_9139<class_9129, ClaudeTokensComponent> PACKET_CODEC = class_9139.method_58025(
			class_9135.field_48550, ClaudeTokensComponent::tokens,
			class_9135.field_48550, ClaudeTokensComponent::maxTokens,
			class_9135.field_48547, ClaudeTokensComponent::rateLimited,
			class_9135.field_48547, ClaudeTokensComponent::durabilityProtected,
			class_9135.field_48551, ClaudeTokensComponent::depletedAt,
			class_9135.field_48551, ClaudeTokensComponent::nextRecoveryAt,
			ClaudeTokensComponent::new);

	/**
	 * Tokens equal the max, both flags are off and both timestamps are -1, the same default CODEC
	 * uses for missing timestamps.
	 */
	public static ClaudeTokensComponent full(int maxTokens) {
		return new ClaudeTokensComponent(maxTokens, maxTokens, false, false, -1L, -1L);
	}

	public ClaudeTokensComponent withTokens(int value) {
		return new ClaudeTokensComponent(value, maxTokens, rateLimited, durabilityProtected, depletedAt, nextRecoveryAt);
	}

	public ClaudeTokensComponent withRateLimited(boolean value) {
		return new ClaudeTokensComponent(tokens, maxTokens, value, durabilityProtected, depletedAt, nextRecoveryAt);
	}

	public ClaudeTokensComponent withDurabilityProtected(boolean value) {
		return new ClaudeTokensComponent(tokens, maxTokens, rateLimited, value, depletedAt, nextRecoveryAt);
	}

	public ClaudeTokensComponent withMaxTokens(int value) {
		// Current tokens are clamped to the new max, e.g. 120 tokens with a new max of 60 gives
		// 60. Raising the max leaves tokens unchanged.
		return new ClaudeTokensComponent(Math.min(tokens, value), value, rateLimited, durabilityProtected, depletedAt, nextRecoveryAt);
	}

	/**
	 * The parameters shadow the record fields, so both timestamps are replaced and every other
	 * field is kept.
	 */
	public ClaudeTokensComponent withRecovery(long depletedAt, long nextRecoveryAt) {
		return new ClaudeTokensComponent(tokens, maxTokens, rateLimited, durabilityProtected, depletedAt, nextRecoveryAt);
	}
}
