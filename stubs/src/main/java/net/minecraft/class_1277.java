// Stand-in for Minecraft's SimpleInventory.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    public int changes;

    public class_1277(int size) { stacks = class_2371.method_10213(size, class_1799.field_8037); }

    @Override
    public int method_5439() { return stacks.size(); }

    @Override
    public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = method_5438(slot).method_7971(amount);
        method_5431();
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        method_5431();
    }

    /**
     * Only counts calls in changes; Minecraft's SimpleInventory tells its listeners when it is
     * marked dirty.
     */
    @Override
    public void method_5431() { changes++; }

    @Override
    public boolean method_5443(class_1657 player) { return true; }

    /**
     * Clearing does not call method_5431 here, so changes stays as it was; Minecraft's
     * SimpleInventory marks itself dirty after clearing.
     */
    @Override
    public void method_5448() { stacks.replaceAll(stack -> class_1799.field_8037); }
}
