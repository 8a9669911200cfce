// Stand-in for Minecraft's RegistryEntry: a value held under its registry key.
package net.minecraft;

public interface class_6880<T> {
    T value();

    boolean method_40225(class_5321<T> key);

    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override
        public boolean method_40225(class_5321<T> other) { return key.equals(other); }
    }
}
