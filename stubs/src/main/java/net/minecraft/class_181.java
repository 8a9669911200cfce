// Stand-in for Minecraft's LootContextParameters.
package net.minecraft;

/**
 * Only the origin parameter exists here, unlike Minecraft's full set.
 */
public final class class_181 {
    public static final class_169<class_243> field_24424 = new class_169<>(class_2960.of("origin"));

    private class_181() { }
}
