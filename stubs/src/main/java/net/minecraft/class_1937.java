// Stand-in for Minecraft's World: time, random, block states, block entities, entities, and the sounds
// and particles played (recorded in lists).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
    public record Sound(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }

    public record Particle(class_2394 type, double x, double y, double z, int count) { }

    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks;
    private final Map<class_2338, class_2586> blockEntities;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<class_2596<?>> sentPackets = new ArrayList<>();
    private final class_5819 random;
    private long time;

    public class_1937(long seed) { this(false, new HashMap<>(), new HashMap<>(), seed); }

    private class_1937(boolean client, Map<class_2338, class_2680> blocks, Map<class_2338, class_2586> blockEntities, long seed) {
        this.field_9236 = client;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.random = class_5819.create(seed);
    }

    // The client's world: the same blocks as this one, seen from the client side.
    public class_1937 clientView() { return new class_1937(true, blocks, blockEntities, 0L); }

    public boolean method_8608() { return field_9236; }

    public long method_8510() { return time; }

    public void setTime(long time) { this.time = time; }

    public class_5819 method_8409() { return random; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.AIR.method_9564()); }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    // The old state decides in onStateReplaced what happens to its contents; a block with a block
    // entity gets a new one, or hands its state on to the one that is there.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                blockEntity.setWorld(this);
                blockEntities.put(pos, blockEntity);
            }
            blockEntity.setCachedState(state);
        }
        return true;
    }

    public void removeBlockEntity(class_2338 pos) { blockEntities.remove(pos); }

    public void spawnEntity(class_1297 entity) { entities.add(entity); }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            T match = filter.downcast(entity);
            if (match != null && box.contains(entity.getPos()) && predicate.test(match)) found.add(match);
        }
        return found;
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(pos, sound, category, volume, pitch));
    }

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    // Sends the block entity's update packet to the clients.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.method_38235() != null) sentPackets.add(blockEntity.method_38235());
    }

    // Each block entity runs the ticker that its block's current state gives.
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
            }
        }
    }

    // What the client does for the blocks in view each frame.
    public void randomDisplayTicks() {
        blocks.forEach((pos, state) -> state.method_26204().method_9496(state, this, pos, random));
    }
}
