/*
 * Drives the Claude Terminal block through its server handler, its client screen, block state,
 * drops, saving and asset files. Before each test, place builds a new server, adds the player
 * Steve, sets the terminal at POS and keeps its block entity. The helper spent builds enchanted
 * swords with a chosen token count, and open loads such a sword into slot 0 and right-clicks the
 * block to get the handler. Button id 0 starts a recovery, and shown reads the nine synced
 * properties in their fixed order. Client checks build a class_310 for the player, render draws
 * the current screen to a 256 by 256 image, and texts maps each drawn string to its colour.
 */
package com.github.raltarex.claudecode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.raltarex.claudecode.block.ClaudeBlocks;
import com.github.raltarex.claudecode.block.ClaudeTerminalBlock;
import com.github.raltarex.claudecode.blockentity.ClaudeTerminalBlockEntity;
import com.github.raltarex.claudecode.components.ClaudeComponents;
import com.github.raltarex.claudecode.components.ClaudeTokensComponent;
import com.github.raltarex.claudecode.config.ClaudeCodeConfig;
import com.github.raltarex.claudecode.screen.ClaudeTerminalScreen;
import com.github.raltarex.claudecode.screenhandler.ClaudeTerminalScreenHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3915;
import net.minecraft.server.DataRegistries;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TerminalTest {
    /**
     * Every test places and uses the terminal at this position.
     */
    private static final class_2338 POS = new class_2338(0, 0, 1);
    private static final class_1792 SWORD = class_1802.DIAMOND_SWORD;

    private MinecraftServer server;
    private class_3218 world;
    private class_3222 player;
    private ClaudeTerminalBlockEntity terminal;
    private class_310 client;

    @BeforeEach
    void place() {
        server = TestHost.server();
        world = server.getWorld();
        player = server.addPlayer("Steve");
        world.method_8652(POS, ClaudeBlocks.CLAUDE_TERMINAL.method_9564(), 3);
        // The cast relies on the terminal block creating a ClaudeTerminalBlockEntity at POS.
        terminal = (ClaudeTerminalBlockEntity) world.method_8321(POS);
    }

    private static class_1799 spent(int level, int tokens) {
        class_1799 stack = TestHost.enchanted(SWORD, level);
        // Replaces the component with a full one for the level's maximum, then sets the token
        // count below that maximum.
        stack.method_57379(ClaudeComponents.TOKENS, ClaudeTokensComponent.full(ClaudeCodeConfig.maxTokensForLevel(level)).withTokens(tokens));
        return stack;
    }

    private static int tokens(class_1799 stack) {
        return stack.method_57824(ClaudeComponents.TOKENS).tokens();
    }

    private ClaudeTerminalScreenHandler open(class_1799 item) {
        // Passing null opens the terminal with whatever slot 0 already holds.
        if (item != null) terminal.method_5447(0, item);
        player.useBlock(class_1268.field_5808, POS);
        // The right-click opens the handler on the server player, and this cast picks it up.
        return (ClaudeTerminalScreenHandler) player.currentScreenHandler;
    }

    // A level 1 sword at 20 of 60 tokens recovers in ceil(200 * 40 / 60) = 134 ticks.
    private ClaudeTerminalScreenHandler startRecovery() {
        // Three levels is the level 1 cost, so the start succeeds and leaves the player with 0.
        player.field_7520 = 3;
        ClaudeTerminalScreenHandler handler = open(spent(1, 20));
        // Button id 0 is the start action.
        handler.method_7604(player, 0);
        return handler;
    }

    private boolean active() {
        return world.method_8320(POS).method_11654(ClaudeTerminalBlock.ACTIVE);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    private static List<Integer> shown(ClaudeTerminalScreenHandler handler) {
        // The order is tokens, maximum, a flag set at zero tokens, recovering, permille, remaining
        // ticks, level cost and level, then one more flag.
        return handler.getProperties().stream().map(class_3915::get).toList();
    }

    private ClaudeTerminalScreenHandler openScreen(int level) {
        // Calls place again, so a second openScreen in one test starts with a new server, player
        // and terminal.
        place();
        client = new class_310(player);
        return open(spent(level, 20));
    }

    private void clickRunRecovery(int xp) {
        player.field_7520 = xp;
        // The button: x 64 to 192, y 104 to 124.
        assertTrue(client.currentScreen.mouseClicked(128, 110));
    }

    private void swap(class_1799 item) {
        // Empties the slot before the new stack goes in, so the terminal sees a new item each
        // time.
        terminal.method_5441(0);
        terminal.method_5447(0, item);
    }

    private class_332 render(String png) throws Exception {
        class_332 context = new class_332(256, 256);
        client.currentScreen.method_25394(context, 0, 0, 0f);
        // Writes the image under target/ so the rendering can be looked at after a run.
        ImageIO.write(context.getImage(), "png", new File("target/" + png));
        return context;
    }

    private static Map<String, Integer> texts(class_332 context) {
        Map<String, Integer> texts = new HashMap<>();
        // When the same string is drawn twice, the colour drawn last is kept.
        context.texts.forEach(text -> texts.put(text.text(), text.color()));
        return texts;
    }

    // The JSON file of an asset id <namespace>:<path> in assets/<namespace>/<folder>/<path>.json.
    private JsonObject asset(String folder, String id) throws Exception {
        // For example, claudecode:claude_terminal in the folder blockstates reads
        // /assets/claudecode/blockstates/claude_terminal.json; a missing file yields a null stream
        // and the reader throws.
        String[] parts = id.split(":");
        try (InputStream in = getClass().getResourceAsStream("/assets/" + parts[0] + "/" + folder + "/" + parts[1] + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void assertRefused(ClaudeTerminalScreenHandler handler, String message) {
        // Clears the sound list so that only the sound of this one click is compared.
        world.sounds.clear();
        assertTrue(handler.method_7604(player, 0));
        assertEquals(message, TestHost.lastMessage(player));
        assertEquals(List.of("failure"), world.sounds.stream().map(s -> s.sound().id()).toList());
        // The player keeps all 2 levels, and no recovery has started.
        assertEquals(2, player.field_7520);
        assertFalse(terminal.isRecovering());
    }

    @Test
    void rightClickOpensHandlerAndClientScreenThatReceivesProperties() {
        client = new class_310(player);
        ClaudeTerminalScreenHandler handler = open(spent(1, 20));
        ClaudeTerminalScreenHandler mirror = (ClaudeTerminalScreenHandler) client.field_1724.currentScreenHandler;

        assertInstanceOf(ClaudeTerminalScreen.class, client.currentScreen);
        assertEquals(20, mirror.getTokens());
        player.field_7520 = 3;
        // Starting on the server does not reach the client mirror until the next tick syncs the
        // properties.
        handler.method_7604(player, 0);
        assertFalse(mirror.isRecovering());
        server.tick();
        assertTrue(mirror.isRecovering());
    }

    @Test
    void shiftClickLoadsAnItemWithClaudeCodeOnly() {
        class_1661 inventory = player.method_31548();
        inventory.method_5447(0, new class_1799(class_1802.DIAMOND_PICKAXE));
        inventory.method_5447(1, TestHost.enchanted(SWORD, 1));
        ClaudeTerminalScreenHandler handler = open(null);

        // Handler slot 28 is hotbar index 0, which holds the plain pickaxe, so nothing moves and
        // the terminal stays empty.
        handler.method_7601(player, 28);
        assertTrue(terminal.method_5442());
        // Slot 29 is hotbar index 1, which holds the enchanted sword, so the sword moves into the
        // terminal.
        handler.method_7601(player, 29);
        assertTrue(terminal.method_5438(0).method_31574(SWORD));
        assertTrue(inventory.method_5438(1).method_7960());
    }

    @Test
    void runRecoveryButtonStartsARecoveryForItsLevelCost() {
        openScreen(1);
        clickRunRecovery(20);
        // The level 1 cost of 3 takes the player from 20 levels to 17.
        assertEquals(17, player.field_7520);
        assertEquals("Recovery started for 3 experience levels.", TestHost.lastMessage(player));
        assertTrue(terminal.isRecovering());
        // A fresh terminal with a level 3 item; in creative mode the start costs nothing and the
        // 20 levels stay.
        openScreen(3);
        player.creative = true;
        clickRunRecovery(20);
        assertEquals(20, player.field_7520);
        assertTrue(terminal.isRecovering());
    }

    @Test
    void refusedStartsCostNothingAndSayWhy() {
        // Two levels are one short of the level 1 cost, so the three refusals below come in the
        // order empty, full and too few levels.
        player.field_7520 = 2;
        ClaudeTerminalScreenHandler handler = open(null);
        assertRefused(handler, "Put an item with Claude Code into the terminal first.");
        terminal.method_5447(0, TestHost.enchanted(SWORD, 1));
        assertRefused(handler, "This item's tokens are already full.");
        swap(spent(1, 20));
        assertRefused(handler, "You need 3 experience levels to run a recovery.");

        player.field_7520 = 3;
        handler.method_7604(player, 0);
        // The second click is refused because a recovery is running, so the levels drop from 3 to
        // 0 exactly once.
        handler.method_7604(player, 0);
        assertEquals("A recovery is already in progress.", TestHost.lastMessage(player));
        assertEquals(0, player.field_7520);
    }

    @Test
    void runningRecoveryTicksShowsProgressAndCannotBeBroken() {
        ClaudeTerminalScreenHandler handler = startRecovery();
        assertTrue(active());
        tick(40);

        assertEquals(16, world.particles.size());
        assertEquals(1, world.sounds.stream().filter(s -> s.sound().id().equals("block.beacon.ambient")).count());
        // 40 of 134 ticks: 298 permille, 20 + 40 * 298 / 1000 tokens, 94 ticks left, 3 levels.
        assertEquals(List.of(31, 60, 0, 1, 298, 94, 3, 1, 0), shown(handler));
        assertFalse(player.breakBlock(POS));
    }

    @Test
    void recoveryRefillsTheItemAfterItsDuration() {
        ClaudeTerminalScreenHandler handler = startRecovery();
        // With 133 of the 134 ticks done, the recovery is still running; the next tick finishes
        // it.
        tick(133);
        assertTrue(terminal.isRecovering());
        tick(1);

        assertFalse(terminal.isRecovering());
        assertEquals(60, tokens(terminal.method_5438(0)));
        assertFalse(active());
        assertEquals("block.amethyst_block.chime", world.sounds.get(world.sounds.size() - 1).sound().id());
        assertTrue(handler.isCompleteDisplayed());
        // Quick-moving slot 0 takes the refilled sword out, which clears the completion display.
        handler.method_7601(player, 0);
        assertFalse(handler.isCompleteDisplayed());
    }

    @Test
    void dueRecoveryCompletesBeforeTheScreenOpens() {
        startRecovery();
        player.closeHandledScreen();
        // The recovery started at time 0, so setting the time to 134 makes it due without any
        // ticks, and opening the screen completes it first.
        world.setTime(134);
        client = new class_310(player);
        player.useBlock(class_1268.field_5808, POS);

        assertTrue(((ClaudeTerminalScreenHandler) client.field_1724.currentScreenHandler).isCompleteDisplayed());
        assertEquals(60, tokens(terminal.method_5438(0)));
        assertFalse(active());
    }

    @Test
    void breakingDropsTheItemButActiveFlipsDoNot() {
        startRecovery();
        tick(134);
        // Flipping the active state on and off spawns no item entities.
        assertTrue(world.entities.isEmpty());

        // Breaking the block drops the sword it held as one item entity and removes the block
        // entity.
        assertTrue(player.breakBlock(POS));
        assertEquals(1, world.entities.size());
        assertTrue(((class_1542) world.entities.get(0)).getStack().method_31574(SWORD));
        assertNull(world.method_8321(POS));
    }

    // The terminals that lie in the world after the player breaks a placed one holding that stack.
    private int terminalsDropped(class_1799 held, boolean creative) {
        // Places a new terminal and clears the entities, so only this break's drops are counted.
        world.method_8652(POS, ClaudeBlocks.CLAUDE_TERMINAL.method_9564(), 3);
        world.entities.clear();
        player.method_31548().method_5447(0, held);
        player.creative = creative;
        assertTrue(player.breakBlock(POS));
        // Sums the counts of dropped terminal items and ignores every other stack.
        return world.entities.stream().map(entity -> ((class_1542) entity).getStack())
                .mapToInt(stack -> stack.method_31574(ClaudeBlocks.CLAUDE_TERMINAL_ITEM) ? stack.method_7947() : 0).sum();
    }

    @Test
    void terminalDropsItselfWhenMinedWithAPickaxeOutsideCreative() {
        class_1799 pickaxe = new class_1799(class_1802.DIAMOND_PICKAXE);
        // A pickaxe outside creative drops one terminal; an empty hand, or creative mode, drops
        // none.
        assertEquals(1, terminalsDropped(pickaxe, false));
        assertEquals(0, terminalsDropped(class_1799.field_8037, false));
        assertEquals(0, terminalsDropped(pickaxe, true));
    }

    @Test
    void savedTerminalReloadsItemAndRecovery() {
        startRecovery();
        // Saves the terminal mid-recovery and reads the data into a fresh block entity at the same
        // position.
        class_2487 nbt = terminal.method_38244(DataRegistries.INSTANCE);
        ClaudeTerminalBlockEntity loaded = new ClaudeTerminalBlockEntity(POS, world.method_8320(POS));
        loaded.read(nbt, DataRegistries.INSTANCE);

        assertTrue(loaded.isRecovering());
        assertEquals(20, tokens(loaded.method_5438(0)));
        // Saving the reloaded terminal again must give the same data as the first save.
        assertEquals(nbt.toString(), loaded.method_38244(DataRegistries.INSTANCE).toString());
    }

    @Test
    void screenShowsEveryValueAndTheButtonOnlyWhileAStartIsPossible() throws Exception {
        openScreen(1);
        // The button label is drawn white while a start is possible.
        assertEquals(0xFFFFFFFF, texts(render("terminal-idle.png")).get("Run recovery"));
        clickRunRecovery(3);
        // After 100 of 134 ticks, permille is 100 * 1000 / 134 = 746, which shows as 74%, and the
        // tokens are 20 + 40 * 746 / 1000 = 49, with 34 ticks, about 1.7 seconds, shown as 0:02.
        tick(100);
        class_332 running = render("terminal-recovering.png");
        // The window is dimmed once.
        assertEquals(0xC0101010, running.getImage().getRGB(0, 0));

        int muted = 0xFFB6AAA0;
        int orange = 0xFFE48A3A;
        assertEquals(Map.of("Claude Terminal", 0xFFEAE4DC, "Item", muted, "Status:", muted, "Recovering", 0xFF65D48A,
                "Tokens: 49 / 60", 0xFFEAE4DC, "Recovery: 74%", muted, "Estimated time: 0:02", muted,
                "XP cost: 3 levels", muted, "Recovering...", orange, "Run recovery", 0xFFA0A0A0), texts(running));
        // The slot frame's corner, and the bar filled over 74% of its 160 pixels from x 48.
        assertEquals(0xFF8F4A20, running.getImage().getRGB(116, 40));
        // A fill of 74% of 160 pixels is about 118 pixels, ending near x 166, so x 160 is orange
        // and x 175 is the empty bar colour.
        assertEquals(orange, running.getImage().getRGB(160, 84));
        assertEquals(0xFF0E0C0B, running.getImage().getRGB(175, 84));

        // Another 34 ticks bring the total to 134, which completes the recovery; the button stays
        // grey because the item is full.
        tick(34);
        Map<String, Integer> complete = texts(render("terminal-complete.png"));
        assertEquals(orange, complete.get("Recovery complete!"));
        assertEquals(0xFFA0A0A0, complete.get("Run recovery"));
    }

    @Test
    void activeTerminalShowsParticlesOnTheClient() {
        class_1937 view = world.clientView();
        // An idle terminal shows no particles on the client.
        view.randomDisplayTicks();
        assertTrue(view.particles.isEmpty());
        startRecovery();
        for (int i = 0; i < 100; i++) {
            view.randomDisplayTicks();
        }

        // Each display tick adds exactly one flame, while end rods appear at random, so their
        // count only has to fall within a range.
        assertEquals(100, view.particles.stream().filter(p -> p.type().name().equals("flame")).count());
        long rods = view.particles.stream().filter(p -> p.type().name().equals("end_rod")).count();
        assertTrue(rods > 10 && rods < 60, "end rods: " + rods);
    }

    @Test
    void blockStateHasTheModelForBothActiveValues() throws Exception {
        JsonObject variants = asset("blockstates", "claudecode:claude_terminal").getAsJsonObject("variants");
        for (String active : List.of("false", "true")) {
            // Follows each variant to its model, then checks that the model's all texture exists
            // as a PNG under the textures folder.
            JsonObject model = asset("models", variants.getAsJsonObject("active=" + active).get("model").getAsString());
            String[] texture = model.getAsJsonObject("textures").get("all").getAsString().split(":");
            assertNotNull(getClass().getResource("/assets/" + texture[0] + "/textures/" + texture[1] + ".png"));
        }
    }

    @Test
    void quickMoveBranches() {
        // Handler slots: 0 the terminal, 1-27 the main inventory (9-35), 28-36 the hotbar (0-8).
        class_1661 inventory = player.method_31548();
        // Main inventory index 9 is handler slot 1.
        inventory.method_5447(9, TestHost.enchanted(class_1802.DIAMOND_PICKAXE, 1));
        ClaudeTerminalScreenHandler handler = open(TestHost.enchanted(SWORD, 1));

        // The terminal already holds the sword, so the enchanted pickaxe goes from the main
        // inventory to hotbar index 0.
        handler.method_7601(player, 1);
        assertTrue(inventory.method_5438(0).method_31574(class_1802.DIAMOND_PICKAXE));
        for (int i = 9; i < 36; i++) {
            inventory.method_5447(i, new class_1799(class_1802.BOW));
        }
        // With the main inventory full of bows and the terminal occupied, hotbar index 0 has
        // nowhere to go, and the move returns an empty stack.
        assertTrue(handler.method_7601(player, 28).method_7960());
        assertTrue(inventory.method_5438(0).method_31574(class_1802.DIAMOND_PICKAXE));
        // Only hotbar slots are free, and the sword lands at index 8, so the move fills the range
        // from its end.
        handler.method_7601(player, 0);
        assertTrue(inventory.method_5438(8).method_31574(SWORD));
    }

    @Test
    void slotIsLockedWhileRecovering() {
        ClaudeTerminalScreenHandler handler = startRecovery();
        class_1735 slot = handler.method_7611(0);

        // While a recovery runs, the slot refuses both taking and inserting.
        assertFalse(slot.method_7674(player));
        assertFalse(slot.method_7680(TestHost.enchanted(SWORD, 1)));
        assertTrue(handler.method_7601(player, 0).method_7960());
        // Removing part or all of the stack, setting an empty stack and clearing all leave the
        // sword in place, and the recovery keeps running.
        assertTrue(terminal.method_5434(0, 1).method_7960());
        assertTrue(terminal.method_5441(0).method_7960());
        terminal.method_5447(0, class_1799.field_8037);
        terminal.method_5448();
        assertTrue(terminal.method_5438(0).method_31574(SWORD));
        assertTrue(terminal.isRecovering());
    }

    @Test
    void displayedValuesAndDurationWithAndWithoutARecovery() {
        ClaudeTerminalScreenHandler handler = open(null);
        // An empty terminal reports zero for every property.
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0, 0, 0), shown(handler));
        swap(spent(2, 30));
        // For level 2 with 30 of 150 tokens, permille is 30 / 150 = 200, and the 120 missing
        // tokens take 240 ticks at a cost of 7 levels.
        assertEquals(List.of(30, 150, 0, 0, 200, 240, 7, 2, 0), shown(handler));
        swap(spent(1, 59));
        // One missing token of 60 still reports 60 ticks, more than the 4 that ceil(200 * 1 / 60)
        // would give.
        assertEquals(60, handler.getRemainingTicks());
        swap(TestHost.enchanted(SWORD, 1));
        assertEquals(0, handler.getRemainingTicks());
        swap(spent(1, 0));
        // At 0 tokens the third flag is set, and the full duration for level 1 is 200 ticks.
        assertEquals(List.of(0, 60, 1, 0, 0, 200, 3, 1, 0), shown(handler));

        player.field_7520 = 3;
        handler.method_7604(player, 0);
        world.setTime(50);
        // At time 50 of 200, permille is 250, tokens are 60 * 250 / 1000 = 15, and 150 ticks
        // remain.
        assertEquals(List.of(15, 60, 1, 1, 250, 150, 3, 1, 0), shown(handler));
        world.setTime(250);
        // At time 250 the recovery is past its end, so the values show 60 tokens, 1000 permille
        // and 0 ticks left, while the recovering flag is still set because no tick has run.
        assertEquals(List.of(60, 60, 1, 1, 1000, 0, 3, 1, 0), shown(handler));
    }
}
