// Stand-in for Minecraft's PlayerInventory: 41 slots (0-8 hotbar, 9-35 main, 36-39 armor, 40 off hand).
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }
}
