// Stand-in for Minecraft's LootTable: its pools generate stacks from a loot context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = pools; }

    public List<class_1799> generate(class_47 context) {
        List<class_1799> stacks = new ArrayList<>();
        pools.forEach(pool -> pool.generate(context, stacks::add));
        return stacks;
    }

    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() { return new class_52(List.copyOf(pools)); }
    }
}
