// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() { return x; }

    public int method_10264() { return y; }

    public int method_10260() { return z; }

    public class_243 toCenterPos() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }
}
