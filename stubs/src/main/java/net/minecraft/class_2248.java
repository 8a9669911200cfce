// Stand-in for Minecraft's Block: its properties and default state.
package net.minecraft;

import com.mojang.serialization.MapCodec;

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

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) { }
}
