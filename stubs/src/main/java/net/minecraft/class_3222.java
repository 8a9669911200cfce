// Stand-in for Minecraft's ServerPlayerEntity, with what a player does passed on as Fabric API's hooks pass it.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3222 extends class_1657 {
    public class_310 client;
    public int permissionLevel;

    public class_3222(class_3218 world, String name) { super(world, name); }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        OptionalInt syncId = super.method_17355(factory);
        if (syncId.isPresent() && client != null) client.openScreen(currentScreenHandler, factory.method_5476());
        return syncId;
    }

    // An attack goes on to damage a living target unless a listener answers other than PASS.
    public class_1269 attack(class_1297 target, class_1268 hand) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(this, world, hand, target, null);
        if (result == class_1269.field_5811 && target instanceof class_1309 living) {
            living.damage(new class_1282("player_attack"), 1.0F);
        }
        return result;
    }

    // A use that every listener passes starts using a bow.
    public class_1269 useItem(class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, world, hand);
        if (result.result() == class_1269.field_5811 && method_5998(hand).method_7909() instanceof class_1753) {
            setCurrentHand(hand);
        }
        return result.result();
    }

    public class_1269 useBlock(class_1268 hand, class_2338 pos) {
        class_3965 hit = new class_3965(pos);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, this, hit);
    }

    public class_1269 useEntity(class_1268 hand, class_1297 entity) {
        return UseEntityCallback.EVENT.invoker().interact(this, world, hand, entity, null);
    }

    public class_1269 attackBlock(class_2338 pos) {
        return AttackBlockCallback.EVENT.invoker().interact(this, world, class_1268.field_5808, pos, null);
    }

    // A block with no breaking progress can't be broken outside creative mode. Outside it, a broken block
    // drops its loot when it needs no tool or the main hand holds a tool suitable for it.
    public boolean breakBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (!creative && state.method_26204().method_9594(state, this, world, pos) <= 0.0F) return false;
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, this, pos, state, world.method_8321(pos))) return false;
        if (!world.method_8652(pos, class_2246.AIR.method_9564(), 3)) return false;
        if (!creative && (!state.method_26204().settings.requiresTool || method_6047().isSuitableFor(state))) {
            class_2248.dropStacks(state, (class_3218) world, pos);
        }
        return true;
    }
}
