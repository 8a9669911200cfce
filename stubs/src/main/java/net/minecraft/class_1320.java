// Stand-in for Minecraft's EntityAttribute; ARMOR and ATTACK_DAMAGE stand for those attribute entries.
package net.minecraft;

public record class_1320(String name) {
    public static final class_6880<class_1320> ARMOR = new class_6880.class_6883<>(
            new class_5321<>(class_2960.of("attribute"), class_2960.of("generic.armor")), new class_1320("armor"));
    public static final class_6880<class_1320> ATTACK_DAMAGE = new class_6880.class_6883<>(
            new class_5321<>(class_2960.of("attribute"), class_2960.of("generic.attack_damage")), new class_1320("attack_damage"));
}
