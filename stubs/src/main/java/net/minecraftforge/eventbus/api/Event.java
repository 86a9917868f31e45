// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.eventbus.api.Event.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() { return false; }

    public boolean isCanceled() { return this.canceled; }

    public void setCanceled(boolean cancel) {
        if (!this.isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass().getName());
        this.canceled = cancel;
    }
}
