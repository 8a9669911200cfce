// Stand-in for Minecraft's ItemGroup: a creative inventory tab.
package net.minecraft;

public final class class_1761 {
    private class_1761() { }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
