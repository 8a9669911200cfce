// Stand-in for Minecraft's Item: stack size, durability, item tags, the blocks a tool mines and attribute modifiers by slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    @Override
    public class_1792 method_8389() { return this; }

    public int getMaxCount() { return settings.maxCount; }

    public int getMaxDamage() { return settings.maxDamage; }

    public List<Modifier> getAttributeModifiers() { return settings.modifiers; }

    public boolean isIn(class_6862<class_1792> tag) { return settings.tags.contains(tag); }

    // A tool is suitable for the blocks in the tag that it mines.
    public boolean isSuitableFor(class_2680 state) { return settings.mineable != null && state.isIn(settings.mineable); }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? super.toString() : id.toString();
    }

    // One entry of the item's attribute modifiers: it applies while the stack is in that slot.
    public record Modifier(class_6880<class_1320> attribute, class_1322 modifier, class_1304 slot) { }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private Set<class_6862<class_1792>> tags = Set.of();
        private class_6862<class_2248> mineable;
        private final List<Modifier> modifiers = new ArrayList<>();

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1793 modifier(class_6880<class_1320> attribute, double value, class_1304 slot) {
            modifiers.add(new Modifier(attribute, new class_1322(value), slot));
            return this;
        }

        public class_1793 mineable(class_6862<class_2248> tag) {
            this.mineable = tag;
            return this;
        }

        @SafeVarargs
        public final class_1793 tags(class_6862<class_1792>... tags) {
            this.tags = Set.of(tags);
            return this;
        }
    }
}
