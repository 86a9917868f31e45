// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.CapabilityItem (what Epic Fight knows of an item: its weapon category; a plain item has no innate skill).
package yesman.epicfight.world.capabilities.item;

import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Keeps only an item's weapon category, taken from a Builder whose build passes itself to a
 * constructor function; getInnateSkill always returns null here.
 */
public class CapabilityItem {
    protected final WeaponCategory weaponCategory;

    protected CapabilityItem(CapabilityItem.Builder builder) {
        this.weaponCategory = builder.category;
    }

    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) { return null; }

    @Override
    public String toString() { return "weapon " + this.weaponCategory; }

    public static class Builder {
        Function<Builder, CapabilityItem> constructor;
        WeaponCategory category;

        protected Builder() {}

        public Builder category(WeaponCategory category) {
            this.category = category;
            return this;
        }

        public final CapabilityItem build() { return this.constructor.apply(this); }
    }

    public enum WeaponCategories implements WeaponCategory {
        AXE, GREATSWORD, SPEAR;

        private final int id = WeaponCategory.ENUM_MANAGER.assign(this);

        @Override
        public int universalOrdinal() { return this.id; }
    }

    public enum Styles implements Style {
        ONE_HAND, TWO_HAND
    }
}
