// Stand-in for Epic Fight: yesman.epicfight.world.entity.eventlistener.PlayerEventListener (a player's listeners, by event type and id).
package yesman.epicfight.world.entity.eventlistener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class PlayerEventListener {
    private final Map<EventType<?>, Map<UUID, Consumer<?>>> listeners = new HashMap<>();

    public <T> void addEventListener(EventType<T> type, UUID uuid, Consumer<T> listener) {
        this.listeners.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(uuid, listener);
    }

    public void removeListener(EventType<?> type, UUID uuid) {
        Map<UUID, Consumer<?>> map = this.listeners.get(type);
        if (map != null) map.remove(uuid);
    }

    /**
     * Returns the event itself, so callers read the values the listeners changed; Epic Fight's
     * version returns whether a listener canceled the event.
     */
    @SuppressWarnings("unchecked")
    public <T> T triggerEvents(EventType<T> type, T event) {
        for (Consumer<?> listener : this.listeners.getOrDefault(type, Map.of()).values()) ((Consumer<T>) listener).accept(event);
        return event;
    }

    public static final class EventType<T> {
        public static final EventType<ModifyAttackSpeedEvent> MODIFY_ATTACK_SPEED_EVENT = new EventType<>();

        private EventType() {}
    }

    public static class ModifyAttackSpeedEvent {
        private float attackSpeed;

        public ModifyAttackSpeedEvent(float attackSpeed) {
            this.attackSpeed = attackSpeed;
        }

        public float getAttackSpeed() { return this.attackSpeed; }

        public void setAttackSpeed(float attackSpeed) { this.attackSpeed = attackSpeed; }
    }
}
