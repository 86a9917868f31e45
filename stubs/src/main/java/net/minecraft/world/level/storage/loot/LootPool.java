// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootPool.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(String name, NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.name = name;
        this.rolls = rolls;
        this.entries = entries;
    }

    public static Builder m_79043_() { return new Builder(); }

    public String getName() { return this.name; }

    /** Each roll picks one entry by weight. */
    public void roll(RandomSource random, List<ItemStack> out) {
        // Weights are fixed here, while Minecraft raises each entry's weight by its quality times
        // the roller's luck, adds bonus rolls and checks conditions.
        int total = this.entries.stream().mapToInt(LootPoolEntryContainer::weight).sum();
        for (int i = this.rolls.getInt(random); i > 0 && total > 0; i--) {
            int pick = random.m_188503_(total);
            for (LootPoolEntryContainer entry : this.entries) {
                pick -= entry.weight();
                if (pick < 0) {
                    entry.createItemStack(out, random);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            this.entries.add(entry.m_7512_());
            return this;
        }

        public LootPool m_79082_() { return new LootPool(this.name, this.rolls, this.entries); }
    }
}
