// Stand-in for Minecraft's LootNumberProvider.
package net.minecraft;

public interface class_5658 {
    float nextFloat(class_47 context);

    default int nextInt(class_47 context) { return Math.round(nextFloat(context)); }
}
