// Stand-in for Minecraft's LootTables: the built-in chest tables that the mod names.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_39 {
    /**
     * This list holds only the chest tables declared below, in declaration order; Minecraft's set
     * of built-in tables is much larger.
     */
    public static final List<class_5321<class_52>> ALL = new ArrayList<>();
    public static final class_5321<class_52> field_356 = register("chests/simple_dungeon");
    public static final class_5321<class_52> field_472 = register("chests/abandoned_mineshaft");
    public static final class_5321<class_52> field_885 = register("chests/desert_pyramid");
    public static final class_5321<class_52> field_24050 = register("chests/ruined_portal");
    public static final class_5321<class_52> field_615 = register("chests/nether_bridge");
    public static final class_5321<class_52> field_683 = register("chests/stronghold_library");
    public static final class_5321<class_52> field_800 = register("chests/stronghold_crossing");
    public static final class_5321<class_52> field_842 = register("chests/stronghold_corridor");
    public static final class_5321<class_52> field_38438 = register("chests/ancient_city");
    public static final class_5321<class_52> field_24046 = register("chests/bastion_treasure");
    public static final class_5321<class_52> field_274 = register("chests/end_city_treasure");

    private class_39() { }

    private static class_5321<class_52> register(String path) {
        class_5321<class_52> key = new class_5321<>(class_2960.of("loot_table"), class_2960.of(path));
        ALL.add(key);
        return key;
    }
}
