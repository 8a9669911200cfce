// Stand-in for Minecraft's LeafEntry: an entry that yields one stack, passed through its functions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class class_85 {
    private class_85() { }

    /**
     * Unlike Minecraft's leaf entries, this one has no conditions or weight of its own.
     */
    public static class class_86 extends class_79.class_80 {
        private final class_1792 item;
        private final List<class_5642.class_6158> functions = new ArrayList<>();

        class_86(class_1792 item) { this.item = item; }

        public class_86 method_438(class_5642.class_6158 function) {
            functions.add(function);
            return this;
        }

        @Override
        void generate(class_47 context, Consumer<class_1799> out) {
            class_1799 stack = new class_1799(item);
            for (class_5642.class_6158 function : functions) {
                stack = function.apply(stack, context);
            }
            out.accept(stack);
        }
    }
}
