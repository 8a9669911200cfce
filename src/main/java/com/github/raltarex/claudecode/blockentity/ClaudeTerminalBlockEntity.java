/*
 * Holds one item in a single slot and runs a timed token-refill job on it. startRecovery checks
 * the held item, charges an XP cost and records a snapshot of the job: start tick, duration,
 * initial and target tokens, and level. From then on tickServer compares elapsed ticks with the
 * duration and calls completeRecovery, which refills the stack and sets completionDisplayed. While
 * recovering is true, every slot-changing method refuses to act, so the item being refilled stays
 * in place. propertyDelegate exposes nine read-only integers, taken from the frozen snapshot
 * during a job and from the item's live component otherwise, and markDirtyAndSync follows each
 * change.
 */
package com.github.raltarex.claudecode.blockentity;

import com.github.raltarex.claudecode.block.ClaudeTerminalBlock;
import com.github.raltarex.claudecode.components.ClaudeTokensComponent;
import com.github.raltarex.claudecode.particles.ClaudeTerminalParticles;
import com.github.raltarex.claudecode.screenhandler.ClaudeTerminalScreenHandler;
import com.github.raltarex.claudecode.sound.ClaudeTerminalSounds;
import com.github.raltarex.claudecode.tokens.ClaudeTokenManager;
import com.github.raltarex.claudecode.util.ClaudeEnchantmentUtil;
import com.github.raltarex.claudecode.util.ClaudeTerminalUtil;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public final class ClaudeTerminalBlockEntity extends class_2586 implements class_1263, class_3908 {
    /**
     * The only valid slot index; every slot accessor returns the empty stack or does nothing for
     * any other index.
     */
    public static final int SLOT_ITEM = 0;

    /**
     * Indices read through propertyDelegate. PROPERTY_COUNT is what method_17389 reports, so a new
     * index needs it raised to match.
     */
    public static final int PROPERTY_TOKENS = 0;
    public static final int PROPERTY_MAX_TOKENS = 1;
    public static final int PROPERTY_RATE_LIMITED = 2;
    public static final int PROPERTY_RECOVERING = 3;
    public static final int PROPERTY_PROGRESS = 4;
    public static final int PROPERTY_REMAINING_TICKS = 5;
    public static final int PROPERTY_XP_COST = 6;
    public static final int PROPERTY_LEVEL = 7;
    public static final int PROPERTY_COMPLETE = 8;
    public static final int PROPERTY_COUNT = 9;

    /**
     * Keys used by method_11007 and method_11014; renaming one makes data saved earlier load as
     * its default.
     */
    private static final String ITEM_KEY = "Item";
    private static final String RECOVERING_KEY = "Recovering";
    private static final String STARTED_AT_KEY = "StartedAt";
    private static final String DURATION_KEY = "Duration";
    private static final String INITIAL_TOKENS_KEY = "InitialTokens";
    private static final String TARGET_TOKENS_KEY = "TargetTokens";
    private static final String LEVEL_KEY = "Level";
    private static final String COMPLETE_KEY = "Complete";

    /**
     * Fixed one-element list that starts holding the empty stack; it is never resized.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    /**
     * Each value is computed when read instead of stored, so it always reflects the current fields
     * and item. method_17391 ignores writes, so the other side cannot change any value.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case PROPERTY_TOKENS -> getDisplayedTokens();
                case PROPERTY_MAX_TOKENS -> getDisplayedMaxTokens();
                case PROPERTY_RATE_LIMITED -> isDisplayedRateLimited() ? 1 : 0;
                case PROPERTY_RECOVERING -> recovering ? 1 : 0;
                case PROPERTY_PROGRESS -> getDisplayedProgressPermille();
                case PROPERTY_REMAINING_TICKS -> getDisplayedRemainingTicks();
                case PROPERTY_XP_COST -> getDisplayedXpCost();
                case PROPERTY_LEVEL -> getDisplayedLevel();
                case PROPERTY_COMPLETE -> completionDisplayed ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            return PROPERTY_COUNT;
        }
    };

    /**
     * Acts as the lock for the slot: while it is true, insertion, extraction, clearing and new
     * starts are all refused.
     */
    private boolean recovering;
    /**
     * -1 marks "no job started", which makes getElapsedTicks return 0.
     */
    private long recoveryStartedAt = -1L;
    private int recoveryDuration;
    private int recoveryInitialTokens;
    private int recoveryTargetTokens;
    private int recoveryLevel;
    /**
     * Set only by completeRecovery; cleared by clearCompletionDisplay, by a new start, or by any
     * slot change through clearRecoveryState.
     */
    private boolean completionDisplayed;
    /**
     * Not saved, so it restarts from 0 after a reload; it only paces particles and sounds.
     */
    private int age;

    public ClaudeTerminalBlockEntity(class_2338 pos, class_2680 state) {
        super(ClaudeBlockEntities.CLAUDE_TERMINAL, pos, state);
    }

    /**
     * Returns early when field_9236 is set or no job is running, so idle terminals do no work per
     * tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ClaudeTerminalBlockEntity terminal) {
        if (world.field_9236 || !terminal.recovering) {
            return;
        }
        terminal.tickServer((class_3218) world, state);
    }

    public boolean isRecovering() {
        return recovering;
    }

    /**
     * Lets a caller finish a job whose duration has already passed without waiting for the next
     * tick; createMenu relies on this before building its handler.
     */
    public void completeIfReady() {
        if (!recovering || field_11863 == null || field_11863.field_9236) {
            return;
        }
        if (getElapsedTicks() >= recoveryDuration) {
            completeRecovery((class_3218) field_11863, method_11010());
        }
    }

    /**
     * Checks run in a fixed order: job already running, empty slot, unrecoverable item, no
     * component, already full, then XP. The XP cost is taken only after every check has passed, so
     * a refusal never charges the player.
     */
    public void startRecovery(class_3222 player) {
        if (field_11863 == null || field_11863.field_9236) {
            return;
        }
        if (recovering) {
            player.method_7353(class_2561.method_43471("message.claudecode.terminal.recovery_in_progress").method_27692(class_124.field_1065), true);
            return;
        }

        class_1799 stack = method_5438(SLOT_ITEM);
        if (stack.method_7960()) {
            sendFailure(player, "message.claudecode.terminal.no_item");
            return;
        }
        if (!ClaudeTerminalUtil.isRecoverableClaudeItem(stack)) {
            sendFailure(player, "message.claudecode.terminal.invalid_item");
            return;
        }

        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        // ensureState gets the current tick; a null result is treated like an invalid item.
        ClaudeTokensComponent component = ClaudeTokenManager.ensureState(stack, field_11863.method_8510());
        if (component == null) {
            sendFailure(player, "message.claudecode.terminal.invalid_item");
            return;
        }
        if (component.tokens() >= component.maxTokens()) {
            sendFailure(player, "message.claudecode.terminal.already_full");
            return;
        }

        int xpCost = ClaudeTerminalUtil.xpCostForLevel(level);
        // When method_7337 is true, both the level check and the deduction are skipped, so the job
        // starts for free.
        if (!player.method_7337() && player.field_7520 < xpCost) {
            ClaudeTerminalSounds.playFail(field_11863, field_11867);
            player.method_7353(class_2561.method_43469("message.claudecode.terminal.not_enough_xp", xpCost).method_27692(class_124.field_1061), true);
            return;
        }

        if (!player.method_7337()) {
            player.method_7316(-xpCost);
        }

        // The snapshot fixes what the display shows for the whole job, even if the item's own
        // component changes meanwhile.
        recovering = true;
        recoveryStartedAt = field_11863.method_8510();
        // If this returns 0 or less, the next tickServer call ends the job through
        // stopRecoveryWithoutRefill, so no refill happens.
        recoveryDuration = ClaudeTerminalUtil.recoveryTicksForMissingTokens(level, component.tokens(), component.maxTokens());
        recoveryInitialTokens = component.tokens();
        recoveryTargetTokens = component.maxTokens();
        recoveryLevel = level;
        completionDisplayed = false;
        setActive(true);
        ClaudeTerminalSounds.playStart(field_11863, field_11867);
        player.method_7353(class_2561.method_43469("message.claudecode.terminal.started", xpCost).method_27692(class_124.field_1065), true);
        markDirtyAndSync();
    }

    /**
     * Does nothing unless the flag is set, which avoids a needless save and sync.
     */
    public void clearCompletionDisplay() {
        if (completionDisplayed) {
            completionDisplayed = false;
            markDirtyAndSync();
        }
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return method_5438(SLOT_ITEM).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == SLOT_ITEM ? items.get(SLOT_ITEM) : class_1799.field_8037;
    }

    /**
     * Removes up to amount from the slot. Any successful removal also wipes recovery state,
     * including the completion flag.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot != SLOT_ITEM || recovering || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 stack = items.get(SLOT_ITEM);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        // If the split leaves the stored stack empty, the slot is reset to the shared empty
        // constant.
        class_1799 result = stack.method_7971(amount);
        if (stack.method_7960()) {
            items.set(SLOT_ITEM, class_1799.field_8037);
        }
        clearRecoveryState();
        markDirtyAndSync();
        return result;
    }

    /**
     * Returns the whole stack and empties the slot in one step, refused while recovering.
     */
    @Override
    public class_1799 method_5441(int slot) {
        if (slot != SLOT_ITEM || recovering) {
            return class_1799.field_8037;
        }
        class_1799 stack = items.get(SLOT_ITEM);
        items.set(SLOT_ITEM, class_1799.field_8037);
        clearRecoveryState();
        markDirtyAndSync();
        return stack;
    }

    /**
     * An empty stack is always accepted and clears the slot. A non-empty one must pass
     * method_5437, which also requires the slot to be empty, so it cannot replace a stack already
     * held.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot != SLOT_ITEM || recovering) {
            return;
        }
        if (!stack.method_7960() && !method_5437(slot, stack)) {
            return;
        }
        items.set(SLOT_ITEM, stack);
        // Trims the stored stack to method_5444, so a stack of 3 is kept as 1.
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        clearRecoveryState();
        markDirtyAndSync();
    }

    @Override
    public int method_5444() {
        return 1;
    }

    @Override
    public void method_5431() {
        super.method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    /**
     * For example, offering a valid item while another is held returns false, because the slot
     * must be empty first.
     */
    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot == SLOT_ITEM && !recovering && method_5438(SLOT_ITEM).method_7960() && ClaudeTerminalUtil.isRecoverableClaudeItem(stack);
    }

    /**
     * Refused while recovering so the item cannot vanish mid-job.
     */
    @Override
    public void method_5448() {
        if (recovering) {
            return;
        }
        items.set(SLOT_ITEM, class_1799.field_8037);
        clearRecoveryState();
        markDirtyAndSync();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.claudecode.claude_terminal");
    }

    /**
     * Finishes any overdue job first, so the handler sees finished values. If a job is still
     * running, the ACTIVE block property is set again in case it drifted.
     */
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        completeIfReady();
        if (recovering) {
            setActive(true);
        }
        return new ClaudeTerminalScreenHandler(syncId, playerInventory, this, propertyDelegate);
    }

    /**
     * The item entry is omitted when the slot is empty. The read side then falls back to the empty
     * stack because the key is missing.
     */
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1799 stack = items.get(SLOT_ITEM);
        if (!stack.method_7960()) {
            nbt.method_10566(ITEM_KEY, stack.method_57358(registryLookup));
        }
        nbt.method_10556(RECOVERING_KEY, recovering);
        nbt.method_10544(STARTED_AT_KEY, recoveryStartedAt);
        nbt.method_10569(DURATION_KEY, recoveryDuration);
        nbt.method_10569(INITIAL_TOKENS_KEY, recoveryInitialTokens);
        nbt.method_10569(TARGET_TOKENS_KEY, recoveryTargetTokens);
        nbt.method_10569(LEVEL_KEY, recoveryLevel);
        nbt.method_10556(COMPLETE_KEY, completionDisplayed);
    }

    /**
     * Restores the full snapshot, so a job keeps counting against the saved start tick after a
     * reload. Time spent unloaded still counts as elapsed.
     */
    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        items.set(SLOT_ITEM, nbt.method_10573(ITEM_KEY, 10)
            ? class_1799.method_57359(registryLookup, nbt.method_10562(ITEM_KEY))
            : class_1799.field_8037);
        recovering = nbt.method_10577(RECOVERING_KEY);
        recoveryStartedAt = nbt.method_10537(STARTED_AT_KEY);
        recoveryDuration = nbt.method_10550(DURATION_KEY);
        recoveryInitialTokens = nbt.method_10550(INITIAL_TOKENS_KEY);
        recoveryTargetTokens = nbt.method_10550(TARGET_TOKENS_KEY);
        recoveryLevel = nbt.method_10550(LEVEL_KEY);
        completionDisplayed = nbt.method_10577(COMPLETE_KEY);
    }

    /**
     * Sends the same data produced by method_38244 to callers of this method.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * The missing-item and zero-duration check comes first so a bad snapshot, such as one loaded
     * from saved data, ends the job instead of looping. Completion is checked before effects, so
     * the final tick plays only the completion sound.
     */
    private void tickServer(class_3218 serverWorld, class_2680 state) {
        age++;

        if (method_5438(SLOT_ITEM).method_7960() || recoveryDuration <= 0) {
            stopRecoveryWithoutRefill();
            return;
        }

        if (getElapsedTicks() >= recoveryDuration) {
            completeRecovery(serverWorld, state);
            return;
        }

        // At 20 ticks per second this yields particles every 5 ticks and a hum every 40 ticks.
        if (age % 5 == 0) {
            ClaudeTerminalParticles.spawnRecoveryParticles(serverWorld, field_11867);
        }
        if (age % 40 == 0) {
            ClaudeTerminalSounds.playHum(serverWorld, field_11867);
        }
    }

    /**
     * Resets the fields by hand instead of calling clearRecoveryState, because that helper would
     * also clear completionDisplayed, which must end up true here.
     */
    private void completeRecovery(class_3218 serverWorld, class_2680 state) {
        ClaudeTokenManager.refill(method_5438(SLOT_ITEM));
        recovering = false;
        recoveryStartedAt = -1L;
        recoveryDuration = 0;
        recoveryInitialTokens = 0;
        recoveryTargetTokens = 0;
        recoveryLevel = 0;
        completionDisplayed = true;
        setActive(false);
        ClaudeTerminalSounds.playComplete(serverWorld, field_11867);
        markDirtyAndSync();
    }

    /**
     * Unlike completeRecovery, this leaves the stack untouched and completionDisplayed false.
     */
    private void stopRecoveryWithoutRefill() {
        recovering = false;
        setActive(false);
        clearRecoveryState();
        markDirtyAndSync();
    }

    private void clearRecoveryState() {
        recoveryStartedAt = -1L;
        recoveryDuration = 0;
        recoveryInitialTokens = 0;
        recoveryTargetTokens = 0;
        recoveryLevel = 0;
        completionDisplayed = false;
    }

    /**
     * Plays the fail sound and shows the translated key in red above the hotbar.
     */
    private void sendFailure(class_3222 player, String key) {
        ClaudeTerminalSounds.playFail(field_11863, field_11867);
        player.method_7353(class_2561.method_43471(key).method_27692(class_124.field_1061), true);
    }

    /**
     * During a job the value is interpolated from progress. For example, initial 200, target 1000
     * and progress 500 give 200 + 800*500/1000 = 600. Integer division rounds down, and the min
     * keeps it at or below the target.
     */
    private int getDisplayedTokens() {
        class_1799 stack = method_5438(SLOT_ITEM);
        if (stack.method_7960()) {
            return 0;
        }
        if (recovering) {
            int missing = Math.max(0, recoveryTargetTokens - recoveryInitialTokens);
            return Math.min(recoveryTargetTokens, recoveryInitialTokens + missing * getDisplayedProgressPermille() / 1000);
        }
        ClaudeTokensComponent component = ClaudeTokenManager.getView(stack);
        return component == null ? 0 : component.tokens();
    }

    /**
     * While recovering, the frozen target is shown instead of the item's current maximum.
     */
    private int getDisplayedMaxTokens() {
        class_1799 stack = method_5438(SLOT_ITEM);
        if (stack.method_7960()) {
            return 0;
        }
        if (recovering) {
            return recoveryTargetTokens;
        }
        ClaudeTokensComponent component = ClaudeTokenManager.getView(stack);
        return component == null ? 0 : component.maxTokens();
    }

    /**
     * During a job this depends only on whether the snapshot started at 0 or fewer tokens, so it
     * stays fixed until the job ends.
     */
    private boolean isDisplayedRateLimited() {
        class_1799 stack = method_5438(SLOT_ITEM);
        if (stack.method_7960()) {
            return false;
        }
        if (recovering) {
            return recoveryInitialTokens <= 0;
        }
        ClaudeTokensComponent component = ClaudeTokenManager.getView(stack);
        return component != null && component.rateLimited();
    }

    /**
     * Outside a job it is the fill ratio; 250 of 1000 tokens gives 250. A maximum of 0 returns 0
     * instead of dividing by zero.
     */
    private int getDisplayedProgressPermille() {
        if (recovering) {
            return ClaudeTerminalUtil.progressPermille(getElapsedTicks(), recoveryDuration);
        }
        int maxTokens = getDisplayedMaxTokens();
        return maxTokens <= 0 ? 0 : getDisplayedTokens() * 1000 / maxTokens;
    }

    /**
     * When idle, it shows how long a job would take for the current item, using the same formula
     * startRecovery uses.
     */
    private int getDisplayedRemainingTicks() {
        if (recovering) {
            return Math.max(0, recoveryDuration - (int) getElapsedTicks());
        }
        class_1799 stack = method_5438(SLOT_ITEM);
        if (stack.method_7960()) {
            return 0;
        }
        ClaudeTokensComponent component = ClaudeTokenManager.getView(stack);
        int level = ClaudeEnchantmentUtil.getAppliedClaudeLevel(stack);
        return component == null ? 0 : ClaudeTerminalUtil.recoveryTicksForMissingTokens(level, component.tokens(), component.maxTokens());
    }

    /**
     * Follows getDisplayedLevel, so during a job it reflects the frozen level.
     */
    private int getDisplayedXpCost() {
        return ClaudeTerminalUtil.xpCostForLevel(getDisplayedLevel());
    }

    private int getDisplayedLevel() {
        if (recovering) {
            return recoveryLevel;
        }
        return ClaudeEnchantmentUtil.getAppliedClaudeLevel(method_5438(SLOT_ITEM));
    }

    /**
     * Counts from recoveryStartedAt using the method_8510 counter. A start tick later than the
     * counter clamps to 0 instead of going negative.
     */
    private long getElapsedTicks() {
        if (field_11863 == null || recoveryStartedAt < 0L) {
            return 0L;
        }
        return Math.max(0L, field_11863.method_8510() - recoveryStartedAt);
    }

    /**
     * Writes the block state only when ACTIVE differs and the block is still a
     * ClaudeTerminalBlock, so repeated calls cost nothing.
     */
    private void setActive(boolean active) {
        if (field_11863 == null || field_11863.field_9236) {
            return;
        }
        class_2680 state = field_11863.method_8320(field_11867);
        if (state.method_26204() instanceof ClaudeTerminalBlock && state.method_11654(ClaudeTerminalBlock.ACTIVE) != active) {
            field_11863.method_8652(field_11867, state.method_11657(ClaudeTerminalBlock.ACTIVE, active), 3);
        }
    }

    /**
     * Every mutating path ends here, so saved data and the values shown to viewers stay in step
     * with the fields.
     */
    private void markDirtyAndSync() {
        method_5431();
        if (field_11863 != null && !field_11863.field_9236) {
            class_2680 state = field_11863.method_8320(field_11867);
            field_11863.method_8413(field_11867, state, state, 2);
        }
    }
}
