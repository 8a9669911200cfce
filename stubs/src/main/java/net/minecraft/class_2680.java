// Stand-in for Minecraft's BlockState: a block and the values of its properties.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.DataRegistries;

/**
 * A tag is checked by looking for the block's id among the file's values. Entries that name other
 * tags with # are not followed, as they are in Minecraft's tags.
 */
public record class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 other) { return block == other; }

    // The block's id is among the values of the tag's file data/<namespace>/tags/block/<path>.json.
    public boolean isIn(class_6862<class_2248> tag) {
        JsonPrimitive id = new JsonPrimitive(class_7923.field_41175.getId(block).toString());
        return DataRegistries.INSTANCE.find(new class_5321<JsonObject>(class_2960.of("tags/block"), tag.id()))
                .map(file -> file.value().getAsJsonArray("values").contains(id)).orElse(false);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.getName() + " on " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.getName() + " on " + block);
        Map<class_2769<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(property, value);
        return new class_2680(block, Map.copyOf(next));
    }

    @Override
    public String toString() { return class_7923.field_41175.getId(block) + values.toString(); }
}
