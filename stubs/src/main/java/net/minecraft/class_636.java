// Stand-in for Minecraft's ClientPlayerInteractionManager: a button click reaches the server's open handler.
package net.minecraft;

public final class class_636 {
    private final class_3222 serverPlayer;

    class_636(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = serverPlayer.currentScreenHandler;
        if (handler != null && handler.field_7763 == syncId) handler.method_7604(serverPlayer, buttonId);
    }
}
