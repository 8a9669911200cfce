/*
 * Tracks a per-item token budget stored as a data component on stacks that carry the applied
 * enchantment, with capacity set by the enchantment level. consume, isBlocked and
 * maintainInventory go through ensureState, which clamps the stored values, credits tokens
 * recovered since the scheduled time and rewrites the stack only when something changed.
 * syncDurabilityProtection then ties an unbreakable component to whether tokens are active.
 * consume spends tokens, schedules recovery and penalizes the player on depletion. getView and
 * isBlockedView compute the state without writing to the stack.
 */
package com.github.raltarex.claudecode.tokens;

import com.github.raltarex.claudecode.components.ClaudeComponents;
import com.github.raltarex.claudecode.components.ClaudeTokensComponent;
import com.github.raltarex.claudecode.config.ClaudeCodeConfig;
import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_8103;
import net.minecraft.class_9300;
import net.minecraft.class_9334;

public final class ClaudeTokenManager {
    /**
     * Each constant supplies the translation key that opens the blocked-action message built in
     * sendBlockedMessage.
     */
    public enum BlockedAction {
        WEAPON("message.claudecode.blocked.weapon"),
        TOOL("message.claudecode.blocked.tool"),
        ARMOR("message.claudecode.blocked.armor"),
        ITEM("message.claudecode.blocked.item");

        private final String translationKey;

        BlockedAction(String translationKey) {
            this.translationKey = translationKey;
        }
    }

