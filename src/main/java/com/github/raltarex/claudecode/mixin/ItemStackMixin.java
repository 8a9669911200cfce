/*
 * Stops a stack from contributing attribute modifiers for a slot when ClaudeTokenManager reports
 * it as a blocked view.
 */
package com.github.raltarex.claudecode.mixin;

import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;

import java.util.function.BiConsumer;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
	@Inject(method = "applyAttributeModifiers", at = @At("HEAD"), cancellable = true)
	private void claudecode$skipRateLimitedArmorAttributes(
		class_1304 slot,
		BiConsumer<class_6880<class_1320>, class_1322> attributeModifierConsumer,
		CallbackInfo ci
	) {
		// The double cast is needed because this mixin class is not a subtype of class_1799 at
		// compile time. If both checks pass, cancelling at HEAD returns before any modifier
		// reaches the consumer.
		if (slot.method_46643() && ClaudeTokenManager.isBlockedView((class_1799) (Object) this)) {
			ci.cancel();
		}
	}
}
