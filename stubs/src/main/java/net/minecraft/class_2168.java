// Stand-in for Minecraft's ServerCommandSource: the player who typed a command, or the console.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * sendFeedback ignores its broadcast flag here, whereas Minecraft also tells other operators.
 * Console messages are kept in a list rather than logged by the server.
 */
public final class class_2168 {
    private final class_3222 player;
    public final List<class_2561> consoleOutput = new ArrayList<>();

    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    // The console may run every command.
    public boolean method_9259(int level) { return player == null || player.permissionLevel >= level; }

    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); }

    private void send(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        else consoleOutput.add(message);
    }
}
