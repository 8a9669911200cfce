// Stand-in for the game's start: the loader's entrypoints, a server with one player, then commands from standard input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class Main {
    private Main() { }

    public static void main(String[] args) throws IOException {
        FabricLoader.boot();
        MinecraftServer server = new MinecraftServer(0L);
        class_3222 player = server.addPlayer("Player");
        player.permissionLevel = 4;
        System.out.println("Server started; " + player.getName() + " joined the game");
        List<class_2378<?>> registries = List.of(class_7923.field_41175, class_7923.field_41178, class_7923.field_41181,
                class_7923.field_41187, class_7923.field_49658, class_7923.field_41135);
        List<class_1792> functional = ItemGroupEvents.entries(class_7706.field_40197);
        for (class_2378<?> registry : registries) {
            registry.entries().forEach((id, entry) -> {
                if (FabricLoader.modIds().contains(id.namespace())) {
                    System.out.println("Registered " + registry.getKey().value().path() + " " + id
                            + (functional.contains(entry) ? " (in tab " + class_7706.field_40197.value() + ")" : ""));
                }
            });
        }
        server.getCommandDispatcher().getRoots().keySet().forEach(name -> System.out.println("Registered command /" + name));
        System.out.println("Type commands as " + player.getName() + "; end of input stops the server.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            int seen = player.messages.size();
            try {
                server.executeCommand(player, line.trim());
            } catch (CommandSyntaxException e) {
                System.out.println("Error: " + e.getMessage());
            }
            for (class_1657.Message message : player.messages.subList(seen, player.messages.size())) {
                System.out.println(message.text().getString());
            }
            // The world advances one tick per typed command, unlike a running Minecraft server,
            // which ticks on its own about twenty times a second.
            server.tick();
        }
    }
}
