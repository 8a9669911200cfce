/*
 * Charges and enforces tokens in combat and keeps player inventories maintained. Melee attacks on
 * living targets are refused while the main-hand item is blocked. Otherwise the attack costs a
 * normal or critical amount. Damage taken by a class_3222 player is charged to armor through
 * consumeArmorDamage. Every server tick, and just before any damage to such a player,
 * ClaudeTokenManager.maintainInventory runs, so token state is refreshed before armor charging.
 */
package com.github.raltarex.claudecode.events;

import com.github.raltarex.claudecode.config.ClaudeCodeConfig;
import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

public final class ClaudeCombatEvents {
    private ClaudeCombatEvents() {
    }

    public static void register() {
        AttackEntityCallback.EVENT.register(ClaudeCombatEvents::onAttackEntity);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(ClaudeCombatEvents::allowDamage);
        ServerLivingEntityEvents.AFTER_DAMAGE.register(ClaudeCombatEvents::afterDamage);
        // Runs at the end of every server tick for each player in the list, so inventory upkeep
        // never waits for combat.
        ServerTickEvents.END_SERVER_TICK.register(
            server -> server.method_3760()
                .method_14571()
                .forEach(ClaudeTokenManager::maintainInventory));
    }

    private static class_1269 onAttackEntity(
        class_1657 player,
        class_1937 world,
        class_1268 hand,
        class_1297 entity,
        class_3966 hitResult
    ) {
        // Passes on one side of method_8608, for off-hand attacks and for players that are not
        // class_3222, so tokens are only charged once per swing.
        if (world.method_8608() || hand != class_1268.field_5808 || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }
        // Targets that are not class_1309 cost nothing and are never refused.
        if (!(entity instanceof class_1309)) {
            return class_1269.field_5811;
        }

        // The blocked check comes before consume, so a refused swing spends no tokens.
        if (ClaudeTokenManager.isBlocked(player.method_6047(), world.method_8510())) {
            ClaudeTokenManager.sendBlockedMessage(serverPlayer, ClaudeTokenManager.BlockedAction.WEAPON);
            return class_1269.field_5814;
        }

        // Critical hits cost twice as many tokens.
        int cost = isCriticalHit(player, entity) ? ClaudeCodeConfig.CRITICAL_ATTACK_COST : ClaudeCodeConfig.NORMAL_ATTACK_COST;
        // The attack still returns field_5811 after charging, so vanilla damage proceeds normally.
        ClaudeTokenManager.consume(serverPlayer, player.method_6047(), cost, world.method_8510());
        return class_1269.field_5811;
    }

    /**
     * Always returns true, so damage is never cancelled here; the call only runs upkeep before the
     * damage lands.
     */
    private static boolean allowDamage(class_1309 entity, class_1282 source, float amount) {
        if (entity instanceof class_3222 player) {
            ClaudeTokenManager.maintainInventory(player);
        }
        return true;
    }

    private static void afterDamage(
        class_1309 entity,
        class_1282 source,
        float baseDamageTaken,
        float damageTaken,
        boolean blocked
    ) {
        // Skips blocked hits, zero or negative damage and victims that are not class_3222, so only
        // real damage taken by players is charged.
        if (blocked || damageTaken <= 0.0f || !(entity instanceof class_3222 player)) {
            return;
        }
        ClaudeTokenManager.consumeArmorDamage(player, source, damageTaken);
    }

    /**
     * All nine conditions must hold: a class_1309 target, method_7261(0.5f) above 0.9, a positive
     * field_6017, and six negated checks including the field_5919 effect.
     */
    private static boolean isCriticalHit(class_1657 player, class_1297 target) {
        return target instanceof class_1309
            && player.method_7261(0.5f) > 0.9f
            && player.field_6017 > 0.0f
            && !player.method_24828()
            && !player.method_6101()
            && !player.method_5799()
            && !player.method_6059(class_1294.field_5919)
            && !player.method_5765()
            && !player.method_5624();
    }
}
