// Stand-in for Minecraft's LootContext: the world, the origin and the random a table generates with.
package net.minecraft;

public final class class_47 {
    private final class_3218 world;
    private final class_243 origin;
    private final class_5819 random;

    public class_47(class_3218 world, class_243 origin, class_5819 random) {
        this.world = world;
        this.origin = origin;
        this.random = random;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_296(class_169<T> parameter) {
        if (parameter != class_181.field_24424) throw new IllegalArgumentException("No parameter " + parameter.id());
        return (T) origin;
    }

    public class_3218 method_299() { return world; }

    public class_5819 getRandom() { return random; }
}
