// Stand-in for Minecraft's DamageTypeTags.
package net.minecraft;

public final class class_8103 {
    /**
     * This tag key holds only an id, while Minecraft's TagKey also names its registry, here damage
     * types.
     */
    public static final class_6862<class_1282> field_42249 = class_6862.of("is_explosion");

    private class_8103() { }
}
