// Stand-in for the Invincible combo library: com.p1nero.invincible.api.events.TimeStampedEvent (something a combo node does at a time of its animation).
package com.p1nero.invincible.api.events;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import standin.Commands;
import standin.Out;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TimeStampedEvent {
    private final float time;
    private final Consumer<LivingEntityPatch<?>> event;

    public TimeStampedEvent(float time, Consumer<LivingEntityPatch<?>> event) {
        this.time = time;
        this.event = event;
    }

    /** Runs a game command as the player, or as its target. */
    public static TimeStampedEvent createTimeCommandEvent(float time, String command, boolean isTarget) {
        return new TimeStampedEvent(time, patch -> {
            Entity source = isTarget ? patch.getTarget() : patch.getOriginal();
            if (source == null) return;
            try {
                Commands.run(command, source);
            } catch (IllegalArgumentException e) {
                Out.line("command failed: " + command + ": " + e.getMessage());
            }
        });
    }

    public float getTime() { return this.time; }

    public void execute(LivingEntityPatch<?> patch) { this.event.accept(patch); }
}
