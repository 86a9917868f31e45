// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer (a weighted entry whose stack passes through its functions).
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final int weight;
    private final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, List<LootItemFunction> functions) {
        this.weight = weight;
        this.functions = functions;
    }

    protected abstract ItemStack createStack();

    /**
     * Returns the raw weight with no luck term; Minecraft adds quality times luck, floors it and
     * clamps it at zero.
     */
    @Override
    public int weight() { return this.weight; }

    @Override
    public void createItemStack(List<ItemStack> out, RandomSource random) {
        ItemStack stack = this.createStack();
        for (LootItemFunction f : this.functions) stack = f.apply(stack, random);
        if (!stack.m_41619_()) out.add(stack);
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public T m_79707_(int weight) {
            this.weight = weight;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T m_79078_(LootItemFunction.Builder function) {
            this.functions.add(function.m_7453_());
            return (T) this;
        }
    }

    /** A builder for a singleton entry made from its weight and functions. */
    static final class Simple extends Builder<Simple> {
        private final Factory factory;

        Simple(Factory factory) {
            this.factory = factory;
        }

        @Override
        public LootPoolEntryContainer m_7512_() { return this.factory.make(this.weight, this.functions); }
    }

    interface Factory {
        LootPoolSingletonContainer make(int weight, List<LootItemFunction> functions);
    }
}
