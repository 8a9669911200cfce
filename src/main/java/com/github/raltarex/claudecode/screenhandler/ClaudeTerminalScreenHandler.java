/*
 * Menu for the terminal block: one input slot holding a single item, then the player's 27 main and
 * 9 hotbar slots, plus synced integer properties that the getters decode for the screen. The
 * two-argument constructor, which the registered type uses as its factory, builds on a blank
 * one-slot inventory and a property array that syncing fills in. The four-argument constructor
 * backs the slot and properties with the terminal block entity and a context at its position. The
 * input slot locks while the recovering property is set, and button 0 asks the block entity to
 * start recovery for the clicking server player.
 */
package com.github.raltarex.claudecode.screenhandler;

import com.github.raltarex.claudecode.block.ClaudeBlocks;
import com.github.raltarex.claudecode.blockentity.ClaudeTerminalBlockEntity;
import com.github.raltarex.claudecode.util.ClaudeTerminalUtil;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3914;
import net.minecraft.class_3919;

public final class ClaudeTerminalScreenHandler extends class_1703 {
    public static final int RUN_RECOVERY_BUTTON = 0;
    public static final int INPUT_SLOT_X = 90;
    public static final int INPUT_SLOT_Y = 38;
    /**
     * Slot index ranges, end exclusive: 0 is the input slot, 1-27 the main inventory and 28-36 the
     * hotbar, matching the order in which the constructor and addPlayerInventory add slots.
     */
    private static final int PLAYER_INVENTORY_START = 1;
    private static final int PLAYER_INVENTORY_END = 28;
    private static final int HOTBAR_START = 28;
    private static final int HOTBAR_END = 37;

    private final class_1263 inventory;
    private final class_3913 properties;
    private final class_3914 context;
    private final ClaudeTerminalBlockEntity terminal;

    public ClaudeTerminalScreenHandler(int syncId, class_1661 playerInventory) {
        // With a null terminal, button clicks on this copy fall through to the superclass
        // handling.
        this(syncId, playerInventory, new class_1277(1), new class_3919(ClaudeTerminalBlockEntity.PROPERTY_COUNT), class_3914.field_17304, null);
    }

    public ClaudeTerminalScreenHandler(
            int syncId,
            class_1661 playerInventory,
            ClaudeTerminalBlockEntity terminal,
            class_3913 properties
    ) {
        // The block entity serves as both the slot inventory and the recovery target, and the
        // context built from its world and position is what method_7597 checks against.
        this(syncId, playerInventory, terminal, properties, class_3914.method_17392(terminal.method_10997(), terminal.method_11016()), terminal);
    }

    private ClaudeTerminalScreenHandler(
            int syncId,
            class_1661 playerInventory,
            class_1263 inventory,
            class_3913 properties,
            class_3914 context,
            ClaudeTerminalBlockEntity terminal
    ) {
        super(ClaudeScreenHandlers.CLAUDE_TERMINAL, syncId);
        // Size checks on the backing inventory and property array run before any slot or property
        // is bound to them.
        this.method_17359(inventory, 1);
        this.method_17361(properties, ClaudeTerminalBlockEntity.PROPERTY_COUNT);
        this.inventory = inventory;
        this.properties = properties;
        this.context = context;
        this.terminal = terminal;
        // Paired with the close call in method_7595, so the backing inventory sees both ends of
        // the session.
        inventory.method_5435(playerInventory.field_7546);

        // Insertion also defers to the inventory's own check for slot 0. Insertion and removal
        // both stop while recovery runs, so the item under recovery stays put, and the slot holds
        // at most one item.
        this.method_7621(new class_1735(inventory, 0, INPUT_SLOT_X, INPUT_SLOT_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return !isRecovering() && inventory.method_5437(0, stack);
            }

            @Override
            public boolean method_7674(class_1657 playerEntity) {
                return !isRecovering();
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });

        this.addPlayerInventory(playerInventory);
        this.method_17360(properties);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only the server copy acts: the client copy has no terminal, and a non-server player
        // fails the pattern match, so both fall to the superclass.
        if (id == RUN_RECOVERY_BUTTON && this.terminal != null && player instanceof class_3222 serverPlayer) {
            this.terminal.startRecovery(serverPlayer);
            return true;
        }
        return super.method_7604(player, id);
    }

    /**
     * Shift-click rules: the input slot empties into the player slots, an eligible item goes into
     * an empty input slot, and otherwise stacks swap between the main inventory and the hotbar. An
     * empty return means nothing moved.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        if (slotIndex == 0) {
            // Removal is refused while recovering; the true flag fills the player range starting
            // from its last slot.
            if (this.isRecovering() || !this.method_7616(stack, PLAYER_INVENTORY_START, HOTBAR_END, true)) {
                return class_1799.field_8037;
            }
        } else if (ClaudeTerminalUtil.isRecoverableClaudeItem(stack) && !this.isRecovering() && !this.method_7611(0).method_7681()) {
            if (!this.method_7616(stack, 0, 1, false)) {
                return class_1799.field_8037;
            }
        } else if (slotIndex >= PLAYER_INVENTORY_START && slotIndex < PLAYER_INVENTORY_END) {
            if (!this.method_7616(stack, HOTBAR_START, HOTBAR_END, false)) {
                return class_1799.field_8037;
            }
        } else if (slotIndex >= HOTBAR_START && slotIndex < HOTBAR_END) {
            if (!this.method_7616(stack, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, false)) {
                return class_1799.field_8037;
            }
        } else {
            return class_1799.field_8037;
        }

        // An emptied slot is cleared directly; otherwise the slot is marked changed so a partial
        // move is kept.
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        // An unchanged count means no part of the stack moved, for example into a full hotbar, so
        // empty is returned instead of the copy.
        if (stack.method_7947() == original.method_7947()) {
            return class_1799.field_8037;
        }

        slot.method_7667(player, stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while the context position still holds the terminal block and
        // the player is within the helper's range.
        return method_17695(this.context, player, ClaudeBlocks.CLAUDE_TERMINAL);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.inventory.method_5432(player);
    }

    /**
     * Each getter reads one synced property by its index constant; on the client these read zero
     * until the first sync arrives.
     */
    public int getTokens() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_TOKENS);
    }

    public int getMaxTokens() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_MAX_TOKENS);
    }

    public boolean isRateLimited() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_RATE_LIMITED) > 0;
    }

    /**
     * Flags travel as ints; any positive value counts as set.
     */
    public boolean isRecovering() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_RECOVERING) > 0;
    }

    public int getProgressPermille() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_PROGRESS);
    }

    public int getRemainingTicks() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_REMAINING_TICKS);
    }

    public int getXpCost() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_XP_COST);
    }

    public int getClaudeLevel() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_LEVEL);
    }

    public boolean isCompleteDisplayed() {
        return this.properties.method_17390(ClaudeTerminalBlockEntity.PROPERTY_COMPLETE) > 0;
    }

    /**
     * Example: max 100 and tokens 40 with no recovery running gives true. A max of 0, as before
     * any sync, gives false, and so does a full item.
     */
    public boolean canRunRecovery() {
        return !this.isRecovering() && this.getMaxTokens() > 0 && this.getTokens() < this.getMaxTokens();
    }

    /**
     * Lays out the 27 main slots (inventory indices 9-35) in three rows from y 164 and the 9
     * hotbar slots (indices 0-8) at y 222, each 18 pixels apart starting at x 17.
     */
    private void addPlayerInventory(class_1661 playerInventory) {
        int startY = 164;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 17 + column * 18, startY + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 17 + column * 18, 222));
        }
    }
}
