// Stand-in for Minecraft's DamageSource: a damage type with its tags.
package net.minecraft;

import java.util.Set;

public record class_1282(String type, Set<class_6862<class_1282>> tags) {
    @SafeVarargs
    public class_1282(String type, class_6862<class_1282>... tags) { this(type, Set.of(tags)); }

    public boolean method_48789(class_6862<class_1282> tag) { return tags.contains(tag); }
}
