// Stand-in for Minecraft's Enchantment, as read from its data file: its highest level.
package net.minecraft;

public record class_1887(int maxLevel) {
}
