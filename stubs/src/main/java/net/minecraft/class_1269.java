// Stand-in for Minecraft's ActionResult: field_5811 PASS, field_5812 SUCCESS, field_5814 FAIL.
package net.minecraft;

public enum class_1269 {
    field_5811, field_5812, field_5814
}
