/*
 * Injects claude_code enchanted books into built-in loot tables when they load. The enchantment is
 * looked up from the registries passed with each table. Each matching table gets one extra pool
 * per book, each with one roll and a random-chance condition. Which level and chance apply depends
 * on the table key: most keys come from the two sets below, and three keys have their own cases.
 * The end-ship case also needs an elytra item frame nearby, through the custom loot condition
 * registered first.
 */
package com.github.raltarex.claudecode.events;

import com.github.raltarex.claudecode.enchantments.ClaudeEnchantments;
import com.github.raltarex.claudecode.loot.ClaudeLootConditions;
import com.github.raltarex.claudecode.loot.EndShipElytraNearbyLootCondition;

import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5642;
import net.minecraft.class_6880;
import net.minecraft.class_77;
import net.minecraft.class_7924;

public final class ClaudeLootEvents {
    /**
     * Chances are per pool roll; 0.08f gives an 8% chance that one chest holds that book.
     */
    private static final float COMMON_BOOK_CHANCE = 0.08f;
    private static final float DUNGEON_LEVEL_ONE_CHANCE = 0.08f;
    private static final float DUNGEON_LEVEL_TWO_CHANCE = 0.02f;
    private static final float RARE_BOOK_CHANCE = 0.03f;
    private static final float BASTION_MAX_CHANCE = 0.08f;
    private static final float END_SHIP_MAX_CHANCE = 0.15f;

    /**
     * Tables that gain a level one book at COMMON_BOOK_CHANCE.
     */
    private static final Set<class_5321<class_52>> LEVEL_ONE_TABLES = Set.of(
        class_39.field_472,
        class_39.field_885,
        class_39.field_24050
    );

    /**
     * Tables that gain a level two book at RARE_BOOK_CHANCE; field_24046 is also matched below, so
     * it gets both pools.
     */
    private static final Set<class_5321<class_52>> LEVEL_TWO_TABLES = Set.of(
        class_39.field_615,
        class_39.field_683,
        class_39.field_800,
        class_39.field_842,
        class_39.field_38438,
        class_39.field_24046
    );

    private ClaudeLootEvents() {
    }

    public static void register() {
        // Registration must precede the MODIFY hook so the condition type exists when an end-ship
        // pool is built.
        ClaudeLootConditions.register();
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Tables that are not built in, such as data-pack replacements, are left as they are.
            if (!source.isBuiltin()) {
                return;
            }

            class_6880.class_6883<class_1887> enchantment = registries
                .method_46762(class_7924.field_41265)
                .method_46747(ClaudeEnchantments.CLAUDE_CODE);

            // field_356 gets two independent pools, and both books can drop together, at 0.08 ×
            // 0.02 = 0.0016. Returning skips the set checks below.
            if (key.equals(class_39.field_356)) {
                addClaudeBook(tableBuilder, enchantment, 1, DUNGEON_LEVEL_ONE_CHANCE);
                addClaudeBook(tableBuilder, enchantment, 2, DUNGEON_LEVEL_TWO_CHANCE);
                return;
            }

            // These checks are separate ifs, not else-ifs, so a key in several groups gets every
            // matching pool.
            if (LEVEL_ONE_TABLES.contains(key)) {
                addClaudeBook(tableBuilder, enchantment, 1, COMMON_BOOK_CHANCE);
            }

            if (LEVEL_TWO_TABLES.contains(key)) {
                addClaudeBook(tableBuilder, enchantment, 2, RARE_BOOK_CHANCE);
            }

            if (key.equals(class_39.field_24046)) {
                addClaudeBook(tableBuilder, enchantment, 3, BASTION_MAX_CHANCE);
            }

            if (key.equals(class_39.field_274)) {
                addClaudeBookNearElytra(tableBuilder, enchantment);
            }
        });
    }

    // Adds a single-roll pool that drops an enchanted book with the given level at the given chance.
    private static void addClaudeBook(
        class_52.class_53 tableBuilder,
        class_6880<class_1887> enchantment,
        int level,
        float chance
    ) {
        // Appends a new pool without touching existing ones; every call adds another independent
        // roll.
        tableBuilder.method_336(class_55.method_347()
            .method_352(class_44.method_32448(1.0f))
            .method_356(class_219.method_932(chance))
            .method_351(class_77.method_411(class_1802.field_8529).method_438(
                new class_5642.class_6158().method_35539(enchantment, class_44.method_32448(level))))
        );
    }

    // Level three book that only drops when an elytra item frame is nearby.
    private static void addClaudeBookNearElytra(
        class_52.class_53 tableBuilder,
        class_6880<class_1887> enchantment
    ) {
        // The pool rolls only if both conditions pass, first the 15% chance and then the elytra
        // search, so the book appears in at most 15% of qualifying chests.
        tableBuilder.method_336(class_55.method_347()
            .method_352(class_44.method_32448(1.0f))
            .method_356(class_219.method_932(END_SHIP_MAX_CHANCE))
            .method_356(EndShipElytraNearbyLootCondition.builder())
            .method_351(class_77.method_411(class_1802.field_8529).method_438(
                new class_5642.class_6158().method_35539(enchantment, class_44.method_32448(3.0f))))
        );
    }
}
