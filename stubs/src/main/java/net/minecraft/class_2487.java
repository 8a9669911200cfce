// Stand-in for Minecraft's NbtCompound: named values, read back with the game's defaults when absent.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * contains is true only for type 10 with a compound under the key, whereas Minecraft checks every
 * tag type. Values here may be any Java object, not only NBT elements.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public void put(String key, Object value) { values.put(key, value); }

    public Object get(String key) { return values.get(key); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10544(String key, long value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public int method_10550(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }

    public long method_10537(String key) { return values.get(key) instanceof Number number ? number.longValue() : 0L; }

    public boolean method_10577(String key) { return values.get(key) instanceof Boolean value && value; }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    // Type 10 is a compound.
    public boolean method_10573(String key, int type) { return type == 10 && values.get(key) instanceof class_2487; }

    @Override
    public String toString() { return values.toString(); }
}
