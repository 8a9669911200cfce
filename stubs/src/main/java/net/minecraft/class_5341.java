// Stand-in for Minecraft's LootCondition.
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
    class_5342 method_29325();

    default Set<class_169<?>> method_293() { return Set.of(); }

    @FunctionalInterface
    interface class_210 {
        class_5341 build();
    }
}
