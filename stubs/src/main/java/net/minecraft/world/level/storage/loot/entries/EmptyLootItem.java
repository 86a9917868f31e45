// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.entries.EmptyLootItem.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight) {
        super(weight, List.of());
    }

    public static LootPoolSingletonContainer.Builder<?> m_79533_() { return new Simple((weight, functions) -> new EmptyLootItem(weight)); }

    @Override
    protected ItemStack createStack() { return ItemStack.f_41583_; }
}
