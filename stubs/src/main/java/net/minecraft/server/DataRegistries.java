// Stand-in for the game's data-driven registries: an entry exists when its data file
// data/<namespace>/<registry>/<path>.json is on the class path.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_77;
import net.minecraft.class_7923;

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
        if (registry.equals("enchantment")) return new class_1887(json.get("max_level").getAsInt());
        if (registry.equals("loot_table")) return lootTable(json);
        return json;
    }

    // A loot table file: its pools, each with its rolls and its item entries.
    private static class_52 lootTable(JsonObject json) {
        class_52.class_53 table = new class_52.class_53();
        for (JsonElement element : json.getAsJsonArray("pools")) {
            JsonObject pool = element.getAsJsonObject();
            class_55.class_56 builder = class_55.method_347().method_352(class_44.method_32448(pool.get("rolls").getAsFloat()));
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                class_1792 item = class_7923.field_41178.get(class_2960.of(entry.getAsJsonObject().get("name").getAsString()));
                builder.method_351(class_77.method_411(item));
            }
            table.method_336(builder);
        }
        return table.build();
    }
}
