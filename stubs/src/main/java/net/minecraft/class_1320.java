// Stand-in for Minecraft's EntityAttribute; ARMOR stands for the armor attribute entry.
package net.minecraft;

public record class_1320(String name) {
    public static final class_6880<class_1320> ARMOR = new class_6880.class_6883<>(
            new class_5321<>(class_2960.of("attribute"), class_2960.of("generic.armor")), new class_1320("armor"));
}
