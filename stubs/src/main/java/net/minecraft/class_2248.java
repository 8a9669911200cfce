// Stand-in for Minecraft's Block: its properties, default state and drops.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.DataRegistries;

/**
 * Drops come from a loot context holding only the world, the centre and the world's random, and
 * each lands exactly at the centre. Minecraft also passes the state, tool and block entity, and
 * scatters drops within the block.
 */
public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        defaultState = builder.defaultState(this);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() { return method_54094(class_2248::new); }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    // What the block's loot table data/<namespace>/loot_table/blocks/<path>.json gives lies at its centre.
    public static void dropStacks(class_2680 state, class_3218 world, class_2338 pos) {
        class_2960 id = class_7923.field_41175.getId(state.method_26204());
        class_5321<class_52> key = new class_5321<>(class_2960.of("loot_table"), class_2960.method_60655(id.namespace(), "blocks/" + id.path()));
        class_243 center = pos.toCenterPos();
        DataRegistries.INSTANCE.find(key).ifPresent(table -> table.value().generate(new class_47(world, center, world.method_8409()))
                .forEach(stack -> world.spawnEntity(new class_1542(world, center, stack))));
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
}
