/*
 * Registers block-attack, block-break, item-use, block-use and entity-use callbacks, all routed
 * through failIfBlocked with the stack being held. That helper asks ClaudeTokenManager whether the
 * stack is blocked, so one decision cancels every kind of interaction. The block action is chosen
 * by ClaudeItemClassifier from the stack, except for block attacks and breaks, which are always
 * TOOL.
 */
package com.github.raltarex.claudecode.events;

import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;
import com.github.raltarex.claudecode.util.ClaudeItemClassifier;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public final class ClaudeActionEvents {
    private ClaudeActionEvents() {
    }

    public static void register() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // Only the field_5808 hand is checked; an attack reported for the other hand passes
            // untouched.
            if (hand != class_1268.field_5808) {
                return class_1269.field_5811;
            }

            return failIfBlocked(player, world, player.method_5998(hand), ClaudeTokenManager.BlockedAction.TOOL);
        });
        // This event wants a boolean, so the break is allowed unless failIfBlocked returns
        // field_5814; it checks player.method_6047() rather than a hand-based stack.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) ->
            failIfBlocked(player, world, player.method_6047(), ClaudeTokenManager.BlockedAction.TOOL) != class_1269.field_5814);
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            class_1269 result = failIfBlocked(player, world, stack, ClaudeItemClassifier.classifyBlockedAction(stack));
            // Maps the shared result onto class_1271: a blocked use gives method_22431, anything
            // else method_22430, both carrying the same stack.
            return result == class_1269.field_5814 ? class_1271.method_22431(stack) : class_1271.method_22430(stack);
        });
        // Block and entity use return the helper's result directly, so an unblocked use passes on
        // to other handlers.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->
            failIfBlocked(player, world, player.method_5998(hand), ClaudeItemClassifier.classifyBlockedAction(player.method_5998(hand))));
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
            failIfBlocked(player, world, player.method_5998(hand), ClaudeItemClassifier.classifyBlockedAction(player.method_5998(hand))));
    }

    // Returns FAIL when the held item is blocked; on the server the player is also told why.
    private static class_1269 failIfBlocked(
        class_1657 player,
        class_1937 world,
        class_1799 stack,
        ClaudeTokenManager.BlockedAction action
    ) {
        // The two branches differ: when world.method_8608() is true the stack alone decides
        // through isBlockedView, otherwise only a class_3222 player can be blocked, checked
        // against world.method_8510().
        boolean blocked =
            world.method_8608() ? ClaudeTokenManager.isBlockedView(stack) : player instanceof class_3222
                && ClaudeTokenManager.isBlocked(stack, world.method_8510());

        if (!blocked) {
            return class_1269.field_5811;
        }

        // The message is only sent on the branch that used isBlocked, so the player gets at most
        // one message per blocked call.
        if (!world.method_8608() && player instanceof class_3222 serverPlayer) {
            ClaudeTokenManager.sendBlockedMessage(serverPlayer, action);
        }

        return class_1269.field_5814;
    }

}
