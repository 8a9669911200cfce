// Stand-in for Minecraft's ItemScatterer.
package net.minecraft;

public final class class_1264 {
    private class_1264() { }

    // Each stack leaves the inventory and lies in the world at the block's centre.
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                world.spawnEntity(new class_1542(world, pos.toCenterPos(), stack.method_7971(stack.method_7947())));
            }
        }
    }
}
