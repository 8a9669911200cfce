// Stand-in for Minecraft's ItemFrameEntity.
package net.minecraft;

public class class_1533 extends class_1297 {
    /**
     * The item is fixed when the frame is built; Minecraft's item frame can have its item set
     * later.
     */
    private final class_1799 held;

    public class_1533(class_1937 world, class_1799 held) {
        super(world);
        this.held = held;
    }

    public class_1799 method_6940() { return held; }
}
