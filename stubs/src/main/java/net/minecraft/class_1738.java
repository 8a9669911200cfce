// Stand-in for Minecraft's ArmorItem: the slot it is worn in and its armor value.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1304 slot;
    private final int protection;

    public class_1738(class_1304 slot, int protection, class_1792.class_1793 settings) {
        super(settings);
        this.slot = slot;
        this.protection = protection;
    }

    public class_1304 getSlot() {
        return slot;
    }

    public int getProtection() {
        return protection;
    }
}
