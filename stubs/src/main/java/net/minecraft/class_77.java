// Stand-in for Minecraft's ItemEntry.
package net.minecraft;

public final class class_77 {
    private class_77() { }

    public static class_85.class_86 method_411(class_1935 item) { return new class_85.class_86(item.method_8389()); }
}
