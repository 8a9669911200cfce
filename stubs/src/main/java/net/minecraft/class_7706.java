// Stand-in for Minecraft's ItemGroups.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40197 = new class_5321<>(class_2960.of("item_group"), class_2960.of("functional_blocks"));

    private class_7706() { }
}
