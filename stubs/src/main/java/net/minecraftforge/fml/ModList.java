// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.fml.ModList.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return this.loaded.contains(modId); }

    /** Marks a mod id as present, as the loader does for each mod it finds. */
    public void add(String modId) { this.loaded.add(modId); }
}
