// Stand-in for the game's data-driven registries: an entry exists when its data file
// data/<namespace>/<registry>/<path>.json is on the class path.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;

public final class DataRegistries implements class_7225.class_7874 {
    public static final DataRegistries INSTANCE = new DataRegistries();

    private final Map<class_5321<?>, class_6880.class_6883<?>> loaded = new HashMap<>();

    private DataRegistries() { }

    @Override
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registry) {
        return key -> find(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    // The entry read from its data file; none when there is no such file.
    @SuppressWarnings("unchecked")
    public synchronized <T> Optional<class_6880.class_6883<T>> find(class_5321<T> key) {
        return Optional.ofNullable((class_6880.class_6883<T>) loaded.computeIfAbsent(key, missing -> {
            String path = "data/" + key.value().namespace() + "/" + key.registry().path() + "/" + key.value().path() + ".json";
            InputStream in = ClassLoader.getSystemResourceAsStream(path);
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new class_6880.class_6883<>((class_5321<Object>) key, read(key.registry().path(), json));
        }));
    }

    private static Object read(String registry, JsonObject json) {
        // Only max_level is read for an enchantment, while Minecraft decodes every field of the
        // enchantment's data file.
        if (registry.equals("enchantment")) return new class_1887(json.get("max_level").getAsInt());
        if (registry.equals("loot_table")) return class_52.fromJson(json);
        return json;
    }
}
