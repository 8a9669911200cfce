// Stand-in for Minecraft's Item: stack size, durability and item tags.
package net.minecraft;

import java.util.Set;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int getMaxCount() {
        return settings.maxCount;
    }

    public int getMaxDamage() {
        return settings.maxDamage;
    }

    public boolean isIn(class_6862<class_1792> tag) {
        return settings.tags.contains(tag);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private Set<class_6862<class_1792>> tags = Set.of();

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 maxDamage(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        @SafeVarargs
        public final class_1793 tags(class_6862<class_1792>... tags) {
            this.tags = Set.of(tags);
            return this;
        }
    }
}
