// Stand-in for Minecraft's ArmorItem: its armor value is a modifier for the slot it is worn in.
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738(class_1304 slot, int protection, class_1792.class_1793 settings) {
        super(settings.modifier(class_1320.ARMOR, protection, slot));
    }
}
