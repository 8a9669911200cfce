// Stand-in for Minecraft's Inventory.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    boolean method_5443(class_1657 player);

    void method_5448();

    default int method_5444() { return 64; }

    default void method_5435(class_1657 player) { }

    default void method_5432(class_1657 player) { }

    default boolean method_5437(int slot, class_1799 stack) { return true; }

    // The block entity must still stand in its world and the player be within 8 blocks of it.
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 world = blockEntity.method_10997();
        return world != null && world.method_8321(blockEntity.method_11016()) == blockEntity
                && player.getPos().squaredDistanceTo(blockEntity.method_11016().toCenterPos()) <= 64.0;
    }
}
