// Stand-in for Minecraft's StatusEffects: the effects that the mod gives or checks.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5911 = of("weakness");
    public static final class_6880<class_1291> field_38092 = of("darkness");
    public static final class_6880<class_1291> field_5919 = of("blindness");

    private class_1294() { }

    private static class_6880<class_1291> of(String name) {
        return new class_6880.class_6883<>(new class_5321<>(class_2960.of("mob_effect"), class_2960.of(name)), new class_1291(name));
    }
}
