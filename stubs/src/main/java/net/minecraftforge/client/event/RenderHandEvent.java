// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.client.event.RenderHandEvent.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    private final InteractionHand hand;
    private final ItemStack stack;

    public RenderHandEvent(InteractionHand hand, ItemStack stack) {
        this.hand = hand;
        this.stack = stack;
    }

    public ItemStack getItemStack() { return this.stack; }

    @Override
    public boolean isCancelable() { return true; }
}
