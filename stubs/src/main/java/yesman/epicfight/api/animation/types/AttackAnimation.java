// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.AttackAnimation (an attack: phases whose colliders hurt what they reach in their contact window).
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.StunType;

public class AttackAnimation extends ActionAnimation {
    private static final int BASE_MAX_STRIKES = 3;
    protected final Phase[] phases;

    public AttackAnimation(float transitionTime, AnimationAccessor<? extends StaticAnimation> accessor, Armatures.ArmatureAccessor<?> armature, Phase... phases) {
        super(transitionTime, 0.0F, accessor, armature);
        this.phases = phases;
    }

    /** A phase open to the animation's end winds down for {@link #MIN_LENGTH} after its recovery. */
    @Override
    public float getTotalTime() {
        float total = super.getTotalTime();
        for (Phase p : this.phases) total = Math.max(total, p.end == Float.MAX_VALUE ? p.recovery + MIN_LENGTH : p.end);
        return total;
    }

    @Override
    public boolean canBasicAttack(float elapsed) { return super.canBasicAttack(elapsed) && elapsed >= this.phases[this.phases.length - 1].recovery; }

    @Override
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, float speed, float prev, float elapsed) {
        return super.getPlaySpeed(entitypatch, speed * entitypatch.getAttackSpeedFactor(), prev, elapsed);
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch, float prev, float elapsed, boolean last) {
        super.tick(entitypatch, prev, elapsed, last);
        if (entitypatch.isLogicalClient() || entitypatch.getAnimation() != this.accessor) return;
        for (int i = 0; i < this.phases.length; i++) {
            Phase phase = this.phases[i];
            if (elapsed >= phase.preDelay && prev <= phase.contact) this.hurtInReach(entitypatch, phase, i, prev);
        }
    }

    private void hurtInReach(LivingEntityPatch<?> entitypatch, Phase phase, int index, float prev) {
        LivingEntity attacker = entitypatch.getOriginal();
        ServerLevel level = (ServerLevel) attacker.m_9236_();
        if (prev <= phase.preDelay) this.property(phase, AttackPhaseProperty.SWING_SOUND).ifPresent(s -> level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(), s, SoundSource.PLAYERS, 1.0F, 1.0F));
        List<LivingEntity> hit = entitypatch.startPhase(index);
        int maxStrikes = (int) this.modified(phase, AttackPhaseProperty.MAX_STRIKES_MODIFIER, BASE_MAX_STRIKES);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, phase.collider.getWorldBounds(entitypatch, phase.joint), e -> e != attacker && e.m_6084_())) {
            if (hit.size() >= maxStrikes) return;
            if (hit.contains(target)) continue;
            EpicFightDamageSource source = EpicFightDamageSources.mobAttack(attacker).setStunType(this.property(phase, AttackPhaseProperty.STUN_TYPE).orElse(StunType.SHORT))
                    .setAnimation(this.accessor).setImpact(this.modified(phase, AttackPhaseProperty.IMPACT_MODIFIER, 0.5F) * entitypatch.getImpactMultiplier());
            this.property(phase, AttackPhaseProperty.SOURCE_TAG).ifPresent(tags -> tags.forEach(source::addRuntimeTag));
            float damage = this.modified(phase, AttackPhaseProperty.DAMAGE_MODIFIER, (float) attacker.m_21133_(Attributes.f_22281_));
            target.f_19802_ = target.invulnerableTime = 0;
            if (!target.m_6469_(source, damage)) continue;
            entitypatch.onHurtSomeone(target, damage);
            this.property(phase, AttackPhaseProperty.HIT_SOUND).ifPresent(s -> level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), s, SoundSource.PLAYERS, 1.0F, 1.0F));
            this.property(phase, AttackPhaseProperty.PARTICLE).ifPresent(p -> level.m_8767_(p.get(), target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D));
        }
    }

    private <V> Optional<V> property(Phase phase, AttackPhaseProperty<V> property) {
        Optional<V> own = phase.getProperty(property);
        return own.isPresent() ? own : this.getProperty(property);
    }

    private float modified(Phase phase, AttackPhaseProperty<ValueModifier> property, float base) {
        return this.property(phase, property).map(m -> m.getTotalValue(base)).orElse(base);
    }

    public static class Phase {
        public final float preDelay;
        public final float contact;
        public final float recovery;
        public final float end;
        public final Joint joint;
        public final Collider collider;
        private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();

        public Phase(float start, float antic, float contact, float recovery, float end, Joint joint, Collider collider) {
            this(start, antic, antic, contact, recovery, end, joint, collider);
        }

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, Joint joint, Collider collider) {
            // start and antic are dropped in this stub, while Epic Fight's Phase keeps them as the
            // phase's start and anticipation times.
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.joint = joint;
            this.collider = collider;
        }

        public <V> Phase addProperty(AttackPhaseProperty<V> property, V value) {
            this.properties.put(property, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <V> Optional<V> getProperty(AttackPhaseProperty<V> property) { return Optional.ofNullable((V) this.properties.get(property)); }
    }
}
