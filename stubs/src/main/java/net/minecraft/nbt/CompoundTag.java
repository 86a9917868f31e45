// Stand-in for Minecraft 1.20.1: net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return this.tags.containsKey(key); }

    public boolean contains(String key) { return m_128441_(key); }

    public Set<String> m_128431_() { return this.tags.keySet(); }

    public void m_128473_(String key) { this.tags.remove(key); }

    public void remove(String key) { m_128473_(key); }

    public Tag m_128365_(String key, Tag value) {
        this.tags.put(key, value);
        return value;
    }

    public Tag put(String key, Tag value) { return m_128365_(key, value); }

    public CompoundTag m_128469_(String key) { return this.tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public void m_128405_(String key, int value) { this.tags.put(key, value); }

    public void putInt(String key, int value) { m_128405_(key, value); }

    public void m_128350_(String key, float value) { this.tags.put(key, value); }

    public void putFloat(String key, float value) { m_128350_(key, value); }

    public void m_128347_(String key, double value) { this.tags.put(key, value); }

    public void m_128356_(String key, long value) { this.tags.put(key, value); }

    public void m_128359_(String key, String value) { this.tags.put(key, value); }

    public void m_128379_(String key, boolean value) { this.tags.put(key, (byte) (value ? 1 : 0)); }

    /**
     * Stores the UUID object itself, where the game stores four ints. So hasUUID is true only for
     * UUIDs put this way.
     */
    public void m_128362_(String key, UUID value) { this.tags.put(key, value); }

    public void putUUID(String key, UUID value) { m_128362_(key, value); }

    private Number number(String key) { return this.tags.get(key) instanceof Number n ? n : 0; }

    public int m_128451_(String key) { return number(key).intValue(); }

    public int getInt(String key) { return m_128451_(key); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public float getFloat(String key) { return m_128457_(key); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    public String m_128461_(String key) { return this.tags.get(key) instanceof String v ? v : ""; }

    public boolean m_128403_(String key) { return this.tags.get(key) instanceof UUID; }

    public boolean hasUUID(String key) { return m_128403_(key); }

    public UUID m_128342_(String key) { return (UUID) this.tags.get(key); }

    public UUID getUUID(String key) { return m_128342_(key); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        // Only nested compounds are copied. Other values, including any other Tag put here, are
        // shared, whereas the game copies every tag.
        this.tags.forEach((k, v) -> copy.tags.put(k, v instanceof CompoundTag c ? c.m_6426_() : v));
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        this.tags.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(", ");
            // Prints key=value, with bytes shown as true or false, not the game's SNBT text such
            // as 1b.
            sb.append(k).append('=').append(v instanceof Byte b ? (b != 0 ? "true" : "false") : v);
        });
        return sb.append('}').toString();
    }
}
