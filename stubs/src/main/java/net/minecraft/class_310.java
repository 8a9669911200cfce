// Stand-in for Minecraft's MinecraftClient: the client of one server player, its world, player and open screen.
package net.minecraft;

public final class class_310 {
    public static final int WINDOW_WIDTH = 256;
    public static final int WINDOW_HEIGHT = 256;

    private final class_3222 serverPlayer;
    public final class_1937 world;
    public final class_746 field_1724;
    public final class_636 field_1761;
    public class_465<?> currentScreen;

    public class_310(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.world = serverPlayer.method_37908().clientView();
        this.field_1724 = new class_746(world, serverPlayer.getName());
        this.field_1761 = new class_636(serverPlayer);
        serverPlayer.client = this;
    }

    // The server opened a handler: the client builds its own through the registered type and opens its screen.
    void openScreen(class_1703 serverHandler, class_2561 title) {
        class_1703 handler = serverHandler.getType().create(serverHandler.field_7763, field_1724.method_31548());
        field_1724.currentScreenHandler = handler;
        currentScreen = class_3929.create(serverHandler.getType(), handler, field_1724.method_31548(), title);
        syncProperties();
        currentScreen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
    }

    // Each tick the open server handler's properties reach the client's handler, then the screen ticks.
    public void tick() {
        syncProperties();
        if (currentScreen != null) currentScreen.tick();
    }

    private void syncProperties() {
        class_1703 server = serverPlayer.currentScreenHandler;
        class_1703 client = field_1724.currentScreenHandler;
        if (server == null || client == null || server.field_7763 != client.field_7763) return;
        for (int i = 0; i < Math.min(server.getProperties().size(), client.getProperties().size()); i++) {
            client.getProperties().get(i).method_17404(server.getProperties().get(i).get());
        }
    }
}
