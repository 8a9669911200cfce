// Stand-in for Minecraft's StateManager: the properties a block declares.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2689 {
    private class_2689() { }

    public static final class class_2690<O, S> {
        private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        /**
         * Minecraft rejects an invalid or duplicate property name here; this stub checks neither,
         * and a repeated property overwrites its earlier default.
         */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                defaults.put(property, property.getDefault());
            }
            return this;
        }

        class_2680 defaultState(class_2248 block) { return new class_2680(block, Map.copyOf(defaults)); }
    }
}
