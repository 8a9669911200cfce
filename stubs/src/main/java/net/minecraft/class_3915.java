// Stand-in for Minecraft's Property: one tracked int of a screen handler.
package net.minecraft;

/**
 * Unlike Minecraft's Property, this keeps no old value, so it cannot report whether the value
 * changed.
 */
public abstract class class_3915 {
    public abstract int get();

    public abstract void method_17404(int value);

    public static class_3915 create() {
        return new class_3915() {
            private int value;

            @Override
            public int get() { return value; }

            @Override
            public void method_17404(int value) { this.value = value; }
        };
    }

    public static class_3915 of(class_3913 data, int index) {
        return new class_3915() {
            @Override
            public int get() { return data.method_17390(index); }

            @Override
            public void method_17404(int value) { data.method_17391(index, value); }
        };
    }
}
