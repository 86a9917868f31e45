// Stand-in for Minecraft 1.20.1: net.minecraft.client.KeyMapping.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private final String name;
    private final int defaultKey;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.defaultKey = key;
        this.category = category;
        ALL.put(name, this);
    }

    public static KeyMapping byName(String name) { return ALL.get(name); }

    public boolean m_90857_() { return this.isDown; }

    public boolean isDown() { return m_90857_(); }

    public boolean m_90859_() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }

    /** What the keyboard does: pressing counts a click and holds the key down, releasing lets it up. */
    public void m_7249_(boolean down) {
        // Unlike Minecraft, where setDown only sets the held state and presses are counted by
        // KeyMapping.click, this counts a click on each new press.
        if (down && !this.isDown) this.clickCount++;
        this.isDown = down;
    }

    public String m_90860_() { return this.name; }

    public String getName() { return m_90860_(); }

}
