// Stand-in for Fabric Loader's FabricLoader: reads the mods' fabric.mod.json and runs their entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static List<JsonObject> mods;
    private static boolean booted;

    private FabricLoader() { }

    /** Once: creates every "main" entrypoint and calls onInitialize, then every "client" one. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        entrypoints("main").forEach(name -> create(name, ModInitializer.class).onInitialize());
        entrypoints("client").forEach(name -> create(name, ClientModInitializer.class).onInitializeClient());
    }

    public static List<String> modIds() { return mods().stream().map(mod -> mod.get("id").getAsString()).toList(); }

    /** Every fabric.mod.json on the class path. */
    static synchronized List<JsonObject> mods() {
        if (mods == null) {
            List<JsonObject> found = new ArrayList<>();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = found;
        }
        return mods;
    }

    /** The strings in the array under key; none when either is missing. */
    static List<String> strings(JsonObject object, String key) {
        if (object == null || !object.has(key)) return List.of();
        // Each entry must be a plain string here, whereas Fabric Loader also accepts objects with
        // an adapter and a value.
        return object.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList();
    }

    private static List<String> entrypoints(String kind) {
        return mods().stream().flatMap(mod -> strings(mod.getAsJsonObject("entrypoints"), kind).stream()).toList();
    }

    private static <T> T create(String name, Class<T> type) {
        try {
            // Only class names with a no-argument constructor work here, whereas Fabric Loader
            // also accepts Class::method and Class::field references.
            return Class.forName(name, true, ClassLoader.getSystemClassLoader()).asSubclass(type)
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + name, e);
        }
    }
}
