// Stand-in for Minecraft's EntityAttributeModifier: an amount added to an attribute.
package net.minecraft;

public record class_1322(double value) {
}
