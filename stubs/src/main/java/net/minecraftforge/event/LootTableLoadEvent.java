// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.event.LootTableLoadEvent.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.eventbus.api.Event;

public class LootTableLoadEvent extends Event {
    private final ResourceLocation name;
    /**
     * Unlike Forge, no setTable here, so the table cannot change.
     */
    private LootTable table;

    public LootTableLoadEvent(ResourceLocation name, LootTable table) {
        this.name = name;
        this.table = table;
    }

    public ResourceLocation getName() { return this.name; }

    public LootTable getTable() { return this.table; }

    @Override
    public boolean isCancelable() { return true; }
}
