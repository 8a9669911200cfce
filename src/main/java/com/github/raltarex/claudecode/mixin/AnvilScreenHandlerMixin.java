/*
 * After the anvil computes its result, clears that result when both inputs are level-2 books of
 * item field_8598 and the output would reach level 3 or more. It reads the slots through
 * ForgingScreenHandlerAccessor, since the input and output fields are not declared on this class.
 */
package com.github.raltarex.claudecode.mixin;

import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;

import net.minecraft.class_1263;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilScreenHandlerMixin {
	@Shadow
	private class_3915 field_7770;

	/**
	 * TAIL runs after updateResult has filled the output slot, so the stored level of the finished
	 * result can be checked.
	 */
	@Inject(method = "updateResult", at = @At("TAIL"))
	private void claudecode$preventMaxBookMerge(CallbackInfo ci) {
		class_1263 input = ((ForgingScreenHandlerAccessor) this).claudecode$getInput();
		class_1263 output = ((ForgingScreenHandlerAccessor) this).claudecode$getOutput();
		class_1799 left = input.method_5438(0);
		class_1799 right = input.method_5438(1);
		class_1799 result = output.method_5438(0);

		boolean mergingTwoProBooks = left.method_31574(class_1802.field_8598)
			&& right.method_31574(class_1802.field_8598)
			&& ClaudeEnchantmentUtil.getStoredClaudeLevel(left) == 2
			&& ClaudeEnchantmentUtil.getStoredClaudeLevel(right) == 2;

		// Two level-2 books must not combine into level 3 or higher on the anvil
		if (mergingTwoProBooks && ClaudeEnchantmentUtil.getStoredClaudeLevel(result) >= 3) {
			// Emptying the output alone would leave field_7770 at the value updateResult computed,
			// so it is set to 0 as well.
			output.method_5447(0, class_1799.field_8037);
			field_7770.method_17404(0);
		}
	}
}
