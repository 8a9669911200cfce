// Stand-in for Minecraft's Entity: its world, position, age and the plain movement flags.
package net.minecraft;

public class class_1297 {
    protected final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    public int field_6012;
    public float field_6017;
    /**
     * This starts true here; Minecraft's Entity starts off the ground until its movement sets the
     * flag.
     */
    public boolean onGround = true;
    public boolean touchingWater;
    public boolean riding;
    public boolean sprinting;

    public class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public class_243 getPos() { return pos; }

    public void setPos(double x, double y, double z) { pos = new class_243(x, y, z); }

    public boolean method_24828() { return onGround; }

    public boolean method_5799() { return touchingWater; }

    public boolean method_5765() { return riding; }

    public boolean method_5624() { return sprinting; }
}
