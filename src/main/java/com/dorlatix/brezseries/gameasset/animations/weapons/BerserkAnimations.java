/*
 * Builds the dragon slayer's attack animations into the given builder and stores their accessors
 * in static fields, which are null until build runs. Each one is a basic attack on the biped
 * armature that blends in over 0.1 s. It hits with a blade collider on the right tool joint, or
 * with an area collider on the root joint for the slams and the roar. Server-side timed events add
 * ground fractures through bladeTip and slam and screen shakes through ScreenShakeEntity.create;
 * the roar also grants a rage effect and plays a sound and smoke.
 */
package com.dorlatix.brezseries.gameasset.animations.weapons;

import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.gameasset.BrezColliders;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.damagesource.StunType;

// The Dragon Slayer's moves: seven swings, the meteor jump attack and the roar of Berserk Mode.
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BerserkAnimations {

    /**
     * Filled in by build; null before it runs.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_JUMP_ATTACK;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO4;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO5;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO6;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_AUTO7;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BERSERK_MODE;

    public static void build(AnimationManager.AnimationBuilder builder) {
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;

        // First swing: the four times after the 0.1 s blend are the swing's phase marks in
        // seconds; damage is unscaled, with impact ×1.2 and a short stun.
        BERSERK_AUTO1 = builder.nextAccessor("biped/berserk/berserk_auto_1", accessor -> new BasicAttackAnimation(
                        0.1F, 0.15F, 0.30F, 0.42F, 0.55F, BrezColliders.BERSERK_BLADE, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_HIT.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLADE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true));

        // Second swing: its marks start sooner than the first's (0.12 s against 0.15 s), for a
        // quicker follow-up at ×1.05 damage.
        BERSERK_AUTO2 = builder.nextAccessor("biped/berserk/berserk_auto_2", accessor -> new BasicAttackAnimation(
                        0.1F, 0.12F, 0.28F, 0.40F, 0.52F, BrezColliders.BERSERK_BLADE, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.05F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_HIT.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLADE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true));

        // Third swing is the first heavy one: the bigger blade collider, ×1.3 damage, ×1.8 impact,
        // a long stun and the blunt hit sound and particles, with marks running to 0.68 s.
        BERSERK_AUTO3 = builder.nextAccessor("biped/berserk/berserk_auto_3", accessor -> new BasicAttackAnimation(
                        0.1F, 0.20F, 0.40F, 0.52F, 0.68F, BrezColliders.BERSERK_BLADE_BIG, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.3F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.8F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLUNT_HIT_HARD.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true));

        // Fourth swing hits twice. The first phase runs to 0.36 s, and the second starts there
        // with no upper end, so it covers the rest of the animation. Damage and stun are set per
        // phase (×0.8 with a short stun, then ×0.9 with a long one), while impact, sounds,
        // particle and move distance are added on the animation and so apply to both phases.
        BERSERK_AUTO4 = builder.nextAccessor("biped/berserk/berserk_auto_4", accessor -> new BasicAttackAnimation(
                        0.1F, accessor, biped,
                        new AttackAnimation.Phase(0.0F, 0.10F, 0.22F, 0.32F, 0.36F, biped.get().toolR, BrezColliders.BERSERK_BLADE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT),
                        new AttackAnimation.Phase(0.36F, 0.42F, 0.50F, 0.60F, 0.70F, Float.MAX_VALUE, biped.get().toolR, BrezColliders.BERSERK_BLADE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.9F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.3F))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_HIT.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLADE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true));

        // Fifth swing: one phase back on the normal blade collider, with ×1.1 damage, ×1.5 impact
        // and a long stun.
        BERSERK_AUTO5 = builder.nextAccessor("biped/berserk/berserk_auto_5", accessor -> new BasicAttackAnimation(
                        0.1F, 0.18F, 0.35F, 0.47F, 0.60F, BrezColliders.BERSERK_BLADE, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.1F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_HIT.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLADE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true));

        // Sixth swing: the heaviest single hit (×1.35 damage, ×2.0 impact), with a fracture on the
        // server at 0.50 s.
        BERSERK_AUTO6 = builder.nextAccessor("biped/berserk/berserk_auto_6", accessor -> new BasicAttackAnimation(
                        0.1F, 0.22F, 0.42F, 0.55F, 0.72F, BrezColliders.BERSERK_BLADE_BIG, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.35F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLUNT_HIT_HARD.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addEvents(AnimationEvent.InTimeEvent.create(0.50F, (entitypatch, animation, params) -> {
                    LivingEntity entity = entitypatch.getOriginal();
                    // The fracture is a ring of radius 1.25 around the point 1.6 blocks ahead and
                    // one block below the feet.
                    LevelUtil.circleSlamFracture(entity, entity.level(), bladeTip(entity, 1.6D), 1.25D, false, true, false);
                }, AnimationEvent.Side.SERVER)));

        // Seventh swing: a big blade phase to 0.45 s, then a ground-slam phase on the root joint
        // to the end, with ×1.6 damage and a knockdown. The max-strikes adder lets each phase hit
        // five more targets than its base count. The slam event at 0.75 s lines up with the ground
        // phase's 0.75 mark: a fracture 2 blocks ahead and a shake of magnitude 0.15.
        BERSERK_AUTO7 = builder.nextAccessor("biped/berserk/berserk_auto_7", accessor -> new BasicAttackAnimation(
                        0.1F, accessor, biped,
                        new AttackAnimation.Phase(0.0F, 0.15F, 0.30F, 0.40F, 0.45F, biped.get().toolR, BrezColliders.BERSERK_BLADE_BIG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG),
                        new AttackAnimation.Phase(0.45F, 0.55F, 0.75F, 0.88F, 1.05F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.BERSERK_GROUNDSLAM_AOE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.6F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.KNOCKDOWN))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(5))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLUNT_HIT_HARD.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addEvents(AnimationEvent.InTimeEvent.create(0.75F, (entitypatch, animation, params) -> slam(entitypatch.getOriginal(), 2.0D, 0.15F), AnimationEvent.Side.SERVER)));

        // Jump attack: a blade phase to 0.50 s, then a slam phase whose start and first mark are
        // both 0.50, so it follows at once, with ×1.2 then ×1.4 damage. The landing event at 0.55
        // s matches the slam phase's 0.55 mark: a fracture 1.5 blocks ahead and a shake of 0.2,
        // the strongest of the slams.
        BERSERK_JUMP_ATTACK = builder.nextAccessor("biped/berserk/berserk_jump_attack", accessor -> new BasicAttackAnimation(
                        0.1F, accessor, biped,
                        new AttackAnimation.Phase(0.0F, 0.20F, 0.40F, 0.50F, 0.50F, biped.get().toolR, BrezColliders.BERSERK_BLADE_BIG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG),
                        new AttackAnimation.Phase(0.50F, 0.50F, 0.55F, 0.65F, 0.85F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.BERSERK_GROUNDSLAM_AOE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.4F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.KNOCKDOWN))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(5))
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLUNT_HIT_HARD.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addEvents(AnimationEvent.InTimeEvent.create(0.55F, (entitypatch, animation, params) -> slam(entitypatch.getOriginal(), 1.5D, 0.2F), AnimationEvent.Side.SERVER)));

        // 狂暴咆哮: a roar that staggers everything around and sends the wielder into Berserk Rage
        BERSERK_MODE = builder.nextAccessor("biped/berserk/berserk_mode", accessor -> new BasicAttackAnimation(
                        0.1F, accessor, biped,
                        new AttackAnimation.Phase(0.0F, 0.30F, 0.45F, 0.60F, 1.00F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.BERSERK_ROAR_AOE))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.3F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(10))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addEvents(AnimationEvent.InTimeEvent.create(0.45F, (entitypatch, animation, params) -> {
                    // Runs once on the server at 0.45 s, the roar phase's 0.45 mark.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    // Berserk Rage for 400 ticks (20 s) at amplifier 0; not ambient and with no
                    // particles, but its icon is shown.
                    entity.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_BERSERK_RAGE.get(), 400, 0, false, false, true));
                    // A null player plays the sound to everyone nearby, the wielder included;
                    // pitch 0.6 lowers it.
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 0.6F);
                    // Particles can only be broadcast from a server level: 24 smoke particles,
                    // spread 1.5 sideways and 0.6 up and down, centred 1.2 blocks above the feet.
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(ModParticles.SMOKE_MODIFIED.get(), entity.getX(), entity.getY() + 1.2D, entity.getZ(), 24, 1.5D, 0.6D, 1.5D, 0.05D);
                    }
                    // A shake of magnitude 0.15 out to 8 blocks, at full strength for 6 ticks and
                    // then fading over 10.
                    ScreenShakeEntity.create(level, entity.position(), 8.0F, 0.15F, 6, 10);
                }, AnimationEvent.Side.SERVER)));
    }

    // A point on the ground in front of the entity, where the blade lands.
    private static Vec3 bladeTip(LivingEntity entity, double reach) {
        // y is flattened before normalizing so the reach stays horizontal however far the wielder
        // looks up or down; looking straight up or down leaves nothing to normalize, and the point
        // falls directly below. Example: at (0, 64, 0), facing +z with reach 1.6, the point is (0,
        // 63, 1.6).
        Vec3 forward = entity.getForward().multiply(1, 0, 1).normalize().scale(reach);
        return entity.position().add(forward.x, -1.0D, forward.z);
    }

    private static void slam(LivingEntity entity, double reach, float shake) {
        // A fracture of radius 2 at the landing point, then a shake centred on the wielder out to
        // 6 blocks at the given magnitude, full for 4 ticks and fading over 8.
        LevelUtil.circleSlamFracture(entity, entity.level(), bladeTip(entity, reach), 2.0D, false, false, false);
        ScreenShakeEntity.create(entity.level(), entity.position(), 6.0F, shake, 4, 8);
    }
}
