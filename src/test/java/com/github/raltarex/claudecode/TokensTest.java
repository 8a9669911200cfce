/*
 * Checks how Claude Code items spend and recover tokens, and what happens when they run out.
 * Attacks and damage spend tokens, and the spend that empties an item rate limits it, punishes the
 * player and blocks further use. Recovery is tied to world time, and the clamped view follows the
 * stored component, along with unbreakability, the refill command and tooltips. Each test starts
 * from start, which gives it a new server and the player Steve. The wear helper equips a level 1
 * item and writes a token component only when the count is below 60, so a full item starts with no
 * component.
 */
package com.github.raltarex.claudecode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.raltarex.claudecode.block.ClaudeBlocks;
import com.github.raltarex.claudecode.components.ClaudeComponents;
import com.github.raltarex.claudecode.components.ClaudeTokensComponent;
import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8103;
import net.minecraft.class_9300;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TokensTest {
    /**
     * The sentence appended after each "This <kind> is offline." message.
     */
    private static final String OFFLINE = " Usage limit reached. Available again at 10% of its tokens.";

    private MinecraftServer server;
    private class_3222 player;

    @BeforeEach
    void start() {
        server = TestHost.server();
        player = server.addPlayer("Steve");
    }

    private class_1799 wear(class_1304 slot, class_1792 item, int tokens) {
        class_1799 stack = TestHost.enchanted(item, 1);
        // A full item gets no component here, so state returns null until the item first spends.
        if (tokens < 60) stack.method_57379(ClaudeComponents.TOKENS, ClaudeTokensComponent.full(60).withTokens(tokens));
        player.equipStack(slot, stack);
        return stack;
    }

    private static ClaudeTokensComponent state(class_1799 stack) {
        return stack.method_57824(ClaudeComponents.TOKENS);
    }

    private class_1309 target() {
        return new class_1309(server.getWorld());
    }

    @Test
    void aHitSpendsOneTokenAndACriticalHitTwo() {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 60);
        player.attack(target(), class_1268.field_5808);
        assertEquals(59, state(sword).tokens());
        // A fall distance of 1.5 while off the ground makes the next hit critical, taking the
        // sword from 59 to 57.
        player.field_6017 = 1.5F;
        player.onGround = false;
        player.attack(target(), class_1268.field_5808);
        assertEquals(57, state(sword).tokens());
    }

    @Test
    void offHandHitsAndHitsOnEntitiesThatAreNotLivingSpendNothing() {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 60);
        player.attack(target(), class_1268.OFF_HAND);
        player.attack(new class_1533(server.getWorld(), class_1799.field_8037), class_1268.field_5808);
        // Neither hit spends anything, so the sword never gains a component.
        assertNull(state(sword));
    }

    @Test
    void aHitIsCriticalOnlyWhenEveryConditionHolds() {
        // Each spoiler breaks one condition for a critical hit, such as a half-charged attack,
        // standing on ground, no fall, climbing, water, riding, sprinting or a status effect.
        List<Consumer<class_3222>> spoilers = List.of(p -> p.attackCooldownProgress = 0.5F, p -> p.onGround = true,
                p -> p.field_6017 = 0.0F, p -> p.climbing = true, p -> p.touchingWater = true, p -> p.riding = true,
                p -> p.sprinting = true, p -> p.method_6092(new class_1293(class_1294.field_5919, 100, 0)));
        for (Consumer<class_3222> spoiler : spoilers) {
            // A new falling player for each spoiler, so only one condition fails at a time.
            class_3222 falling = server.addPlayer("Alex");
            falling.field_6017 = 2.0F;
            falling.onGround = false;
            spoiler.accept(falling);
            class_1799 sword = TestHost.enchanted(class_1802.DIAMOND_SWORD, 1);
            falling.equipStack(class_1304.MAINHAND, sword);
            falling.attack(target(), class_1268.field_5808);
            // Only 1 token is spent, so the hit did not count as critical.
            assertEquals(59, state(sword).tokens());
        }
    }

    @Test
    void damageSpendsOnEachEnchantedArmourPieceByTheKindOfDamage() {
        class_1799 helmet = wear(class_1304.field_6169, class_1802.DIAMOND_HELMET, 60);
        class_1799 chest = wear(class_1304.field_6174, class_1802.DIAMOND_CHESTPLATE, 60);
        player.equipStack(class_1304.field_6166, new class_1799(class_1802.DIAMOND_BOOTS));
        player.damage(new class_1282("generic"), 3.0F);
        player.damage(new class_1282("generic"), 4.0F);
        player.damage(new class_1282("explosion", class_8103.field_42249), 1.0F);
        // The three hits take 8 tokens from each enchanted piece: 5 for the explosion, as in
        // RateLimitedArmourTest, and 3 for the two generic hits.
        assertEquals(52, state(helmet).tokens());
        assertEquals(52, state(chest).tokens());
        // The plain boots gain no component.
        assertNull(state(player.method_6118(class_1304.field_6166)));

        // A hit for 0 damage and a hit while blocking spend nothing.
        player.damage(new class_1282("generic"), 0.0F);
        player.blocking = true;
        player.damage(new class_1282("generic"), 5.0F);
        assertEquals(52, state(helmet).tokens());
    }

    @Test
    void theSpendThatEmptiesAnItemRateLimitsItAndPunishesThePlayer() {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 1);
        // With 3 health, the punishment for emptying the item leaves the player at 1.
        player.method_6033(3.0F);
        player.attack(target(), class_1268.field_5808);
        assertTrue(state(sword).rateLimited());
        assertEquals("Rate limit reached! Your item is out of tokens.", TestHost.lastMessage(player));
        assertEquals(300, player.getStatusEffect(class_1294.field_5911).duration());
        assertEquals(100, player.getStatusEffect(class_1294.field_38092).duration());
        assertEquals(1.0F, player.method_6032());
    }

    @Test
    void theLowTokenWarningComesOnceOnTheSpendThatCrossesTenPercent() {
        // Going from 7 to 6 tokens reaches 10% of 60, which sends the warning; going from 6 to 5
        // sends nothing more.
        wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 7);
        player.attack(target(), class_1268.field_5808);
        assertEquals("Low on tokens: 6 of 60 left (10%).", TestHost.lastMessage(player));
        player.attack(target(), class_1268.field_5808);
        assertEquals(1, player.messages.size());
    }

    @Test
    void aRateLimitedItemInHandBlocksAttacksBreakingAndUse() {
        wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 0);
        class_1309 target = target();
        class_2338 pos = new class_2338(0, 64, 0);
        server.getWorld().method_8652(pos, ClaudeBlocks.CLAUDE_TERMINAL.method_9564(), 3);
        // The attack is refused and the target keeps its 20 health.
        assertEquals(class_1269.field_5814, player.attack(target, class_1268.field_5808));
        assertEquals(20.0F, target.method_6032());
        assertEquals("This weapon is offline." + OFFLINE, TestHost.lastMessage(player));
        assertEquals(class_1269.field_5814, player.attackBlock(pos));
        assertEquals("This tool is offline." + OFFLINE, TestHost.lastMessage(player));
        assertFalse(player.breakBlock(pos));
        assertEquals(ClaudeBlocks.CLAUDE_TERMINAL, server.getWorld().method_8320(pos).method_26204());
        // Using the terminal is refused as well, so no screen opens.
        assertEquals(class_1269.field_5814, player.useBlock(class_1268.field_5808, pos));
        assertNull(player.currentScreenHandler);
        assertEquals(class_1269.field_5814, player.useEntity(class_1268.field_5808, target));
    }

    @Test
    void aBlockedUseNamesTheKindOfItem() {
        // Each item names its kind in the offline message: helmet as armour, pickaxe as tool, bow
        // as weapon, and field_8833 as item.
        Map<class_1792, String> kinds = Map.of(class_1802.DIAMOND_HELMET, "armour", class_1802.DIAMOND_PICKAXE, "tool",
                class_1802.BOW, "weapon", class_1802.field_8833, "item");
        kinds.forEach((item, kind) -> {
            wear(class_1304.MAINHAND, item, 0);
            assertEquals(class_1269.field_5814, player.useItem(class_1268.field_5808));
            assertEquals("This " + kind + " is offline." + OFFLINE, TestHost.lastMessage(player));
        });
    }

    @Test
    void anItemInUseStopsWhenItBecomesBlocked() {
        // A bow with its last token; the attack below spends it, and the next tick ends the bow's
        // use.
        wear(class_1304.MAINHAND, class_1802.BOW, 1);
        player.useItem(class_1268.field_5808);
        assertTrue(player.method_6115());
        player.attack(target(), class_1268.field_5808);
        server.tick();
        assertFalse(player.method_6115());
    }

    @Test
    void eachTickRecoversOneTokenAnIntervalStartingSixHundredTicksAfterEmptying() {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 1);
        class_1799 helmet = wear(class_1304.field_6169, class_1802.DIAMOND_HELMET, 1);
        // Both items empty at time 1000, so recovery starts at 1600 and the first token is due at
        // 2000.
        server.getWorld().setTime(1000);
        player.attack(target(), class_1268.field_5808);
        player.damage(new class_1282("generic"), 1.0F);
        // Level 1 recovers a token every 24000 / 60 = 400 ticks.
        server.getWorld().setTime(1998);
        server.tick();
        // The first tick ends before time 2000, and the second reaches it, adding the first token.
        assertEquals(0, state(sword).tokens());
        server.tick();
        assertEquals(1, state(sword).tokens());
        assertTrue(state(helmet).rateLimited());
        server.getWorld().setTime(3999);
        server.tick();
        // At time 4000, (4000 - 1600) / 400 = 6 tokens have returned; 6 of 60 is 10%, which lifts
        // the rate limit, as the sword shows.
        assertEquals(6, state(helmet).tokens());
        assertFalse(state(sword).rateLimited());
        server.getWorld().setTime(100_000);
        server.tick();
        // Long after the refill, the component holds full tokens, is not rate limited, and has
        // both trailing values at -1.
        assertEquals(new ClaudeTokensComponent(60, 60, false, true, -1, -1), state(sword));
    }

    @Test
    void theViewClampsTokensAndTheTenPercentThresholdLiftsTheLimit() {
        class_1799 sword = TestHost.enchanted(class_1802.DIAMOND_SWORD, 1);
        sword.method_57379(ClaudeComponents.TOKENS, new ClaudeTokensComponent(99, 150, false, false, -1, -1));
        // The view caps the maximum at 60 for level 1 and clamps the 99 tokens down to it.
        assertEquals(ClaudeTokensComponent.full(60), ClaudeTokenManager.getView(sword));
        sword.method_57379(ClaudeComponents.TOKENS, new ClaudeTokensComponent(5, 60, true, false, -1, -1));
        // A rate limited item stays limited at 5 of 60 tokens and is freed at 6.
        assertTrue(ClaudeTokenManager.getView(sword).rateLimited());
        sword.method_57379(ClaudeComponents.TOKENS, new ClaudeTokensComponent(6, 60, true, false, -1, -1));
        assertFalse(ClaudeTokenManager.getView(sword).rateLimited());
        sword.method_57379(ClaudeComponents.TOKENS, new ClaudeTokensComponent(-3, 60, false, false, -1, -1));
        // Negative tokens clamp to 0, which sets the rate limit.
        assertEquals(new ClaudeTokensComponent(0, 60, true, false, -1, -1), ClaudeTokenManager.getView(sword));
    }

    @Test
    void anItemWithTokensIsUnbreakableUntilItIsRateLimitedOrLosesTheEnchantment() {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 1);
        class_1799 pickaxe = TestHost.enchanted(class_1802.DIAMOND_PICKAXE, 1);
        // The pickaxe's own unbreakable component was set directly and stays, and its tokens
        // report that they do not protect durability.
        pickaxe.method_57379(class_9334.field_49630, new class_9300(true));
        player.method_31548().method_5447(5, pickaxe);
        server.tick();
        // After a tick the sword is made unbreakable, and it loses that once the hit empties it.
        assertTrue(sword.method_57826(class_9334.field_49630));
        player.attack(target(), class_1268.field_5808);
        assertFalse(sword.method_57826(class_9334.field_49630));
        assertEquals(new class_9300(true), pickaxe.method_57824(class_9334.field_49630));
        assertFalse(state(pickaxe).durabilityProtected());

        class_1799 offHand = wear(class_1304.OFFHAND, class_1802.DIAMOND_SWORD, 60);
        server.tick();
        // Removing the enchantments makes the next tick drop both the token component and
        // unbreakability.
        offHand.method_57381(class_9334.ENCHANTMENTS);
        server.tick();
        assertNull(state(offHand));
        assertFalse(offHand.method_57826(class_9334.field_49630));
    }

    @Test
    void refillFillsTheItemInHandOrEveryEnchantedItem() throws CommandSyntaxException {
        class_1799 sword = wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 3);
        class_1799 helmet = wear(class_1304.field_6169, class_1802.DIAMOND_HELMET, 0);
        // Without a permission level the command fails to parse, and the tokens stay at 3.
        assertThrows(CommandSyntaxException.class, () -> server.executeCommand(player, "claude_refill"));
        assertEquals(3, state(sword).tokens());
        player.permissionLevel = 2;
        // A leading slash is accepted, and without arguments only the item in hand is refilled.
        server.executeCommand(player, "/claude_refill");
        assertEquals(60, state(sword).tokens());
        assertEquals("Refilled the tokens of the item in your hand.", TestHost.lastMessage(player));
        // With all, the sword and the helmet are refilled, 2 items in total.
        server.executeCommand(player, "claude_refill all");
        assertEquals(new ClaudeTokensComponent(60, 60, false, true, -1, -1), state(helmet));
        assertEquals("Refilled the tokens of 2 items.", TestHost.lastMessage(player));

        // Clears the inventory so that neither refill finds a Claude Code item.
        player.method_31548().method_5448();
        player.equipStack(class_1304.MAINHAND, new class_1799(class_1802.DIAMOND_SWORD));
        server.executeCommand(player, "claude_refill");
        assertEquals("The item in your hand has no Claude Code enchantment.", TestHost.lastMessage(player));
        server.executeCommand(player, "claude_refill all");
        assertEquals("Nothing to refill: no item in your inventory has Claude Code.", TestHost.lastMessage(player));
    }

    @Test
    void theTooltipShowsTokensLimitAndStatusWithRecoveryLinesWhereTheyApply() {
        assertEquals(List.of("minecraft:diamond_sword", "Claude Code I", "Tokens:", " 60 / 60", "Usage limit:", " 100% left",
                "Status:", " Active"), tooltip(wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 60)));
        // At 30 of 60 the usage limit shows 50% left, with a line saying the item is recovering.
        assertEquals(List.of(" 30 / 60", "Usage limit:", " 50% left", "Status:", " Active", "Recovering over time..."),
                tooltip(wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 30)).subList(3, 9));
        // At 0 tokens the status is rate limited, and the tooltip says the item is usable again at
        // 10%.
        assertEquals(List.of(" Rate limited", "Recovering over time...", "Usable again at 10% of its tokens."),
                tooltip(wear(class_1304.MAINHAND, class_1802.DIAMOND_SWORD, 0)).subList(7, 10));
        // A plain sword and an enchanted field_8598 stack show only their name line.
        assertEquals(1, tooltip(new class_1799(class_1802.DIAMOND_SWORD)).size());
        assertEquals(1, tooltip(TestHost.enchanted(class_1802.field_8598, 2)).size());
    }

    private static List<String> tooltip(class_1799 stack) {
        return stack.getTooltip().stream().map(class_2561::getString).toList();
    }
}
