// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.EpicFightDamageSource (a damage source that stuns what it hurts).
package yesman.epicfight.world.damagesource;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class EpicFightDamageSource extends DamageSource {
    private final Set<TagKey<DamageType>> runtimeTags = new HashSet<>();
    private StunType stunType = StunType.SHORT;
    private float impact = 0.5F;
    private AnimationAccessor<?> animation;

    public EpicFightDamageSource(DamageSource source) {
        super(source.m_269150_(), source.m_7640_(), source.m_7639_());
    }

    public EpicFightDamageSource setStunType(StunType stunType) {
        this.stunType = stunType;
        return this;
    }

    public EpicFightDamageSource setImpact(float impact) {
        this.impact = impact;
        return this;
    }

    public EpicFightDamageSource setAnimation(AnimationAccessor<?> animation) {
        this.animation = animation;
        return this;
    }

    public EpicFightDamageSource addRuntimeTag(TagKey<DamageType> tag) {
        this.runtimeTags.add(tag);
        return this;
    }

    @Override
    public boolean m_269533_(TagKey<DamageType> tag) { return this.runtimeTags.contains(tag) || super.m_269533_(tag); }

    /** The stun lasts longer the harder the hit lands. */
    @Override
    public void afterHurt(LivingEntity target) {
        if (this.stunType == StunType.NONE || this.m_269533_(EpicFightDamageTypeTags.NO_STUN)) return;
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
        if (patch != null) patch.applyStun(this.stunType, this.impact);
    }

    @Override
    public String toString() { return this.animation == null ? super.toString() : super.toString() + " [" + this.animation + "]"; }
}