    /**
     * These are the four equipment slots charged on armor damage, each with the same cost.
     */
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6166,
            class_1304.field_6172,
            class_1304.field_6174,
            class_1304.field_6169
    };

    private ClaudeTokenManager() {
    }

    /**
     * Read-only state for display: null without the applied enchantment, a full budget when
     * nothing is stored yet, and otherwise the stored values clamped to the current capacity.
     * Unlike ensureState, it applies no recovery and never writes to the stack.
     */
    public static ClaudeTokensComponent getView(class_1799 stack) {
        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        if (level <= 0) {
            return null;
        }

        int maxTokens = ClaudeCodeConfig.maxTokensForLevel(level);
        ClaudeTokensComponent component = stack.method_57824(ClaudeComponents.TOKENS);
        if (component == null) {
            return ClaudeTokensComponent.full(maxTokens);
        }

        return normalized(component, level, maxTokens);
    }

    public static ClaudeTokensComponent ensureState(class_1799 stack) {
        // A world time of -1 makes applyRecovery skip time-based credit, so this call only
        // normalizes, initializes and syncs protection.
        return ensureState(stack, -1);
    }

    public static ClaudeTokensComponent ensureState(class_1799 stack, long worldTime) {
        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        // A stack that lost the enchantment has its token data stripped, along with any
        // unbreakable component this class added, and reports no state.
        if (level <= 0) {
            cleanupUnenchanted(stack);
            return null;
        }

        int maxTokens = ClaudeCodeConfig.maxTokensForLevel(level);
        ClaudeTokensComponent component = stack.method_57824(ClaudeComponents.TOKENS);
        if (component == null) {
            component = ClaudeTokensComponent.full(maxTokens);
            stack.method_57379(ClaudeComponents.TOKENS, component);
        } else {
            ClaudeTokensComponent normalized = applyRecovery(normalized(component, level, maxTokens), level, worldTime);
            if (!normalized.equals(component)) {
                component = normalized;
                stack.method_57379(ClaudeComponents.TOKENS, component);
            }
        }

        return syncDurabilityProtection(stack, component);
    }

    /**
     * Resets to a full, unlimited budget with no recovery schedule. The durabilityProtected flag
     * is carried over so that syncDurabilityProtection still recognizes an unbreakable component
     * added here as its own instead of treating it as coming from elsewhere.
     */
    public static boolean refill(class_1799 stack) {
        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        if (level <= 0) {
            return false;
        }

        ClaudeTokensComponent previous = stack.method_57824(ClaudeComponents.TOKENS);
        boolean durabilityProtected = previous != null && previous.durabilityProtected();
        ClaudeTokensComponent component = new ClaudeTokensComponent(
                ClaudeCodeConfig.maxTokensForLevel(level),
                ClaudeCodeConfig.maxTokensForLevel(level),
                false,
                durabilityProtected,
                -1,
                -1
        );
        stack.method_57379(ClaudeComponents.TOKENS, component);
        syncDurabilityProtection(stack, component);
        return true;
    }

    public static boolean consume(class_3222 player, class_1799 stack, int cost) {
        return consume(player, stack, cost, player.method_37908().method_8510());
    }

    /**
     * Returns true only when this call drains the item to zero. It returns false, spending
     * nothing, for a non-positive cost, an unenchanted stack or one already rate-limited, and also
     * returns false after an ordinary spend. Example: tokens 12, cost 5 and threshold 10 leave 7,
     * which crosses the threshold and sends the warning; tokens 3 and cost 5 leave 0, which
     * rate-limits the item and applies the penalties.
     */
    public static boolean consume(class_3222 player, class_1799 stack, int cost, long worldTime) {
        if (cost <= 0) {
            return false;
        }

        ClaudeTokensComponent current = ensureState(stack, worldTime);
        if (current == null) {
            return false;
        }

        if (current.rateLimited()) {
            return false;
        }

        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        int remaining = Math.max(0, current.tokens() - cost);
        boolean becameRateLimited = remaining <= 0;
        int warningThreshold = ClaudeCodeConfig.activationThresholdForLevel(level);
        boolean crossedWarningThreshold = current.tokens() > warningThreshold && remaining <= warningThreshold && remaining > 0;
        ClaudeTokensComponent next = current.withTokens(remaining).withRateLimited(becameRateLimited);
        if (becameRateLimited) {
            // Depleted items wait an extra 600 ticks before the first token comes back
            next = next.withRecovery(worldTime, worldTime + ClaudeCodeConfig.RECOVERY_DELAY_TICKS + ClaudeCodeConfig.recoveryTicksPerToken(level));
        } else if (remaining < current.maxTokens() && next.nextRecoveryAt() < 0L) {
            next = next.withRecovery(-1L, worldTime + ClaudeCodeConfig.recoveryTicksPerToken(level));
        }
        stack.method_57379(ClaudeComponents.TOKENS, next);
        // On depletion this removes an unbreakable component added here, since tokens are no
        // longer active.
        syncDurabilityProtection(stack, next);
        if (becameRateLimited) {
            applyRateLimit(player);
            return true;
        }

        if (crossedWarningThreshold) {
            sendLowTokenWarning(player, remaining, current.maxTokens());
        }

        return false;
    }

    /**
     * Every armor slot is charged the same cost. Stacks without the enchantment make consume
     * return early, after ensureState strips any leftover token data from them.
     */
    public static void consumeArmorDamage(class_3222 player, class_1282 source, float damageTaken) {
        int cost = armorCost(source, damageTaken);
        long worldTime = player.method_37908().method_8510();
        for (class_1304 slot : ARMOR_SLOTS) {
            consume(player, player.method_6118(slot), cost, worldTime);
        }
    }

    /**
     * Runs upkeep on every inventory slot with a single world time, then ends the player's current
     * item use if that item is now rate-limited.
     */
    public static void maintainInventory(class_3222 player) {
        long worldTime = player.method_37908().method_8510();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (ClaudeEnchantmentUtil.hasAppliedClaudeCode(stack)) {
                ensureState(stack, worldTime);
            } else {
                cleanupUnenchanted(stack);
            }
        }

        if (player.method_6115() && isBlocked(player.method_6030(), worldTime)) {
            player.method_6021();
        }
    }

    /**
     * Unlike isBlockedView, this updates the stack through ensureState before answering.
     */
    public static boolean isBlocked(class_1799 stack, long worldTime) {
        ClaudeTokensComponent component = ensureState(stack, worldTime);
        return component != null && component.rateLimited();
    }

    public static boolean isBlockedView(class_1799 stack) {
        ClaudeTokensComponent component = getView(stack);
        return component != null && component.rateLimited();
    }

    public static void sendBlockedMessage(class_3222 player, BlockedAction action) {
        // Joins four parts with literal spaces: the action's key, then two shared notices. The
        // result is shown in red with the overlay flag set.
        class_5250 message = class_2561.method_43473()
                .method_10852(class_2561.method_43471(action.translationKey))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43471("message.claudecode.usage_limit_reached"))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(class_2561.method_43471("message.claudecode.available_after_10"));
        player.method_7353(message.method_27692(class_124.field_1061), true);
    }

    /**
     * A source in the checked damage tag takes the explosion cost whatever the amount. Otherwise,
     * damage at or above the medium threshold, including exactly at it, costs the medium amount.
     */
    private static int armorCost(class_1282 source, float damageTaken) {
        if (source.method_48789(class_8103.field_42249)) {
            return ClaudeCodeConfig.ARMOR_EXPLOSION_DAMAGE_COST;
        }

        return damageTaken >= ClaudeCodeConfig.MEDIUM_DAMAGE_THRESHOLD ? ClaudeCodeConfig.ARMOR_MEDIUM_DAMAGE_COST : ClaudeCodeConfig.ARMOR_WEAK_DAMAGE_COST;
    }

    /**
     * Clamps tokens into 0..maxTokens, so a stored 150 becomes 100 once capacity is 100. Zero
     * tokens forces the limit on, and reaching the activation threshold lifts it. Between those
     * two points the stored flag is kept, so a limited item stays limited while it refills below
     * the threshold.
     */
    private static ClaudeTokensComponent normalized(ClaudeTokensComponent component, int level, int maxTokens) {
        int tokens = Math.max(0, Math.min(maxTokens, component.tokens()));
        boolean rateLimited = component.rateLimited();
        if (tokens <= 0) {
            rateLimited = true;
        } else if (tokens >= ClaudeCodeConfig.activationThresholdForLevel(level)) {
            rateLimited = false;
        }

        return new ClaudeTokensComponent(tokens, maxTokens, rateLimited, component.durabilityProtected(), component.depletedAt(), component.nextRecoveryAt());
    }

    private static ClaudeTokensComponent applyRecovery(ClaudeTokensComponent component, int level, long worldTime) {
        // A full item is reset to a clean, unlimited state with no schedule; without a world time,
        // a partial item is returned unchanged.
        if (worldTime < 0L || component.tokens() >= component.maxTokens()) {
            return component.tokens() >= component.maxTokens()
                    ? new ClaudeTokensComponent(component.maxTokens(), component.maxTokens(), false, component.durabilityProtected(), -1, -1)
                    : component;
        }

        final long interval = ClaudeCodeConfig.recoveryTicksPerToken(level);
        long depletedAt = component.depletedAt();
        long nextRecoveryAt = component.nextRecoveryAt();
        // Missing schedules start from the current time: a drained item waits the extra delay plus
        // one interval, and a partial one waits one interval.
        if (component.tokens() <= 0 && nextRecoveryAt < 0L) {
            depletedAt = worldTime;
            nextRecoveryAt = worldTime + ClaudeCodeConfig.RECOVERY_DELAY_TICKS + interval;
        } else if (component.tokens() > 0 && nextRecoveryAt < 0L) {
            nextRecoveryAt = worldTime + interval;
        }

        int tokens = component.tokens();
        // Example: an interval of 200, next recovery at 1000 and world time 1450 give 1 + 450/200
        // = 3 tokens, and the next recovery moves to 1600, keeping the 200-tick grid. The interval
        // divides here, so it must be positive.
        if (nextRecoveryAt >= 0L && worldTime >= nextRecoveryAt) {
            // Credit every interval that has elapsed since the scheduled recovery
            long recovered = 1L + (worldTime - nextRecoveryAt) / interval;
            tokens = (int) Math.min(component.maxTokens(), tokens + recovered);
            nextRecoveryAt = tokens >= component.maxTokens() ? -1L : nextRecoveryAt + recovered * interval;
            if (tokens > 0) {
                depletedAt = -1L;
            }
        }

        // Once limited, the item stays limited until tokens reach the activation threshold, not
        // merely until they rise above zero.
        boolean rateLimited = tokens <= 0 || component.rateLimited();
        if (tokens >= ClaudeCodeConfig.activationThresholdForLevel(level)) {
            rateLimited = false;
        }
        if (tokens >= component.maxTokens()) {
            depletedAt = -1L;
            nextRecoveryAt = -1L;
        }

        return new ClaudeTokensComponent(tokens, component.maxTokens(), rateLimited, component.durabilityProtected(), depletedAt, nextRecoveryAt);
    }

    // Marks damageable items unbreakable while tokens are active, leaving unbreakability from other sources alone
    private static ClaudeTokensComponent syncDurabilityProtection(class_1799 stack, ClaudeTokensComponent component) {
        boolean active = component.tokens() > 0 && !component.rateLimited();
        if (!stack.method_7963()) {
            return component;
        }

        if (active) {
            if (stack.method_57826(class_9334.field_49630) && !component.durabilityProtected()) {
                return component;
            }
            // Both the unbreakable component and the flagged token component are written to the
            // stack; the returned value keeps callers in step with what was stored.
            stack.method_57379(class_9334.field_49630, new class_9300(false));
            ClaudeTokensComponent next = component.withDurabilityProtected(true);
            stack.method_57379(ClaudeComponents.TOKENS, next);
            return next;
        }

        if (component.durabilityProtected()) {
            stack.method_57381(class_9334.field_49630);
            ClaudeTokensComponent next = component.withDurabilityProtected(false);
            stack.method_57379(ClaudeComponents.TOKENS, next);
            return next;
        }

        return component;
    }

    /**
     * The unbreakable component is removed only when flagged as added here, and then the token
     * data is dropped.
     */
    private static void cleanupUnenchanted(class_1799 stack) {
        ClaudeTokensComponent component = stack.method_57824(ClaudeComponents.TOKENS);
        if (component == null) {
            return;
        }

        if (component.durabilityProtected()) {
            stack.method_57381(class_9334.field_49630);
        }
        stack.method_57381(ClaudeComponents.TOKENS);
    }

    /**
     * The depletion penalty is a red bold overlay message, weakness and darkness at the lowest
     * amplifier, and a health loss that never takes health below the configured minimum.
     */
    private static void applyRateLimit(class_3222 player) {
        player.method_7353(class_2561.method_43471("message.claudecode.rate_limit").method_27695(class_124.field_1061, class_124.field_1067), true);
        player.method_6092(new class_1293(class_1294.field_5911, ClaudeCodeConfig.WEAKNESS_TICKS, 0));
        player.method_6092(new class_1293(class_1294.field_38092, ClaudeCodeConfig.DARKNESS_TICKS, 0));
        player.method_6033(Math.max(ClaudeCodeConfig.MIN_RATE_LIMIT_HEALTH, player.method_6032() - ClaudeCodeConfig.RATE_LIMIT_HEALTH_DAMAGE));
    }

    private static void sendLowTokenWarning(class_3222 player, int tokens, int maxTokens) {
        // The percentage uses integer division and is guarded against zero capacity; for example,
        // 7 of 40 tokens gives 700 / 40 = 17.
        int percent = maxTokens <= 0 ? 0 : Math.max(0, tokens * 100 / maxTokens);
        player.method_7353(
                class_2561.method_43469("message.claudecode.limit_warning", tokens, maxTokens, percent)
                        .method_27692(class_124.field_1065),
                true
        );
    }
}
