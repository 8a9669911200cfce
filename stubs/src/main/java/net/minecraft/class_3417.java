// Stand-in for Minecraft's SoundEvents: the four that the terminal plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_23116 = new class_3414("block.respawn_anchor.charge");
    public static final class_3414 field_15045 = new class_3414("block.beacon.ambient");
    public static final class_3414 field_26980 = new class_3414("block.amethyst_block.chime");
    public static final class_3414 field_48792 = new class_3414("failure");

    private class_3417() { }
}
