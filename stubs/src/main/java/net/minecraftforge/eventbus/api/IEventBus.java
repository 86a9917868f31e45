// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.eventbus.api.IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    void register(Object target);

    /** Posts the event to its listeners; true when a listener canceled it. */
    boolean post(Event event);
}
