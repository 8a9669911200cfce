// Stand-in for Minecraft's LootTable: its pools generate stacks from a loot context; it can be read from its file.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) { this.pools = pools; }

    // A loot table file: its pools, each with its rolls and its item entries.
    public static class_52 fromJson(JsonObject json) {
        class_53 table = new class_53();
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

    public List<class_1799> generate(class_47 context) {
        List<class_1799> stacks = new ArrayList<>();
        pools.forEach(pool -> pool.generate(context, stacks::add));
        return stacks;
    }

    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() { return new class_52(List.copyOf(pools)); }
    }
}
