// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.gameevent.GameEvent.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157810_ = new GameEvent("entity_die");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

}
