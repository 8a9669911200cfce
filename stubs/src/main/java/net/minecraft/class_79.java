// Stand-in for Minecraft's LootPoolEntry.
package net.minecraft;

import java.util.function.Consumer;

public final class class_79 {
    private class_79() { }

    public abstract static class class_80 {
        abstract void generate(class_47 context, Consumer<class_1799> out);
    }
}
