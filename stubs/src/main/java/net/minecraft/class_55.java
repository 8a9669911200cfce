// Stand-in for Minecraft's LootPool: when all its conditions pass, each roll picks one of its entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class class_55 {
    private final class_5658 rolls;
    private final List<class_5341> conditions;
    private final List<class_79.class_80> entries;

    private class_55(class_5658 rolls, List<class_5341> conditions, List<class_79.class_80> entries) {
        this.rolls = rolls;
        this.conditions = conditions;
        this.entries = entries;
    }

    public static class_56 method_347() { return new class_56(); }

    void generate(class_47 context, Consumer<class_1799> out) {
        for (class_5341 condition : conditions) {
            if (!condition.test(context)) return;
        }
        for (int roll = rolls.nextInt(context); roll > 0 && !entries.isEmpty(); roll--) {
            // Picks an entry uniformly at random, unlike Minecraft, which weighs entries by weight
            // and quality and adds bonus rolls scaled by luck.
            entries.get((int) (context.getRandom().method_43057() * entries.size())).generate(context, out);
        }
    }

    public static final class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_79.class_80> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_56 method_351(class_79.class_80 entry) {
            entries.add(entry);
            return this;
        }

        class_55 build() { return new class_55(rolls, List.copyOf(conditions), List.copyOf(entries)); }
    }
}
