/*
 * Exposes the input and output fields of class_4861 so mixins on its subclasses can read slots by
 * casting this.
 */
package com.github.raltarex.claudecode.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4861.class)
public interface ForgingScreenHandlerAccessor {
	@Accessor("input")
	class_1263 claudecode$getInput();

	@Accessor("output")
	class_1731 claudecode$getOutput();
}
