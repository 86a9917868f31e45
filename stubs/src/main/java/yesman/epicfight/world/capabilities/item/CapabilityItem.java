// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.CapabilityItem (what Epic Fight knows of an item: its weapon category and innate skill).
package yesman.epicfight.world.capabilities.item;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.skill.Skill;

public class CapabilityItem {
    private final WeaponCategory category;
    private final Function<ItemStack, Skill> innateSkill;

    private CapabilityItem(Builder builder) {
        this.category = builder.category;
        this.innateSkill = builder.innateSkill;
    }

    public static Builder builder() { return new Builder(); }

    public Skill getInnateSkill(ItemStack stack) { return this.innateSkill == null ? null : this.innateSkill.apply(stack); }

    @Override
    public String toString() { return "weapon " + this.category; }

    public static class Builder {
        private WeaponCategory category;
        private Function<ItemStack, Skill> innateSkill;

        public Builder category(WeaponCategory category) {
            this.category = category;
            return this;
        }

        public Builder innateSkill(Function<ItemStack, Skill> innateSkill) {
            this.innateSkill = innateSkill;
            return this;
        }

        public CapabilityItem build() { return new CapabilityItem(this); }
    }

    public enum WeaponCategories implements WeaponCategory {
        AXE, GREATSWORD, SPEAR;

        private final int id = WeaponCategory.ENUM_MANAGER.assign(this);

        @Override
        public int universalOrdinal() { return this.id; }
    }
}
