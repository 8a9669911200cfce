// Stand-in for Minecraft's LivingEntity: health, status effects, equipment, the item in use and damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private float health = 20.0F;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private class_1799 activeItem = class_1799.field_8037;
    public boolean climbing;
    public boolean blocking;

    public class_1309(class_1937 world) { super(world); }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(20.0F, health)); }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public class_1293 getStatusEffect(class_6880<class_1291> effect) { return effects.get(effect); }

    public boolean method_6101() { return climbing; }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }

    public void equipStack(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.MAINHAND : class_1304.OFFHAND);
    }

    public class_1799 method_6047() { return method_6118(class_1304.MAINHAND); }

    public void setCurrentHand(class_1268 hand) { activeItem = method_5998(hand); }

    public boolean method_6115() { return !activeItem.method_7960(); }

    public class_1799 method_6030() { return activeItem; }

    public void method_6021() { activeItem = class_1799.field_8037; }

    // The armor value: what the worn armor pieces pass as modifiers for their slots.
    public double getArmor() { return getModifierTotal(class_1320.ARMOR); }

    // What the stacks in every equipment slot add to an attribute through the modifiers they pass.
    public double getModifierTotal(class_6880<class_1320> attribute) {
        double[] total = {0};
        for (class_1304 slot : class_1304.values()) {
            method_6118(slot).applyAttributeModifiers(slot, (entry, modifier) -> {
                if (entry == attribute) total[0] += modifier.value();
            });
        }
        return total[0];
    }

    // Damage on the server, as Fabric API's events see it; a blocking entity takes none.
    public boolean damage(class_1282 source, float amount) {
        if (world.field_9236 || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        boolean blocked = blocking && amount > 0.0F;
        float taken = blocked ? 0.0F : amount;
        method_6033(health - taken);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, blocked);
        return taken > 0.0F;
    }
}
