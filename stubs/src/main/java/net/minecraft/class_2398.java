// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11240 = new class_2394("flame");
    public static final class_2394 field_11207 = new class_2394("end_rod");

    private class_2398() { }
}
