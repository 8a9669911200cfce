// Stand-in for Minecraft's ForgingScreenHandler: two input slots and one output slot.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected final class_1263 input = new class_1277(2);
    protected final class_1731 output = new class_1731();

    protected class_4861(class_3917<?> type, int syncId, class_1661 playerInventory) {
        super(type, syncId);
        method_7621(new class_1735(input, 0, 27, 47));
        method_7621(new class_1735(input, 1, 76, 47));
        method_7621(new class_1735(output, 0, 134, 47));
    }

    public abstract void updateResult();

    // Putting a stack into an input slot, as a player does; the result follows.
    public void setInput(int slot, class_1799 stack) {
        input.method_5447(slot, stack);
        updateResult();
    }

    public class_1799 getResult() { return output.method_5438(0); }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    @Override
    public boolean method_7597(class_1657 player) { return true; }
}
