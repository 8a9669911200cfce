// Stand-in for Minecraft's EquipmentSlot, with the player inventory index each slot reads.
package net.minecraft;

public enum class_1304 {
    MAINHAND(-1), OFFHAND(40), field_6166(36), field_6172(37), field_6174(38), field_6169(39);

    public final int inventoryIndex;

    class_1304(int inventoryIndex) { this.inventoryIndex = inventoryIndex; }

    public boolean method_46643() { return inventoryIndex >= 36 && inventoryIndex <= 39; }
}
