// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.event.entity.EntityJoinLevelEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class EntityJoinLevelEvent extends Event {
    private final Entity entity;
    /**
     * Stored, but unlike Forge no getLevel returns it.
     */
    private final Level level;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        this.entity = entity;
        this.level = level;
    }

    public Entity getEntity() { return this.entity; }

    @Override
    public boolean isCancelable() { return true; }
}
