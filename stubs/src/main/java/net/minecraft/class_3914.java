// Stand-in for Minecraft's ScreenHandlerContext: the world and position a screen was opened at, if any.
package net.minecraft;

public record class_3914(class_1937 world, class_2338 pos) {
    public static final class_3914 field_17304 = new class_3914(null, null);

    public static class_3914 method_17392(class_1937 world, class_2338 pos) { return new class_3914(world, pos); }

    // The block must still be there and the player within 8 blocks of it.
    boolean canUse(class_1657 player, class_2248 block) {
        return world == null || world.method_8320(pos).method_27852(block)
                && player.getPos().squaredDistanceTo(pos.toCenterPos()) <= 64.0;
    }
}
