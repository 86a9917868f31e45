// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.WeaponCapability (a weapon's capability: the style its holder holds it in, and the innate skill of each style).
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class WeaponCapability extends CapabilityItem {
    protected final Function<LivingEntityPatch<?>, Style> stylegetter;
    protected final Map<Style, Function<ItemStack, Skill>> innateSkill;

    protected WeaponCapability(CapabilityItem.Builder builder) {
        super(builder);
        WeaponCapability.Builder weaponBuilder = (WeaponCapability.Builder) builder;
        this.stylegetter = weaponBuilder.styleProvider;
        this.innateSkill = weaponBuilder.innateSkillByStyle;
    }

    @Override
    public final Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) {
        Function<ItemStack, Skill> skill = this.innateSkill.get(this.getStyle(playerpatch));
        return skill == null ? null : skill.apply(itemstack);
    }

    public Style getStyle(LivingEntityPatch<?> entitypatch) { return this.stylegetter.apply(entitypatch); }

    public static WeaponCapability.Builder builder() { return new WeaponCapability.Builder(); }

    public static class Builder extends CapabilityItem.Builder {
        Function<LivingEntityPatch<?>, Style> styleProvider = entitypatch -> Styles.ONE_HAND;
        final Map<Style, Function<ItemStack, Skill>> innateSkillByStyle = new HashMap<>();

        protected Builder() {
            this.constructor = WeaponCapability::new;
        }

        @Override
        public Builder category(WeaponCategory category) {
            super.category(category);
            return this;
        }

        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> styleProvider) {
            this.styleProvider = styleProvider;
            return this;
        }

        /** The stand-in's attacks hit with their phases' colliders, so the weapon's own is not kept. */
        public Builder collider(Collider collider) { return this; }

        public Builder innateSkill(Style style, Function<ItemStack, Skill> innateSkill) {
            this.innateSkillByStyle.put(style, innateSkill);
            return this;
        }
    }
}
