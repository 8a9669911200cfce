// Stand-in for Minecraft's Registries: the static registries that the mod registers into.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type");
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>("menu");
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>("data_component_type");
    public static final class_2378<class_5342> field_41135 = new class_2378<>("loot_condition_type");

    private class_7923() { }
}
