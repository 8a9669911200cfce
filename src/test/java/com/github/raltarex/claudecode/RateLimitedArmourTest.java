/*
 * Checks what running out of tokens does to attribute modifiers. Worn Claude Code armour stops
 * counting towards armour once it is out of tokens. A held weapon that is blocked in the same way
 * still keeps its attack modifier.
 */
package com.github.raltarex.claudecode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_8103;
import org.junit.jupiter.api.Test;

class RateLimitedArmourTest {
    @Test
    void rateLimitedArmourNoLongerCountsTowardsTheWearersArmour() {
        class_3222 player = TestHost.server().addPlayer("knight");
        player.equipStack(class_1304.field_6174, TestHost.enchanted(class_1802.DIAMOND_CHESTPLATE, 1));
        player.equipStack(class_1304.field_6169, new class_1799(class_1802.DIAMOND_HELMET));
        // The value 11 is the diamond chestplate's 8 plus the diamond helmet's 3.
        assertEquals(11, player.getArmor());
        // Each explosion charges the worn Claude Code piece 5 of its 60 tokens.
        for (int hit = 0; hit < 12; hit++) {
            // Twelve hits of 5 tokens each spend all 60, so the chestplate becomes rate limited
            // and only the plain helmet's 3 armour remains.
            player.damage(new class_1282("explosion", class_8103.field_42249), 1.0F);
        }
        assertEquals(3, player.getArmor());
    }

    @Test
    void aRateLimitedStackKeepsItsModifiersInASlotThatIsNotForArmour() {
        class_3222 player = TestHost.server().addPlayer("duelist");
        class_1799 sword = TestHost.enchanted(class_1802.DIAMOND_SWORD, 1);
        player.equipStack(class_1304.MAINHAND, sword);
        // Spends all 60 tokens at once, which blocks the sword.
        ClaudeTokenManager.consume(player, sword, 60);
        assertTrue(ClaudeTokenManager.isBlockedView(sword));
        // The 6 attack damage modifier stays, because the main hand is not an armour slot.
        assertEquals(6, player.getModifierTotal(class_1320.ATTACK_DAMAGE));
    }
}
