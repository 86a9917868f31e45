// Stand-in for Minecraft 1.20.1: net.minecraft.network.syncher.SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();
    private final Map<Integer, Boolean> dirty = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /**
     * No upper bound on ids here, unlike the game, which throws for ids above 254.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id;
        synchronized (ID_COUNTS) {
            int base = 0;
            for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTS.containsKey(c)) {
                    base = ID_COUNTS.get(c) + 1;
                    break;
                }
            }
            id = ID_COUNTS.containsKey(owner) ? ID_COUNTS.get(owner) + 1 : base;
            ID_COUNTS.put(owner, id);
        }
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return m_135353_(owner, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (this.values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        this.values.put(key.m_135015_(), value);
        this.accessors.put(key.m_135015_(), key);
    }

    public <T> void define(EntityDataAccessor<T> key, T value) { m_135372_(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!this.values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown data item " + key.m_135015_() + " for " + this.entity);
        return (T) this.values.get(key.m_135015_());
    }

    public <T> T get(EntityDataAccessor<T> key) { return m_135370_(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(value, this.m_135370_(key))) {
            this.values.put(key.m_135015_(), value);
            this.dirty.put(key.m_135015_(), true);
            this.entity.m_7350_(key);
        }
    }

    public <T> void set(EntityDataAccessor<T> key, T value) { m_135381_(key, value); }

    /** Hands the changed values to the client copy, as the entity data packet does; all of them when {@code all}. */
    public void syncTo(SynchedEntityData client, boolean all) {
        for (Map.Entry<Integer, Object> e : this.values.entrySet()) {
            if (!all && !this.dirty.getOrDefault(e.getKey(), false)) continue;
            @SuppressWarnings("unchecked")
            EntityDataAccessor<Object> key = (EntityDataAccessor<Object>) this.accessors.get(e.getKey());
            if (!Objects.equals(client.values.get(e.getKey()), e.getValue())) client.m_135381_(key, e.getValue());
        }
        this.dirty.clear();
    }
}
