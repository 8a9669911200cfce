// Stand-in for Fabric API's AttackBlockCallback: the first result other than PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface AttackBlockCallback {
    Event<AttackBlockCallback> EVENT = new Event<>(listeners -> (player, world, hand, pos, direction) ->
            Event.firstResult(listeners, listener -> listener.interact(player, world, hand, pos, direction)));

    /**
     * Direction is an untyped Object here.
     */
    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_2338 pos, Object direction);
}
