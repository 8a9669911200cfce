/*
 * A terminal block whose boolean ACTIVE state, false by default, gates both ticking and ambient
 * particles, while a ClaudeTerminalBlockEntity at the same position holds each terminal's logic.
 * Using the block on the server completes any ready work and then hands the entity to the player.
 * Replacing it with another block passes the entity to class_1264.method_5451, and non-creative
 * players cannot break it while the entity reports recovering.
 */
package com.github.raltarex.claudecode.block;

import com.github.raltarex.claudecode.blockentity.ClaudeBlockEntities;
import com.github.raltarex.claudecode.blockentity.ClaudeTerminalBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public final class ClaudeTerminalBlock extends class_2237 {
    /**
     * Built from the public constructor and returned by method_53969.
     */
    public static final MapCodec<ClaudeTerminalBlock> CODEC = method_54094(ClaudeTerminalBlock::new);
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public ClaudeTerminalBlock(class_4970.class_2251 settings) {
        super(settings);
        // Every placed terminal starts with ACTIVE false, which relies on method_9515 adding
        // ACTIVE to the state definition.
        method_9590(method_9564().method_11657(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ClaudeTerminalBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Inactive terminals get no ticker at all, so ClaudeTerminalBlockEntity.tick runs only
        // while ACTIVE is true; method_31618 also matches the requested type against
        // CLAUDE_TERMINAL.
        if (!state.method_11654(ACTIVE)) return null;
        return method_31618(type, ClaudeBlockEntities.CLAUDE_TERMINAL, (tickWorld, pos, tickState, entity) ->
                ClaudeTerminalBlockEntity.tick(tickWorld, pos, tickState, entity));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Acts only when world.field_9236 is false and a terminal entity exists at pos; the same
        // result constant is returned either way.
        if (!world.field_9236 && world.method_8321(pos) instanceof ClaudeTerminalBlockEntity terminal) {
            // Called before the handoff, so whatever completeIfReady finishes is already applied
            // when method_17355 receives the terminal.
            terminal.completeIfReady();
            player.method_17355(terminal);
        }
        return class_1269.field_5812;
    }

    @Nullable
    @Override
    protected class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof ClaudeTerminalBlockEntity terminal ? terminal : null;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to a different block counts; a new state of this same block keeps the
        // entity and skips super.
        if (!state.method_27852(newState.method_26204())) {
            if (world.method_8321(pos) instanceof ClaudeTerminalBlockEntity terminal) {
                class_1264.method_5451(world, pos, terminal);
            }
            super.method_9536(state, world, pos, newState, moved);
        }
    }

    // A recovering terminal cannot be broken outside creative mode.
    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // Creative players are checked first and always fall through to super, as do positions
        // without a terminal entity.
        if (!player.method_7337() && world.method_8321(pos) instanceof ClaudeTerminalBlockEntity terminal && terminal.isRecovering()) {
            return 0.0F;
        }
        return super.method_9594(state, player, world, pos);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
        if (!state.method_11654(ACTIVE)) return;

        // Horizontal offsets stay within 0.275 of the centre: a roll of 0.9 gives (0.9 - 0.5) *
        // 0.55 = 0.22.
        double x = pos.method_10263() + 0.5D + (random.method_43058() - 0.5D) * 0.55D;
        // Height ranges from 0.75 to just under 1.1 above the block's base.
        double y = pos.method_10264() + 0.75D + random.method_43058() * 0.35D;
        double z = pos.method_10260() + 0.5D + (random.method_43058() - 0.5D) * 0.55D;
        world.method_8406(class_2398.field_11240, x, y, z, 0.0D, 0.015D, 0.0D);
        // About 35% of display ticks add a second particle 0.08 higher at the same spot.
        if (random.method_43057() < 0.35F) {
            world.method_8406(class_2398.field_11207, x, y + 0.08D, z, 0.0D, 0.01D, 0.0D);
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }
}
