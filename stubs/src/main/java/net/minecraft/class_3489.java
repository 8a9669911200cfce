// Stand-in for Minecraft's ItemTags.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_42611 = class_6862.of("swords");
    public static final class_6862<class_1792> field_42612 = class_6862.of("axes");
    public static final class_6862<class_1792> field_42613 = class_6862.of("hoes");
    public static final class_6862<class_1792> field_42614 = class_6862.of("pickaxes");
    public static final class_6862<class_1792> field_42615 = class_6862.of("shovels");
    public static final class_6862<class_1792> field_48303 = class_6862.of("enchantable/armor");

    private class_3489() { }
}
