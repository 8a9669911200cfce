// Stand-in for Minecraft's MinecraftServer: one world, its players, the commands and the built-in loot tables.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_3218 world;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<class_5321<class_52>, class_52> lootTables = new LinkedHashMap<>();

    // Starting: commands are registered, then the built-in loot tables are built.
    public MinecraftServer(long seed) {
        world = new class_3218(seed);
        // The environment argument is null here, while Fabric passes listeners the server's
        // registration environment.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, DataRegistries.INSTANCE, null);
        class_39.ALL.forEach(key -> lootTables.put(key, buildLootTable(key, LootTableSource.VANILLA)));
    }

    public static class_52 buildLootTable(class_5321<class_52> key, LootTableSource source) {
        // Each vanilla table starts empty and holds only what MODIFY listeners add, unlike
        // Minecraft, which first loads the table from its data file.
        class_52.class_53 builder = new class_52.class_53();
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, DataRegistries.INSTANCE);
        return builder.build();
    }

    public class_52 getLootTable(class_5321<class_52> key) { return lootTables.get(key); }

    public class_3324 method_3760() { return playerManager; }

    public class_3218 getWorld() { return world; }

    public CommandDispatcher<class_2168> getCommandDispatcher() { return dispatcher; }

    public class_3222 addPlayer(String name) {
        class_3222 player = new class_3222(world, name);
        playerManager.method_14571().add(player);
        return player;
    }

    // A command typed by a player; a leading slash is allowed.
    public int executeCommand(class_3222 player, String command) throws CommandSyntaxException {
        return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, new class_2168(player));
    }

    // World time plus one, block entity tickers, END_SERVER_TICK, then what the clients receive.
    public void tick() {
        world.setTime(world.method_8510() + 1);
        world.tickBlockEntities();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        playerManager.method_14571().forEach(player -> {
            if (player.client != null) player.client.tick();
        });
    }
}
