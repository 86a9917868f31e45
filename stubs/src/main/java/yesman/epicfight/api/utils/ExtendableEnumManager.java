// Stand-in for Epic Fight: yesman.epicfight.api.utils.ExtendableEnumManager (hands out universal ordinals to the enums of all mods).
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;

public class ExtendableEnumManager<T> {
    private final List<T> values = new ArrayList<>();

    public int assign(T value) {
        this.values.add(value);
        return this.values.size() - 1;
    }

    /** Takes a mod's enum class: its constants get their ordinals now. */
    public void registerEnumCls(String modid, Class<? extends T> cls) { cls.getEnumConstants(); }
}
