// Stand-in for Minecraft's Items: the few vanilla items that the mod names or that its jobs take as input.
package net.minecraft;

/**
 * Only ten vanilla items are registered here, so other vanilla ids find no item. Each one carries
 * just the durability, stack size, tags, modifiers or mined tag shown, not the game's other item
 * components.
 */
public final class class_1802 {
    public static final class_1792 field_8529 = register("book", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8598 = register("enchanted_book", new class_1792(new class_1792.class_1793().maxCount(1)));
    public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().maxDamage(432)));
    public static final class_1792 field_8255 = register("shield", new class_1792(new class_1792.class_1793().maxDamage(336)));
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword",
            new class_1792(new class_1792.class_1793().maxDamage(1561).tags(class_3489.field_42611).modifier(class_1320.ATTACK_DAMAGE, 6, class_1304.MAINHAND)));
    public static final class_1792 DIAMOND_PICKAXE = register("diamond_pickaxe",
            new class_1792(new class_1792.class_1793().maxDamage(1561).tags(class_3489.field_42614).mineable(class_6862.of("mineable/pickaxe"))));
    public static final class_1792 BOW = register("bow", new class_1753(new class_1792.class_1793().maxDamage(384)));
    public static final class_1792 DIAMOND_HELMET = armor("diamond_helmet", class_1304.field_6169, 3, 363);
    public static final class_1792 DIAMOND_CHESTPLATE = armor("diamond_chestplate", class_1304.field_6174, 8, 528);
    public static final class_1792 DIAMOND_BOOTS = armor("diamond_boots", class_1304.field_6166, 3, 429);

    private class_1802() { }

    private static class_1792 armor(String path, class_1304 slot, int protection, int durability) {
        return register(path, new class_1738(slot, protection,
                new class_1792.class_1793().maxDamage(durability).tags(class_3489.field_48303)));
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
