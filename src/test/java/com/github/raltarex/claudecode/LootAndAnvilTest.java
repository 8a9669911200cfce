/*
 * Samples chest loot tables many times and checks that each one drops Claude Code books at its
 * listed per-level chances, and that three other tables drop nothing at all. It then tests the
 * elytra-nearby loot condition against item frames placed at offsets from CHEST, and checks the
 * results the anvil gives when two books are merged. The drops helper rolls a table with one
 * seeded random and tallies the result stacks by stored level. The frame helper spawns a frame and
 * returns the same world, so it can be nested inside elytraNearby. Each TestHost.server call
 * builds a new server, so frames from one test do not reach another.
 */
package com.github.raltarex.claudecode;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1533;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_39;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class LootAndAnvilTest {
    /**
     * Sample size for every table; the tolerance in the first test scales with its square root.
     */
    private static final int ROLLS = 20_000;
    /**
     * Origin of every loot context and of every frame offset, so a frame offset is measured from
     * this point.
     */
    private static final class_243 CHEST = new class_243(100.5, 64.5, -40.5);
    // Each built-in chest table and its chance per roll of a book of level 1, 2 and 3.
    private static final Map<class_5321<class_52>, double[]> CHANCES = Map.ofEntries(
        Map.entry(class_39.field_356, new double[] {.08, .02, 0}),
        Map.entry(class_39.field_472, new double[] {.08, 0, 0}),
        Map.entry(class_39.field_885, new double[] {.08, 0, 0}),
        Map.entry(class_39.field_24050, new double[] {.08, 0, 0}),
        Map.entry(class_39.field_615, new double[] {0, .03, 0}),
        Map.entry(class_39.field_683, new double[] {0, .03, 0}),
        Map.entry(class_39.field_800, new double[] {0, .03, 0}),
        Map.entry(class_39.field_842, new double[] {0, .03, 0}),
        Map.entry(class_39.field_38438, new double[] {0, .03, 0}),
        Map.entry(class_39.field_24046, new double[] {0, .03, .08}),
        Map.entry(class_39.field_274, new double[] {0, 0, .15}));

    // The drops of a table over many seeded rolls, counted by stored Claude Code level (0: anything else).
    private static int[] drops(class_52 table, class_3218 world) {
        // Index 0 collects any stack without a stored Claude Code level, and indexes 1 to 3
        // collect books of that level; a level above 3 would overflow the array.
        int[] counts = new int[4];
        // One random with fixed seed 7 is shared by all rolls, so each table's counts are the same
        // on every run.
        class_5819 random = class_5819.create(7L);
        for (int i = 0; i < ROLLS; i++) {
            table.generate(new class_47(world, CHEST, random))
                .forEach(stack -> counts[ClaudeEnchantmentUtil.getStoredClaudeLevel(stack)]++);
        }
        return counts;
    }

    /**
     * Places an item frame holding the given stack at CHEST plus the offset, and returns the world
     * so the call can feed elytraNearby directly.
     */
    private static class_3218 frame(class_3218 world, class_1799 held, double dx, double dy, double dz) {
        class_1533 frame = new class_1533(world, held);
        frame.setPos(CHEST.x() + dx, CHEST.y() + dy, CHEST.z() + dz);
        world.spawnEntity(frame);
        return world;
    }

    private static boolean elytraNearby(class_3218 world) {
        // Decodes the registered condition from an empty map, so the condition needs no settings,
        // and then tests it at CHEST.
        class_5341 condition = class_7923.field_41135.get(ClaudeCodeMod.id("end_ship_elytra_nearby")).codec().decode(Map.of());
        return condition.test(new class_47(world, CHEST, class_5819.create(0L)));
    }

    private static class_1706 anvil(int left, int right) {
        // Each call adds a new player named smith and builds the anvil handler on that player's
        // inventory.
        class_1706 anvil = new class_1706(1, TestHost.server().addPlayer("smith").method_31548());
        // Both inputs are the same item carrying the given stored Claude Code levels, left and
        // then right.
        anvil.setInput(0, TestHost.enchanted(class_1802.field_8598, left));
        anvil.setInput(1, TestHost.enchanted(class_1802.field_8598, right));
        return anvil;
    }

    @Test
    void builtInChestTablesDropClaudeBooksAtTheirChances() {
        MinecraftServer server = TestHost.server();
        class_3218 world = server.getWorld();
        // An elytra frame right at CHEST satisfies the elytra condition for every table sampled
        // below; the second test rolls field_274 without one.
        frame(world, new class_1799(class_1802.field_8833), 0, 0, 0);
        CHANCES.forEach((key, chances) -> {
            int[] counts = drops(server.getLootTable(key), world);
            assertEquals(0, counts[0], key + " drops only Claude Code books");
            for (int level = 1; level <= 3; level++) {
                double p = chances[level - 1];
                // Allows four standard deviations, for example p = .08 gives an expected 1600 and
                // a tolerance of 4 * sqrt(20000 * .08 * .92), about 153; p = 0 gives tolerance 0,
                // so that level must never appear.
                assertEquals(ROLLS * p, counts[level], 4 * Math.sqrt(ROLLS * p * (1 - p)), key + " level " + level);
            }
        });
    }

    @Test
    void tablesNotBuiltInOrNotNamedAndTheEndCityWithoutElytraGetNoBook() {
        MinecraftServer server = TestHost.server();
        // A key with a chest table path, built straight through buildLootTable as VANILLA instead
        // of being loaded by getLootTable from the server.
        class_5321<class_52> unnamed = new class_5321<>(class_2960.of("loot_table"), class_2960.of("chests/igloo_chest"));
        List<class_52> tables = List.of(
            MinecraftServer.buildLootTable(class_39.field_356, LootTableSource.DATA_PACK),
            MinecraftServer.buildLootTable(unnamed, LootTableSource.VANILLA),
            server.getLootTable(class_39.field_274));
        // All four counts must be zero, so these tables drop no other items either, and the fresh
        // server has no elytra frame.
        tables.forEach(table -> assertArrayEquals(new int[4], drops(table, server.getWorld())));
    }

    @Test
    void elytraConditionPassesWithAnElytraFrameInItsBox() {
        // Offsets of 11.5 horizontally and 7.5 downwards are still inside the condition's box.
        assertTrue(elytraNearby(frame(TestHost.server().getWorld(), new class_1799(class_1802.field_8833), 11.5, -7.5, 11.5)));
    }

    @Test
    void elytraConditionFailsWithoutAnElytraFrameInItsBox() {
        class_1799 elytra = new class_1799(class_1802.field_8833);
        // A new world with no frame at all.
        assertFalse(elytraNearby(TestHost.server().getWorld()));
        // A frame at CHEST itself fails when it holds something other than an elytra.
        assertFalse(elytraNearby(frame(TestHost.server().getWorld(), new class_1799(class_1802.DIAMOND_SWORD), 0, 0, 0)));
        assertFalse(elytraNearby(frame(TestHost.server().getWorld(), elytra, 12.5, 0, 0)));
        assertFalse(elytraNearby(frame(TestHost.server().getWorld(), elytra, 0, 8.5, 0)));
    }

    @Test
    void anvilGivesNothingForTwoLevelTwoClaudeBooks() {
        class_1706 anvil = anvil(2, 2);
        // Two level 2 books give an empty result and cost 0 levels.
        assertTrue(anvil.getResult().method_7960());
        assertEquals(0, anvil.getLevelCost());
    }

    @Test
    void anvilMergesOtherClaudeBookPairsAsItDoes() {
        // Each triple is left level, right level and expected result level: 1 and 1 give 2, while
        // 2 and 3 or 3 and 3 stay at 3.
        for (int[] pair : new int[][] {{1, 1, 2}, {2, 3, 3}, {3, 3, 3}}) {
            assertEquals(pair[2], ClaudeEnchantmentUtil.getStoredClaudeLevel(anvil(pair[0], pair[1]).getResult()));
        }
    }
}
