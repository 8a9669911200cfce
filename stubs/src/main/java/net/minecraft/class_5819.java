// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

public final class class_5819 {
    private final Random random;

    private class_5819(long seed) { this.random = new Random(seed); }

    public static class_5819 create(long seed) { return new class_5819(seed); }

    public float method_43057() { return random.nextFloat(); }

    public double method_43058() { return random.nextDouble(); }
}
