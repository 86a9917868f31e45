// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.functions.SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider count;

    private SetItemCountFunction(NumberProvider count) {
        this.count = count;
    }

    public static LootItemFunction.Builder m_165412_(NumberProvider count) { return () -> new SetItemCountFunction(count); }

    /**
     * Builds a new stack, so tags are lost; Minecraft sets the count in place.
     */
    @Override
    public ItemStack apply(ItemStack stack, RandomSource random) { return new ItemStack(stack.m_41720_(), this.count.getInt(random)); }
}
