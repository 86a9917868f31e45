/*
 * Registers the Leviathan Axe animation set with Epic Fight's animation builder and hangs gameplay
 * side effects on each animation's timeline. build fills every public static accessor by passing
 * builder.nextAccessor a resource path and a factory that builds a StaticAnimation,
 * ActionAnimation or BasicAttackAnimation, then chains properties and timed events onto it. The
 * events read the user's value of Attributes.f_22281_ and scale it into projectile, spike, beam
 * and area damage, spawn entities, push or pin nearby entities, and emit particles, split into
 * SERVER and CLIENT event sides. Axe throws share state through LeviathanAxeProjectile.HIDDEN_AXE,
 * a sync packet and a key in the thrower's persistent data, and the two Serpent Snare animations
 * pass a target between them through persistent-data keys. The private helpers at the end place
 * glacial spikes in rings or fans over a downward ground search, and lay out ring, shell and disk
 * particle bursts.
 */
package com.dorlatix.brezseries.gameasset.animations.weapons;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.FrostSerpentParticleOptions;
import com.dorlatix.brezseries.client.particle.options.LineParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.entity.projectile.Frost_LaserBeam_Entity;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.common.util.EFRParticleUtils;
import com.dorlatix.brezseries.gameasset.BrezColliders;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModEntities;
import com.dorlatix.brezseries.init.ModParticles;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.SyncLeviAxeHiddenPacket;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationEvent.InTimeEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation.Phase;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSources;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.effect.EpicFightMobEffects;

// Declares the static animation accessors used for the Leviathan Axe weapon's aim, attack and special-move animations.
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LeviathanAxeAnims {


    /**
     * Aim pose built as a plain StaticAnimation. Like every accessor in this class it is a static
     * field that stays null until build assigns it, so any code reading these fields before the
     * builder has run sees null rather than an animation.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation>     LEVIAXE_AIM;
    /**
     * Second aim pose built as an ActionAnimation, so unlike LEVIAXE_AIM it carries action
     * properties and entity states; both share the same rule that holds the clip on its last
     * frame.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> LEVIAXE_AIM2;

    /**
     * Four-step light chain. The steps differ in their timing values, impact multipliers (1, 1.2,
     * 1.25, 1.9) and stun type; all four run at a play speed fixed at 1.2, and only the fourth
     * raises the damage multiplier above 1.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A4;

    /**
     * Three heavy steps sharing a 1.2 damage multiplier and a play speed fixed at 1.15; impact is
     * 1.5 on the first two and 2.2 on the third.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A3;

    /**
     * Single forward strike that borrows the light chain's fixed 1.2 play speed but uses LONG stun
     * and a 1.60 impact multiplier.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROST_RUSH;


    /**
     * LEVIATHAN_FURY and RETURNING_STORM are built the same way: target tracing, vertical root
     * motion, gravity suspended from 0 to 0.8, a downward pull driven from the play speed
     * modifier, and then a ground slam with spikes and a shockwave.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LEVIATHAN_FURY;
    /**
     * Throw that turns on the projectile's auto return; it is one of three throws that call
     * enableAutoReturn, with WHIRLWIND_THROW_1 and WHIRLWIND_THROW_2.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> EVASIVE_STORM_THROW;

    /**
     * Two-phase spin; its strike limit is raised by 8 and both phases share the LEVIATHAN_AXE
     * collider on the right tool joint.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLING_STORM;
    /**
     * Multi-hit sweeps: after one opening phase they chain 6, 11 and 18 further phases at a 0.4
     * damage multiplier, for 7, 12 and 19 phases in total.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLING_SWEEP_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLING_SWEEP_2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLING_SWEEP_3;

    /**
     * Overhead slam whose only event does the ground work: fracture, nine spikes and an upward
     * blast with frost.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PRIDE_OF_THE_FROST;

    /**
     * Throwing moves. AXE_THROW, VENGEFUL_SICKLE, FROZEN_SPIKE, FROZEN_LANCE, EVASIVE_STORM_THROW,
     * MIST_OF_HELHEIM, WHIRLWIND_THROW_1 and WHIRLWIND_THROW_2 each create a
     * LeviathanAxeProjectile, each with its own damage share and its own integer argument.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AXE_THROW;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> VENGEFUL_SICKLE;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROZEN_SPIKE;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROZEN_LANCE;

    /**
     * Self-buff built as an ActionAnimation; it defines no attack phase and its only server effect
     * is EFFECTFROST_AWAKEN on the user.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> FROST_AWAKEN;

    /**
     * Short slam that frosts what its blade hits and blasts a box in front of the user.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROST_BEACH;
    /**
     * Rising strike that frosts, lightly hits and lifts each entity its blade reports during the
     * contact window.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> FROZEN_ASCENT;

    /**
     * Two-part grab: part 1 records the first entity it hit, and part 2 pins that entity to the
     * axe point and then throws it.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> SERPENT_SNARE_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> SERPENT_SNARE_2;

    /**
     * Long rake with a sound and particle puff, a fan of nine... twelve glacial spikes on the
     * server and a particle fan on the client.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GLACIAL_RAKE;

    /**
     * Two-phase swings whose phases meet end to start; both raise the strike limit by 1 and run at
     * a fixed 1.1 play speed.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> RETURN_WHIRLWIND_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> RETURN_WHIRLWIND_2;
    /**
     * Leaping slam built like LEVIATHAN_FURY, with a shorter pull window and an extra ground ring
     * particle.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> RETURNING_STORM;

    /**
     * Throws that call both m_5602_ and enableAutoReturn; they differ only in event time and the
     * integer passed to the projectile.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLWIND_THROW_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHIRLWIND_THROW_2;

    /**
     * Area strike that uses the root joint and HELTOUCH_AOE instead of the axe collider, with
     * NEUTRALIZE stun in both phases.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEL_TOUCH;

    /**
     * Beam move: spawns a Frost_LaserBeam_Entity at the axe point and steers it on every update
     * until 3.50.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WRATH_OF_THE_FROST_ANCIENT;
    /**
     * Throw fired late in its clip (0.72) after a long 0.40–0.70 lead-in.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> MIST_OF_HELHEIM;

    /**
     * Long area move with ground mist, periodic damage pulses, a spike ring and screen shake over
     * the 0.67–4.33 window.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> BREATH_OF_THAMUR;

    /**
     * Assigns every accessor field in source order. Each factory lambda is handed to
     * builder.nextAccessor and event bodies inside it run only when the event fires, so an event
     * may name an accessor assigned further down, as SERPENT_SNARE_1 does with SERPENT_SNARE_2,
     * because the field is read at fire time after build has filled it.
     */
    public static void build(AnimationManager.AnimationBuilder builder){
        // The PLAY_SPEED_MODIFIER returns a multiplier for the next step of play: 1.0 keeps normal
        // time and 0.0 stops the clip's clock entirely.
        LEVIAXE_AIM = builder.nextAccessor("biped/leviathan_axe/leviaxe_aiming", (accessor) -> new StaticAnimation(false, accessor, Armatures.BIPED)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
            // Link animations, the blend into this pose, are never held, so the transition
            // finishes at normal speed before the freeze rule can apply.
            if(self.isLinkAnimation()) {
                return 1.0F;
            } else {
                // freeze on the last frame while the item is still in use
                if(entitypatch.getOriginal().m_6117_() && (elapsedTime + 0.05F * speed) > self.getTotalTime()){
                    // Example with speed 1.0 and a total time of 1.0: an elapsedTime of 0.96 gives
                    // 0.96 + 0.05 = 1.01, past the end, so the clock stops at 0.96 instead of
                    // running off the end; once m_6117_ returns false the next call returns 1.0
                    // and play resumes.
                    return 0.0F;
                }
                return 1.0F;
            }
        }));

        // Same hold rule as LEVIAXE_AIM inside an ActionAnimation with 0.1 and 0.2 as its timing
        // arguments; STOP_MOVEMENT is false and the MOVEMENT_LOCKED and CAN_BASIC_ATTACK states
        // are both set false.
        LEVIAXE_AIM2 = builder.nextAccessor("biped/leviathan_axe/leviaxe_aiming_2", (accessor) -> new ActionAnimation(0.1F, 0.2f, accessor, Armatures.BIPED)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, false)
                .addStateRemoveOld(EntityState.MOVEMENT_LOCKED, false)
                .addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Only the link animation is exempt from the hold; the clip itself is subject
                    // to the same 0.05 × speed look-ahead as LEVIAXE_AIM.
                    if (self.isLinkAnimation()) {
                        return 1.0F;
                    } else {
                        if(entitypatch.getOriginal().m_6117_() && (elapsedTime + 0.05F * speed) > self.getTotalTime()){
                            return 0.0F;
                        }
                        return 1.0F;
                    }
                }));

        // Single-phase form: the first float is the transition time and the next four are
        // ascending timestamps in seconds, followed by the collider and the joint it rides on. The
        // play speed lambda ignores its speed argument and returns 1.2, so this clip runs 20%
        // faster than authored regardless of the speed passed in.
        LIGHT_A1 = builder.nextAccessor("biped/leviathan_axe/light_a1", (accessor) -> new BasicAttackAnimation(
                0.1f, 0.15f, 0.35f,
                0.45f, 0.5f, BrezColliders.LEVIATHAN_AXE,Armatures.BIPED.get().toolR, accessor, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2F)
        );

        // Tighter than LIGHT_A1, with its last timing value at 0.41 against 0.5, and impact raised
        // to 1.2 while stun stays SHORT.
        LIGHT_A2 = builder.nextAccessor("biped/leviathan_axe/light_a2", (accessor) -> new BasicAttackAnimation(
                0.1f, 0.1f, 0.2f,
                0.35f, 0.41f, BrezColliders.LEVIATHAN_AXE,Armatures.BIPED.get().toolR, accessor, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2F)
        );

        // First light step with StunType.LONG; its impact multiplier is 1.25 and its timings reach
        // 0.58.
        LIGHT_A3 = builder.nextAccessor("biped/leviathan_axe/light_a3", (accessor) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.4f,
                0.55f, 0.58f, BrezColliders.LEVIATHAN_AXE,Armatures.BIPED.get().toolR, accessor, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.25f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2F)
        );

        // Last light step and the only one whose damage multiplier exceeds 1 (1.1); its 1.9 impact
        // is the highest in the light chain.
        LIGHT_A4 = builder.nextAccessor("biped/leviathan_axe/light_a4", (accessor) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.35f,
                0.52f, 0.58f, BrezColliders.LEVIATHAN_AXE,Armatures.BIPED.get().toolR, accessor, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1.1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.9f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2F)
        );
        // Its timing values (0.2, 0.375, 0.5, 0.58) sit between LIGHT_A3 and LIGHT_A4; with damage
        // at 1.0 only impact (1.60) and stun set it apart.
        FROST_RUSH = builder.nextAccessor("biped/leviathan_axe/frost_rush", (accessor) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.375f,
                0.5f, 0.58f, BrezColliders.LEVIATHAN_AXE,Armatures.BIPED.get().toolR, accessor, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.60f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2F)
        );

        // Heavy steps switch to a fixed 1.15 play speed, slower than the light chain's 1.2.
        HEAVY_A1 = builder.nextAccessor("biped/leviathan_axe/heavy_a1",(a) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.4f,
                0.52f, 0.58f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.15F)
        );

        // The only heavy step with SHORT stun; its second timing value is 0.25 where the other two
        // heavies use 0.2.
        HEAVY_A2 = builder.nextAccessor("biped/leviathan_axe/heavy_a2",(a) -> new BasicAttackAnimation(
                0.1f, 0.25f, 0.4f,
                0.50f, 0.53f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.15F)
        );

        // Same timings as HEAVY_A1, but the impact multiplier climbs to 2.2.
        HEAVY_A3 = builder.nextAccessor("biped/leviathan_axe/heavy_a3",(a) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.4f,
                0.52f, 0.58f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.2f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.15F)
        );

        // COORD_SET_BEGIN and COORD_SET_TICK both use TRACE_TARGET_LOCATION_ROTATION,
        // MOVE_VERTICAL lets the root motion carry height, MOVE_ON_LINK and CANCELABLE_MOVE are
        // off, and NO_GRAVITY_TIME covers 0 to 0.8, a span that includes the slam events at 0.72
        // and 0.73. Blade hits use HOLD stun with the NO_STUN source tag.
        LEVIATHAN_FURY= builder.nextAccessor("biped/leviathan_axe/leviathan_fury",(a) -> new BasicAttackAnimation(
                0.1f, 0.35f, 0.6f,
                0.72f, 0.75f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.25f))
                .addProperty(AttackPhaseProperty.STUN_TYPE,StunType.HOLD)
                .addProperty(AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(ActionAnimationProperty.MOVE_ON_LINK,false)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0F, 0.8F))
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // The pull only runs while elapsedTime is in [0.45, 0.60); outside that range
                    // the modifier passes the incoming speed through, unlike the fixed-speed
                    // modifiers used by most clips here.
                    if(elapsedTime >= 0.45f && elapsedTime < 0.60f) {
                        LivingEntity entity = entitypatch.getOriginal();
                        Level level = entity.m_9236_();
                        float x = (float) entity.m_20185_();
                        float y = (float) entity.m_20186_();
                        float z = (float) entity.m_20189_();
                        // Ground probe starting at the user's block position; y is lowered one
                        // block at a time while the state is a BushBlock or passes m_60795_, and
                        // the loop also stops early when the state matches Blocks.f_50626_.
                        BlockPos.MutableBlockPos mutablepos = new BlockPos.MutableBlockPos(x, y, z);
                        BlockState blockState = level.m_8055_(mutablepos);
                        // walk down to the first solid block below the user
                        while (blockState.m_60734_() instanceof BushBlock || blockState.m_60795_()) {
                            // Breaking here leaves y at the matching block, so that block counts
                            // as the floor for the distance check below.
                            if(blockState.m_60713_(Blocks.f_50626_)) {break;}
                            y -= 1.0F;
                            blockState = level.m_8055_(new BlockPos.MutableBlockPos(x, y, z));
                        }
                        // One block is subtracted and the result clamped at zero, so a user whose
                        // probe stops one block below reads 0. Example: user at height 73.0 and
                        // probe stopping at 69 gives |73 - 69| - 1 = 3, well above the 0.25
                        // threshold.
                        float distanceToGround = (float)Math.max(Math.abs(entity.m_20186_() - y) - 1.0D, 0);
                        // Mostly vertical vector, -0.6 per call, with a 0.01 part on the first
                        // axis; rotating it about the vertical axis by -(f_20883_ + 90) degrees
                        // turns that small part to follow the body yaw.
                        Vec3f direction = new Vec3f(0.01F,-0.6F,0);
                        OpenMatrix4f rotation = new OpenMatrix4f().rotate((float)-Math.toRadians(entity.f_20883_ + 90f), new Vec3f(0f,1f,0f));
                        OpenMatrix4f.transform3v(rotation, direction, direction);
                        // Box of size 1 around the user's position; any other entity inside it, as
                        // listed by m_45933_, cancels the pull for that call.
                        AABB box = AABB.m_165882_(entity.m_20182_(), 1, 1, 1);
                        List<Entity> entities = level.m_45933_(entity, box);
                        // while airborne and unobstructed, pull the user down and slow the animation
                        if(distanceToGround > 0.25f && entities.isEmpty()) {
                            // While airborne and clear, m_6478_ moves the user by the rotated
                            // vector and returning 0.12 slows the clip, so the 0.15-long window
                            // lasts many more calls and each one moves the user another 0.6 down
                            // until one of the checks fails.
                            entity.m_6478_(MoverType.SELF, direction.toDoubleVector());
                            return 0.12F;
                        }
                        // Grounded or blocked inside the window, the clip plays at the incoming
                        // speed again.
                        return 1.0F*speed;
                    }
                    return 1.0F*speed;
                })
                .addEvents(AnimationEvent.InTimeEvent.create(0.72F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Slam on the server at 0.72: circleSlamFracture is centered 0.8 along the
                    // horizontal parts of the normalized m_20252_ vector and 1.0 below the user,
                    // with radius 1.25 and the three flags false, true, false.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 pos = entity.m_20182_();
                    Vec3 dir = entity.m_20252_(1.0f).m_82541_().m_82490_(0.8);
                    Vec3 target = pos.m_82520_(dir.f_82479_, -1.0, dir.f_82481_);
                    LevelUtil.circleSlamFracture(entity, entity.m_9236_(), target, 1.25, false, true, false);
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    Vec3 forward = entity.m_20154_().m_82541_();
                    // baseAngle is atan2 of the third and first components of the normalized
                    // m_20154_ vector; spawnWaveSpikes turns it back into cos and sin offsets on
                    // those same two axes, so the spikes follow that vector.
                    double baseAngle = Math.atan2(forward.f_82481_, forward.f_82479_);
                    // Each spike carries 30% of the attribute value; a value of 10 gives 3 per
                    // spike.
                    float damage = base * 0.3f;
                    // 2 rays over 40 degrees place the rays at baseAngle minus and plus 20
                    // degrees, each with 2 spikes at 1.4 and 2.8 blocks, four spikes in all.
                    spawnWaveSpikes(entity, level, damage, baseAngle, 2, 40, 2, 1.4);
                    // Screen shake at the user's position with 5, 0.2, 1 and 6 as its arguments.
                    ScreenShakeEntity.create(level, entity.m_20182_(), 5F, 0.2f, 1, 6);
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.73F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Shockwave 0.01 after the slam: a box 5 wide on both horizontal axes and 1.25
                    // tall (0.5 below to 0.75 above its center) is placed 1.6 ahead along the
                    // horizontal part of the normalized m_20156_ vector.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 front = entity.m_20156_().m_82542_(1, 0, 1).m_82541_();
                    Vec3 center = entity.m_20182_().m_82549_(front.m_82490_(1.6));
                    AABB box = new AABB(
                            center.f_82479_ - 2.5, center.f_82480_ - 0.5, center.f_82481_ - 2.5,
                            center.f_82479_ + 2.5, center.f_82480_ + 0.75, center.f_82481_ + 2.5
                    );

                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    // Candidates are LivingEntity instances in the box other than the user that
                    // pass m_6084_; entities without an Epic Fight patch are skipped below, so
                    // they get neither damage, stun nor push.
                    List<LivingEntity> hitEntities = level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_());
                    for (LivingEntity target : hitEntities) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
                        if (patch == null) {
                            continue;
                        }
                        // dir points from the user to the target and is normalized, so the push
                        // strength depends only on the 1.4 factor, not on how far away the target
                        // stands.
                        Vec3 dir = target.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                        Vec3 motion = target.m_20184_();
                        // Damage is 5% of the attribute value, 0.5 for a value of 10, passed to
                        // m_6469_ with a source from m_269111_().m_269333_(entity).
                        float damageScaling = 0.05f*base;
                        target.m_6469_(level.m_269111_().m_269333_(entity), damageScaling);
                        // HOLD stun of 0.8 goes through the patch found above, which is why
                        // entities without a patch are skipped before any effect is applied.
                        patch.applyStun(StunType.HOLD,0.8f);
                        // The horizontal push is added to the target's current motion, while the
                        // vertical part is replaced by a flat 0.25 instead of being added.
                        target.m_20334_(
                                motion.f_82479_ + dir.f_82479_ * 1.4,
                                0.25,
                                motion.f_82481_ + dir.f_82481_ * 1.4
                        );
                        // Both flags are raised on every target whose motion this file rewrites;
                        // keep them next to any new velocity write added here.
                        target.f_19812_ = true;
                        target.f_19864_ = true;
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Blade hit at half damage plus a projectile launched at 0.34, just before the 0.35 timing
        // value.
        AXE_THROW = builder.nextAccessor(
                "biped/leviathan_axe/axe_throw",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.20F,
                        0.30F,
                        0.35F,
                        0.55F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.34F, (livingEntityPatch, staticAnimation, objects) -> {
                    // The body repeats in every throw: build the projectile, place and launch it,
                    // add it to the level, then record the hidden state and the projectile in
                    // shared state.
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    // The ServerLevel pattern match gives the typed serverLevel used for m_7967_;
                    // on any other level instance nothing is thrown and no state changes.
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // The projectile gets 70% of the attribute value (7 for a value of 10) and
                        // the integer 2; the eight throws pass 2, 6, 4, 3, 8, 9, 10 and 11 here.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.7f, 2);
                        Vec3 look = living.m_20154_().m_82541_();
                        // Spawned at the thrower's first and third coordinates and 0.15 below
                        // m_20188_().
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        // Velocity is the normalized m_20154_ vector scaled to length 1.8.
                        axe.m_20256_(look.m_82490_(1.8));
                        // The projectile enters the level before the thrower is added to
                        // HIDDEN_AXE and before the hidden state is broadcast.
                        serverLevel.m_7967_(axe);
                        // HIDDEN_AXE is shared static state keyed by the thrower's m_20148_ value;
                        // every throw in this file adds to it and none of them removes from it
                        // here.
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        // Sends SyncLeviAxeHiddenPacket with true to the thrower and every client
                        // tracking it, so those clients get the same hidden state the server set
                        // on the line above.
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        // Every throw writes this same key, so the thrower's data holds the
                        // m_20148_ value of the most recent projectile only.
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Same throw sequence as AXE_THROW, fired at 0.41 just before the 0.42 timing value, with
        // integer 6.
        VENGEFUL_SICKLE = builder.nextAccessor(
                "biped/leviathan_axe/vengeful_sickle",
                (accessor) -> new BasicAttackAnimation(
                        0.1F,
                        0.22F,
                        0.37F,
                        0.42F,
                        0.58F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.41F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Identical steps to AXE_THROW's event apart from the damage share and
                    // integer.
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 40% of the attribute value, so a value of 10 gives a 4-damage
                        // projectile.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.4f, 6);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Throw whose blade hit uses LONG stun and 1.25 impact; the projectile is fired at 0.35,
        // before the 0.41 timing value.
        EVASIVE_STORM_THROW = builder.nextAccessor(
                "biped/leviathan_axe/evasive_storm_throw",
                (accessor) -> new BasicAttackAnimation(
                        0.1F,
                        0.15F,
                        0.33F,
                        0.41F,
                        0.55F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.35F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Differs from AXE_THROW's event in spawn height, launch speed and the
                    // auto-return call.
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 60% of the attribute value (6 for a value of 10) with integer 4.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.6f, 4);
                        // Here m_20154_ is kept unnormalized and normalized only when the velocity
                        // is built.
                        Vec3 look = living.m_20154_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.2,
                                living.m_20189_()
                        );
                        // Launch speed 1.9 instead of the 1.8 used by the other throws, and the
                        // spawn point sits 0.2 below m_20188_() instead of 0.15.
                        axe.m_20256_(look.m_82541_().m_82490_(1.9));
                        // enableAutoReturn is called before m_7967_, so the projectile is already
                        // set to return when it enters the level.
                        axe.enableAutoReturn();
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Multi-phase form: the lone float is the transition time and each Phase takes a start and
        // four timing values, with the final phase also given Float.MAX_VALUE as its end. Phase
        // one runs from 0.1 to 0.3 and phase two starts at 0.3, where phase one stops.
        // MAX_STRIKES_MODIFIER adds 8 to the strike limit, and STOP_MOVEMENT is on while
        // CANCELABLE_MOVE is off.
        WHIRLING_STORM = builder.nextAccessor("biped/leviathan_axe/whirling_storm", (accessor) -> new BasicAttackAnimation
                (0.1F, accessor, Armatures.BIPED,
                        new Phase(0.1F, 0.05F, 0.15F, 0.23F, 0.3F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        new Phase(0.3F, 0.45F, 0.52F, 0.6F, 0.67F, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.1f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.8f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(8))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f));

        // Seven phases laid end to end: the opener (1.0 damage, 1.4 impact, SHORT stun) stops at
        // 0.40, then six 0.4-damage LONG-stun phases follow, the first from 0.40 to 0.5, the next
        // four 0.05 each, and the last from 0.7 to 0.87 with Float.MAX_VALUE end. Each phase
        // starts where the previous one stops, so moving one timing means shifting its neighbour
        // too. The strike limit rises by 16.
        WHIRLING_SWEEP_1 = builder.nextAccessor("biped/leviathan_axe/whirling_sweep_1", (accessor) -> new BasicAttackAnimation
                (0.1F, accessor, Armatures.BIPED,
                        new Phase(0.05F, 0.12F, 0.28F, 0.36F, 0.40F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f))
                        ,
                        //2nd
                        new Phase(0.4F, 0.45F, 0.45F, 0.475F, 0.5F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        //3rd
                        new Phase(0.5F, 0.5F, 0.51F, 0.54F, 0.55F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        //4th
                        new Phase(0.55F, 0.55F, 0.56F, 0.59F, 0.6F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        //5th
                        new Phase(0.6F, 0.6F, 0.61F, 0.64F, 0.65F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        //6th
                        new Phase(0.65f, 0.65f, 0.66f, 0.69f, 0.70f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        ,
                        //7th
                        new Phase(0.7f, 0.7f, 0.71f, 0.75f, 0.87f, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(16))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f));

        // Twelve phases: an opener stopping at 0.45, then 0.4-damage phases every 0.05 from 0.45
        // up to 0.95, and a last one from 0.95 to 1.1 with Float.MAX_VALUE end. The strike limit
        // rises by 20 for the extra ticks.
        WHIRLING_SWEEP_2 = builder.nextAccessor("biped/leviathan_axe/whirling_sweep_2", (accessor) -> new BasicAttackAnimation
                (0.1F, accessor, Armatures.BIPED,
                        new Phase(0.05F, 0.2F, 0.35F, 0.43F, 0.45F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f))

                        //2nd
                        ,new Phase(0.45F, 0.45F, 0.46F, 0.49F, 0.5F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //3rd
                        ,new Phase(0.5F, 0.5F, 0.51F, 0.54F, 0.55F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //4th
                        ,new Phase(0.55F, 0.55F, 0.56F, 0.59F, 0.6F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //5th
                        ,new Phase(0.6F, 0.6F, 0.61F, 0.64F, 0.65F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //6th
                        ,new Phase(0.65f, 0.65f, 0.66f, 0.69f, 0.70f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //7th
                        ,new Phase(0.7f, 0.7f, 0.71f, 0.74f, 0.75f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //8th
                        ,new Phase(0.75f, 0.75f, 0.76f, 0.79f, 0.8f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //9th
                        ,new Phase(0.8f, 0.8f, 0.81f, 0.84f, 0.85f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //10th
                        ,new Phase(0.85f, 0.85f, 0.86f, 0.89f, 0.9f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //11th
                        ,new Phase(0.9f, 0.9f, 0.91f, 0.94f, 0.95f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //12th
                        ,new Phase(0.95f, 0.95f, 0.96f, 1.0f, 1.1f, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(20))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f));

        // Nineteen phases: an opener to 0.50, a second phase from 0.50 to 0.60 with timings 0.53,
        // 0.55 and 0.59, then 0.05-long phases at 0.4 damage, ending with a phase from 1.45 to
        // 1.58 that carries Float.MAX_VALUE. Strike limit rises by 20, the same as
        // WHIRLING_SWEEP_2 despite the extra phases.
        WHIRLING_SWEEP_3 = builder.nextAccessor("biped/leviathan_axe/whirling_sweep_3", (accessor) -> new BasicAttackAnimation
                (0.1F, accessor, Armatures.BIPED,
                        new Phase(0.05F, 0.2F, 0.36F, 0.48F, 0.50F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f))

                        ,new Phase(0.5F, 0.53F, 0.55F, 0.59F, 0.60F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //3rd
                        ,new Phase(0.6F, 0.6F, 0.61F, 0.64F, 0.65F, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //4th
                        ,new Phase(0.65f, 0.65f, 0.66f, 0.69f, 0.70f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //5th
                        ,new Phase(0.7f, 0.7f, 0.71f, 0.74f, 0.75f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //6th
                        ,new Phase(0.75f, 0.75f, 0.76f, 0.79f, 0.8f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //7th
                        ,new Phase(0.8f, 0.8f, 0.81f, 0.84f, 0.85f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //8th
                        ,new Phase(0.85f, 0.85f, 0.86f, 0.89f, 0.9f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //9th
                        ,new Phase(0.9f, 0.9f, 0.91f, 0.94f, 0.95f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                        //10th
                        ,new Phase(0.95f, 0.95f, 0.96f, 0.99f, 1.0f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //11th
                        ,new Phase(1.0f, 1.0f, 1.01f, 1.04f, 1.05f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //12th
                        ,new Phase(1.1f, 1.1f, 1.11f, 1.14f, 1.15f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //13th
                        ,new Phase(1.15f, 1.15f, 1.16f, 1.19f, 1.2f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //14th
                        ,new Phase(1.2f, 1.2f, 1.21f, 1.24f, 1.25f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //15th
                        ,new Phase(1.25f, 1.25f, 1.26f, 1.29f, 1.30f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //16th
                        ,new Phase(1.3f, 1.3f, 1.31f, 1.34f, 1.35f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //17th
                        ,new Phase(1.35f, 1.35f, 1.36f, 1.39f, 1.4f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))

                        //18th
                        ,new Phase(1.4f, 1.4f, 1.41f, 1.44f, 1.45f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))


                        //19th
                        ,new Phase(1.45f, 1.45f, 1.46f, 1.50f, 1.58f, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.4f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(20))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f));

        // HOLD stun, 2.0 impact and a fixed 1.15 play speed; the event at 0.62 fires just before
        // the 0.63 timing value.
        PRIDE_OF_THE_FROST = builder.nextAccessor("biped/leviathan_axe/pride_of_the_frost", (a) -> new BasicAttackAnimation
                (0.10f, 0.31f, 0.52f,
                        0.63f,0.67f,BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.15f)
                .addEvents(InTimeEvent.create(0.62F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Same fracture placement as LEVIATHAN_FURY's slam (0.8 along m_20252_, 1.0
                    // down, radius 1.25).
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 pos = entity.m_20182_();
                    Vec3 dir = entity.m_20252_(1.0f).m_82541_().m_82490_(0.8);
                    Vec3 target = pos.m_82520_(dir.f_82479_, -1.0, dir.f_82481_);
                    LevelUtil.circleSlamFracture(entity, entity.m_9236_(), target, 1.25, false, true, false);
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    Vec3 forward = entity.m_20154_().m_82541_();
                    double baseAngle = Math.atan2(forward.f_82481_, forward.f_82479_);
                    float damage = base * 0.3f;
                    // 3 rays over 60 degrees give angles of -30, 0 and +30 degrees from baseAngle,
                    // each with 3 spikes at 1.4, 2.8 and 4.2 blocks, nine in all, each at 30% of
                    // the attribute value.
                    spawnWaveSpikes(entity, level, damage, baseAngle, 3, 60, 3, 1.4);
                    // Screen shake with 4, 0.1, 3 and 6, set after the spikes in the same event.
                    ScreenShakeEntity.create(level, entity.m_20182_(), 4F, 0.1f, 3, 6);

                    // The blast box is centered only 1.1 ahead, closer than LEVIATHAN_FURY's 1.6,
                    // with the same 5 by 1.25 by 5 size.
                    Vec3 front = entity.m_20156_().m_82542_(1, 0, 1).m_82541_();
                    Vec3 center = entity.m_20182_().m_82549_(front.m_82490_(1.1));

                    AABB box = new AABB(
                            center.f_82479_ - 2.5, center.f_82480_ - 0.5, center.f_82481_ - 2.5,
                            center.f_82479_ + 2.5, center.f_82480_ + 0.75, center.f_82481_ + 2.5
                    );

                    // No patch lookup in this loop, so every LivingEntity in the box other than
                    // the user that passes m_6084_ is hit, with or without an Epic Fight patch.
                    List<LivingEntity> hitEntities = level.m_6443_(LivingEntity.class,box,e -> e != entity && e.m_6084_());
                    for (LivingEntity target_ef : hitEntities) {
                        Vec3 motion = target_ef.m_20184_();
                        // 5% of the attribute value, 0.5 for a value of 10.
                        target_ef.m_6469_(level.m_269111_().m_269333_(entity), base*0.05f);

                        // m_20256_ gets the old motion plus an upward term of 0.55 and m_188583_
                        // times 0.1, so horizontal motion is kept and only height is added.
                        target_ef.m_20256_(motion.m_82520_(0,0.55+(entity.m_217043_().m_188583_()*0.1), 0));
                        // EFFECTFROSTED for 160 ticks, eight seconds at 20 ticks per second, at
                        // amplifier 0; it is replaced outright rather than stepped as applyFrosted
                        // would.
                        target_ef.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 160, 0, false, false, true));
                        // MobEffects.f_19591_ for 20 ticks at amplifier 0, with the same false,
                        // false, true flags used by every effect in this file.
                        target_ef.m_7292_(new MobEffectInstance(MobEffects.f_19591_,20,0,false,false,true));
                        target_ef.f_19812_=true;
                        target_ef.f_19864_=true;
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // ActionAnimation with 0.1 and 0.67 as its timing arguments; STOP_MOVEMENT is false and
        // the MOVEMENT_LOCKED and CAN_BASIC_ATTACK states are set false. Two particleTrail events
        // on the main hand emit SNOWFLAKE over the integer range 15–20 and dust over 31–35, both
        // between offsets on the third axis (-0.5 or -1 to -1.3).
        FROST_AWAKEN = builder.nextAccessor("biped/leviathan_axe/frost_awaken", (accessor) -> new ActionAnimation(0.1F, 0.67f, accessor, Armatures.BIPED)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, false)
                .addStateRemoveOld(EntityState.MOVEMENT_LOCKED, false)
                .addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false).addEvents(
                        EFRParticleUtils.particleTrail(15,20, InteractionHand.MAIN_HAND,new Vec3(0D,0D,-0.5D),new Vec3(0D,0D,-1.3f),1f,3,ModParticles.SNOWFLAKE.get(),0.1f)
                        , EFRParticleUtils.particleTrail(31,35, InteractionHand.MAIN_HAND,new Vec3(0D,0D,-1D),new Vec3(0D,0D,-1.3f),7f,9, new DustParticleOptions(180/255f, 230/255f, 1.0f, 0.025F, DustParticle.PhysicsType.NORMAL),0.1f,0.1f,0.1f,0.1f,0.15f,0.1f)

                ,
                InTimeEvent.create(0.56F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    // EFFECTFROST_AWAKEN for 140 ticks at amplifier 0, applied once at 0.56 on the
                    // server only.
                    entity.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROST_AWAKEN.get(), 140, 0, false, false, true));
                }, AnimationEvent.Side.SERVER))
        );

        // Throw at 0.3 with 90% of the attribute value and integer 3; the 0.30 to 0.35 timing
        // values bracket the launch.
        FROZEN_SPIKE = builder.nextAccessor(
                "biped/leviathan_axe/frozen_spike",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.18F,
                        0.30F,
                        0.35F,
                        0.45F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.3F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 90% of the attribute value, 9 for a value of 10.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.9f, 3);
                        // m_5602_ is called with the thrower before the projectile is placed;
                        // AXE_THROW, VENGEFUL_SICKLE and EVASIVE_STORM_THROW skip this call.
                        axe.m_5602_(living);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Strongest throw: fired at 0.38, between the 0.35 and 0.43 timing values, with integer 8
        // and the same m_5602_ call as FROZEN_SPIKE.
        FROZEN_LANCE = builder.nextAccessor(
                "biped/leviathan_axe/frozen_lance",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.21F,
                        0.35F,
                        0.43F,
                        0.50F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.38F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 120% of the attribute value, 12 for a value of 10, the only throw here
                        // above 100%.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*1.2f, 8);
                        axe.m_5602_(living);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Long rake: contact timings 0.67 to 0.78, 1.25 damage, 2.5 impact, fixed 1.1 speed.
        // Events: a dust trail over the integer range 34–41, a sound and server particle puff at
        // 0.56, then spikes on the server and a particle fan on the client, both at 0.7.
        GLACIAL_RAKE = builder.nextAccessor(
                "biped/leviathan_axe/glacial_rake",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.42F,
                        0.67F,
                        0.78F,
                        0.83F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.1f)
                .addEvents(EFRParticleUtils.particleTrail(34,41, InteractionHand.MAIN_HAND,new Vec3(0D,0D,-1D),new Vec3(0D,0D,-1.3f),7f,9, new DustParticleOptions(190/255f, 230/255f, 1.0f, 0.025F, DustParticle.PhysicsType.NORMAL),0.1f,0.1f,0.1f,0.11f,0.2f,0.11f))
                .addEvents(AnimationEvent.InTimeEvent.create(0.56F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    // The sound is played through m_6263_ with null as first argument, volume 1.3
                    // and pitch 0.8; it sits outside the ServerLevel check, so it runs even when
                    // the particle part is skipped.
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.3F, 0.8F);
                    if (level instanceof ServerLevel serverLevel) {
                        // Puff layout: center offset -1.1 along (cos, sin) of yaw + 90 degrees and
                        // -0.5 along (cos, sin) of yaw, lifted 0.05. For yaw 0 that is -1.1 on the
                        // third axis and -0.5 on the first.
                        double height = 0.05;
                        double forward = -1.1;
                        double sideOffset = -0.5;
                        double radius = 2.5;
                        // f_20883_ is in degrees; 0.017453292 converts to radians for Mth.m_14089_
                        // and Mth.m_14031_, and Math.toRadians does the same for theta.
                        float yaw = entity.f_20883_;
                        float cos = Mth.m_14089_(yaw * 0.017453292F);
                        float sin = Mth.m_14031_(yaw * 0.017453292F);
                        double theta = Math.toRadians(yaw) + Math.PI / 2;
                        double vecX = Math.cos(theta);
                        double vecZ = Math.sin(theta);
                        double centerX = entity.m_20185_() + vecX * forward + cos * sideOffset;
                        double centerY = entity.m_20186_() + height;
                        double centerZ = entity.m_20189_() + vecZ * forward + sin * sideOffset;
                        // One point is drawn around the center, 2.5 times (m_188501_ minus 0.5) on
                        // each horizontal axis and m_188501_ minus 0.25 vertically; every particle
                        // of this puff shares that single point and spreads only through the 0.18
                        // speed argument.
                        double px = centerX + (level.f_46441_.m_188501_() - 0.5F) * radius;
                        double py = centerY + level.f_46441_.m_188501_() - 0.25;
                        double pz = centerZ + (level.f_46441_.m_188501_() - 0.5F) * radius;
                        // 8 SNOWFLAKE particles with zero offsets and speed 0.18.
                        serverLevel.m_8767_(ModParticles.SNOWFLAKE.get(), px, py, pz, 8, 0.0, 0.0, 0.0, 0.18);
                        // Dust count is 16 plus m_188503_(8); red and green start at 180 and 230
                        // out of 255 and are lowered by m_188503_(30) and m_188503_(10), with blue
                        // fixed at 1.0.
                        serverLevel.m_8767_(new DustParticleOptions((180 - entity.m_217043_().m_188503_(30)) / 255.0F,
                                        (230 - entity.m_217043_().m_188503_(10)) / 255.0F, 1.0F, 0.025F, DustParticle.PhysicsType.NORMAL),
                                px, py, pz, 16 + entity.m_217043_().m_188503_(8), 0.0, 0.0, 0.0, 0.18);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.7F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Spike event at 0.7, ahead of the 0.78 timing value; it shares its time with
                    // the client fan registered next.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    Vec3 forward = entity.m_20154_().m_82541_();
                    double baseAngle = Math.atan2(forward.f_82481_, forward.f_82479_);
                    float damage = base * 0.4f;
                    // 3 rays over 65 degrees (-32.5, 0, +32.5) with 4 spikes per ray at 1.4, 2.8,
                    // 4.2 and 5.6 blocks, twelve in all, each at 40% of the attribute; jetTime
                    // rises 2, 4, 6, 8 with distance.
                    spawnWaveSpikes(entity, level, damage, baseAngle, 3, 65, 4, 1.4);
                    // Lighter shake than the slams (2 instead of 4 or 5 as first argument).
                    ScreenShakeEntity.create(level, entity.m_20182_(), 2F, 0.1f, 3, 6);
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.7F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Client-only fan at the same 0.7 as the server spikes; it spawns particles
                    // only and changes no entity.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 forward = entity.m_20154_().m_82541_();
                    RandomSource random = entity.m_217043_();
                    Vec3 origin = entity.m_20182_().m_82520_(0, 0.05, 0);
                    // right comes from m_82537_ of the normalized m_20154_ vector with the up
                    // vector (0, 1, 0), normalized, so it lies in the horizontal plane across the
                    // facing.
                    Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                    // 75 degrees in total, so angles fall within 37.5 degrees either side of the
                    // facing.
                    double fanAngle = Math.toRadians(75);
                    double distance = 4.5;
                    // fan of frost particles spreading in front of the user
                    for (int i = 0; i < 24 + random.m_188503_(12); i++) {
                        double angle = (random.m_188500_() - 0.5) * fanAngle;
                        // Rotating by angle inside the plane spanned by forward and right: cos
                        // keeps the forward share and sin adds the sideways share, and the result
                        // is normalized again.
                        Vec3 dir = forward.m_82490_(Math.cos(angle)).m_82549_(right.m_82490_(Math.sin(angle))).m_82541_();
                        // Distance is 0.6 plus up to 4.5 times m_188500_, so particles sit roughly
                        // 0.6 to 5.1 blocks out and none spawn on top of the user.
                        double len = 0.6 + random.m_188500_() * distance;
                        Vec3 pos = origin.m_82549_(dir.m_82490_(len));
                        // Outward drift of 0.05 plus up to 0.08 times m_188500_ along dir, with
                        // vertical speed from 0.18 plus up to 0.18.
                        double vx = dir.f_82479_ * (0.05 + random.m_188500_() * 0.08);
                        double vy = 0.18 + random.m_188500_() * 0.18;
                        double vz = dir.f_82481_ * (0.05 + random.m_188500_() * 0.08);
                        // Each step adds one SNOWFLAKE at full velocity and one dust particle at
                        // half of it, so the dust lags behind the snow.
                        level.m_7106_(ModParticles.SNOWFLAKE.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, vx, vy, vz);
                        level.m_7106_(new DustParticleOptions((180 - random.m_188503_(30)) / 255.0F,
                                        (230 - random.m_188503_(10)) / 255.0F, 1.0F, 0.025F, DustParticle.PhysicsType.NORMAL),
                                pos.f_82479_, pos.f_82480_, pos.f_82481_, vx * 0.5, vy * 0.5, vz * 0.5);
                    }
                }, AnimationEvent.Side.CLIENT))
        );

        // The blade phase uses BrezColliders.BEAM_LASER with a 0.1 damage multiplier, 2.50 impact
        // and NEUTRALIZE stun, and its timing values reach 3.33 and 3.53, covering the 0.7–3.50
        // beam window.
        WRATH_OF_THE_FROST_ANCIENT=builder.nextAccessor("biped/leviathan_axe/wotfa", (a) -> new BasicAttackAnimation
                (0.15f, 0.55f, 0.83f,
                        3.33F,3.53F,BrezColliders.BEAM_LASER, Armatures.BIPED.get().toolR,a, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.50f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.NEUTRALIZE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0F)
                .addEvents(AnimationEvent.InTimeEvent.create(0.7f, (livingEntityPatch, staticAnimation, objects) -> {
                    // Beam spawn at 0.7, once, on the server.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    // Returns when there is no patch, because the beam origin comes from the
                    // patch's toolR joint through getJointWorldPos.
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;

                    // The beam is spawned with level.m_7967_ inside this check, so non-ServerLevel
                    // instances spawn nothing.
                    if (level instanceof ServerLevel) {
                        float base = (float) entity.m_21133_(Attributes.f_22281_);
                        // Tool point: toolR offset by 1.25 along the negative third axis with 0.5
                        // as the last argument; the tick event and HEL_TOUCH use the same offset.
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                        entity.m_20154_().m_82541_();
                        // Angles are handed over in radians: yaw is (m_6080_ + 90) degrees
                        // converted and pitch is the negated m_146909_ converted. Example: m_6080_
                        // of 0 and m_146909_ of 30 give a yaw of pi/2 and a pitch of about -0.524.
                        float dir = 90.0F;
                        float casterXRot = (float) -(entity.m_146909_() * Math.PI / 180.0);
                        float casterYHeadRot = (float) ((entity.m_6080_() + dir) * Math.PI / 180.0);
                        // The trailing arguments are 55, a float of 3.0 plus 10% of the attribute
                        // value (4.0 for a value of 10) and 0.0.
                        Frost_LaserBeam_Entity beam = new Frost_LaserBeam_Entity((EntityType) EFRModEntities.FROST_LASERBEAM.get(),
                                level, entity, toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, casterYHeadRot, casterXRot,
                                55, 3.0F + base * 0.1F, 0.0F);
                        // The caster's m_19879_ value is stored on the beam so the tick event can
                        // tell this caster's beams from others.
                        beam.setCasterID(entity.m_19879_());
                        level.m_7967_(beam);
                    }
                }, AnimationEvent.Side.SERVER)
                        ,AnimationEvent.InPeriodEvent.create(0.7F, 3.50F, (entitypatch, animation, params) -> {
                    // Runs on every update from 0.7 to 3.50 on the server.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();
                    // Without a patch the tool point cannot be computed, so the update does
                    // nothing.
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;

                    if (level instanceof ServerLevel serverLevel) {
                        // The tool point is recomputed on each update, so the beam follows the axe
                        // as the animation moves it.
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                        // keep the caster's beams aligned with the axe and the caster's view
                        List<Frost_LaserBeam_Entity> frostRays = serverLevel.m_45976_(Frost_LaserBeam_Entity.class, entity.m_20191_().m_82400_(12.0));
                        // Candidates come from the user's m_20191_ box grown by 12 in every
                        // direction; a beam farther than that from the caster is not updated.
                        for (Frost_LaserBeam_Entity beam : frostRays) {
                            // Beams whose caster id resolves through m_6815_ to a different entity
                            // are skipped, so two casters near each other never steer each other's
                            // beams.
                            if (level.m_6815_(beam.getCasterID()) != entity) {
                                continue;
                            }
                            // Yaw uses f_20885_ + 90 converted to radians, and pitch is the
                            // negated m_146909_, the same radian form the beam was created with.
                            beam.setYaw((float) ((entity.f_20885_ + 90.0F) * Math.PI / 180.0));
                            beam.setPitch((float) (-entity.m_146909_() * Math.PI / 180.0));
                            // The beam is placed at the tool point with m_6034_.
                            beam.m_6034_(toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_);
                        }
                        // One RoarParticleOptions per update at the tool point, with 14 as its
                        // first argument, channels 170 plus m_188503_(20), 245 plus m_188503_(10)
                        // and 255, and sizes 0.2, 0.1, 0.15, 0.5.
                        serverLevel.m_8767_(new RoarParticleOptions(14, 170 + entity.m_217043_().m_188503_(20),
                                        245 + entity.m_217043_().m_188503_(10), 255, 0.2F, 0.1F, 0.15F, 0.5F),
                                toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, 1, 0.01, 0.01, 0.01, 0.01);
                    }
                }, AnimationEvent.Side.SERVER)
                        ,AnimationEvent.InTimeEvent.create(3.50F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Client burst as the beam window closes at 3.50; it spawns particles only.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    // Starts from m_146892_ and follows the normalized m_20154_ vector.
                    Vec3 start = entity.m_146892_();
                    Vec3 look = entity.m_20154_().m_82541_();
                    RandomSource random = entity.m_217043_();
                    // Steps of 0.18 up to 24 blocks give 134 centers (d from 0 to about 23.94).
                    for (double d = 0.0; d < 24.0; d += 0.18) {
                        Vec3 center = start.m_82549_(look.m_82490_(d));
                        for (int i = 0; i < 2; i++) {
                            // Jitter of up to 0.06 on each axis, (m_188500_ minus 0.5) times 0.12.
                            Vec3 offset = new Vec3((random.m_188500_() - 0.5) * 0.12, (random.m_188500_() - 0.5) * 0.12,
                                    (random.m_188500_() - 0.5) * 0.12);
                            Vec3 p = center.m_82549_(offset);
                            // Two snowflakes per center move at 1.2 times the direction vector;
                            // with the dust below that makes about 400 particles in one call.
                            level.m_7106_(ModParticles.SNOWFLAKE.get(), p.f_82479_, p.f_82480_, p.f_82481_,
                                    look.f_82479_ * 1.2, look.f_82480_ * 1.2, look.f_82481_ * 1.2);
                        }
                        // One dust particle per center moves at 0.35 times the direction vector;
                        // red and green are 180 and 240 out of 255, lowered by m_188503_(20) and
                        // m_188503_(5).
                        level.m_7106_(new DustParticleOptions((180 - random.m_188503_(20)) / 255.0F,
                                        (240 - random.m_188503_(5)) / 255.0F, 1.0F, 0.025F, DustParticle.PhysicsType.NORMAL),
                                center.f_82479_, center.f_82480_, center.f_82481_, look.f_82479_ * 0.35, look.f_82480_ * 0.35,
                                look.f_82481_ * 0.35);
                    }
                }, AnimationEvent.Side.CLIENT))
        );

        // Two phases meet at 0.67: a HOLD-stun swing and a SHORT-stun follow-up with
        // Float.MAX_VALUE end, both at 0.8 damage with impact 1.0 then 1.2.
        RETURN_WHIRLWIND_1 = builder.nextAccessor(
                "biped/leviathan_axe/return_whirlwind_1",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        accessor,
                        Armatures.BIPED,
                        new Phase(0.05F, 0.20f, 0.45f, 0.6f, 0.67f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f)),
                        new Phase(0.67f, 0.70f, 0.75f, 0.9f, 0.95f, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(0.8f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.2f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(1))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.1f));

        // Same layout as RETURN_WHIRLWIND_1 but tighter: the phases meet at 0.55, and the second
        // one hits harder (1.0 damage, 1.4 impact, LONG stun).
        RETURN_WHIRLWIND_2 = builder.nextAccessor(
                "biped/leviathan_axe/return_whirlwind_2",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        accessor,
                        Armatures.BIPED,
                        new Phase(0.05F, 0.10f, 0.30f, 0.525f, 0.55f, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f)),
                        new Phase(0.55f, 0.575f, 0.60f, 0.72f, 0.75f, Float.MAX_VALUE, Armatures.BIPED.get().toolR, BrezColliders.LEVIATHAN_AXE)
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER,ValueModifier.multiplier(1.0f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(1.4f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(1))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.1f));

        // Blade hits carry HOLD stun with NO_STUN; the 0.48 and 0.65 timing values match the
        // window of the per-update hit handler.
        FROZEN_ASCENT=builder.nextAccessor("biped/leviathan_axe/frozen_ascent",(a) -> new BasicAttackAnimation(
                0.1f, 0.2f, 0.48f,
                0.65f, 0.75f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.4f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE,StunType.HOLD)
                .addProperty(AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.15f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.49F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Spike event at 0.49, on the server.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    Vec3 forward = entity.m_20154_().m_82541_();
                    double baseAngle = Math.atan2(forward.f_82481_, forward.f_82479_);
                    // 40% of the attribute value, 4 for a value of 10.
                    float damage = base * 0.4f;
                    // 3 rays over 60 degrees (-30, 0, +30) with 2 spikes each at 1.4 and 2.8
                    // blocks, six in all.
                    spawnWaveSpikes(entity, level, damage, baseAngle, 3, 60, 2, 1.4);
                    // The lightest shake of the slam moves (1 as first argument).
                    ScreenShakeEntity.create(level, entity.m_20182_(), 1F, 0.1f, 3, 6);
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.48F,0.65F, (entitypatch, animation, params) -> {
                    // An InPeriodEvent runs on every update of its window, so each listed entity
                    // is treated again on every update until 0.65.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();
                    // Both the patch lookup and the effects stay on ServerLevel instances only.
                    if (level instanceof ServerLevel) {
                        LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if (current_entity == null) return;
                        // Hit targets come from getCurrentlyActuallyHitEntities on the user's
                        // patch.
                        List<LivingEntity> hitEnemies = current_entity.getCurrentlyActuallyHitEntities();
                        for (LivingEntity e : hitEnemies) {
                            LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(e, LivingEntityPatch.class);
                            if (patchTarget == null) continue;
                            // Entities without a patch were skipped by the line above; the rest
                            // must also pass m_6084_.
                            if (e.m_6084_()) {
                                // EFFECTFROSTED at amplifier 1 for 120 ticks, replaced on each
                                // update.
                                e.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 120, 1, false, false, true));
                                // Extra hit of only 0.1 through a mobAttack source set to
                                // EMPTY_ANIMATION, with the FINISHER runtime tag and HOLD stun.
                                e.m_6469_(EpicFightDamageSources.mobAttack(entity)
                                        .setAnimation((AnimationManager.AnimationAccessor) Animations.EMPTY_ANIMATION)
                                        .addRuntimeTag(EpicFightDamageTypeTags.FINISHER).setStunType(StunType.HOLD), 0.1F);
                                // HOLD stun of 0.5 through the target's patch on each update.
                                patchTarget.applyStun(StunType.HOLD, 0.5F);
                                // Upward velocity is added to current motion (0.45 plus m_188583_
                                // times 0.1); repeated each update, this keeps lifting the target
                                // as the window goes on.
                                e.m_20256_(e.m_20184_().m_82520_(0, 0.45 + entity.m_217043_().m_188583_() * 0.1, 0));
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.49F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Client particle fan at 0.49 with the same layout as GLACIAL_RAKE's.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 forward = entity.m_20154_().m_82541_();
                    RandomSource random = entity.m_217043_();
                    Vec3 origin = entity.m_20182_().m_82520_(0, 0.05, 0);
                    Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                    // 85 degrees in total gives 42.5 either side; snowflakes below use 0.4 of the
                    // computed velocity and dust 0.9, slower than the rake's 1.0 and 0.5.
                    double fanAngle = Math.toRadians(85);
                    double distance = 4.5;
                    for (int i = 0; i < 24 + random.m_188503_(12); i++) {
                        double angle = (random.m_188500_() - 0.5) * fanAngle;
                        Vec3 dir = forward.m_82490_(Math.cos(angle)).m_82549_(right.m_82490_(Math.sin(angle))).m_82541_();
                        double len = 0.6 + random.m_188500_() * distance;
                        Vec3 pos = origin.m_82549_(dir.m_82490_(len));
                        double vx = dir.f_82479_ * (0.05 + random.m_188500_() * 0.08);
                        double vy = 0.18 + random.m_188500_() * 0.18;
                        double vz = dir.f_82481_ * (0.05 + random.m_188500_() * 0.08);
                        level.m_7106_(ModParticles.SNOWFLAKE.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, vx * 0.4, vy * 0.4, vz * 0.4);
                        level.m_7106_(new DustParticleOptions((180 - random.m_188503_(30)) / 255.0F,
                                        (230 - random.m_188503_(10)) / 255.0F, 1.0F, 0.025F, DustParticle.PhysicsType.NORMAL),
                                pos.f_82479_, pos.f_82480_, pos.f_82481_, vx * 0.9, vy * 0.9, vz * 0.9);
                    }
                }, AnimationEvent.Side.CLIENT))
        );

        // Short slam with timings up to 0.45, 1.4 damage, HOLD stun and NO_STUN. Three events:
        // frost on hit targets during 0.35–0.43, a server blast at 0.38 and client rings at 0.38.
        FROST_BEACH = builder.nextAccessor(
                "biped/leviathan_axe/frost_beach",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.15F,
                        0.35F,
                        0.43F,
                        0.45F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.4f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.1f).addEvents(
                        AnimationEvent.InPeriodEvent.create(0.35F, 0.43F, (entitypatch, animation, params) -> {
                            // Runs on every update from 0.35 to 0.43, the span set by the third
                            // and fourth timing values.
                            LivingEntity entity = entitypatch.getOriginal();
                            Level level = entity.m_9236_();
                            if (level instanceof ServerLevel) {
                                LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                                if (current_entity == null) return;
                                // Unlike FROZEN_ASCENT this loop does not need a patch on the
                                // target, only on the user.
                                List<LivingEntity> hitEnemies = current_entity.getCurrentlyActuallyHitEntities();
                                for (LivingEntity e : hitEnemies) {
                                    if (e.m_6084_()) {
                                        // EFFECTFROSTED at amplifier 0 for 120 ticks; unlike
                                        // applyFrosted, nothing here ever raises the amplifier.
                                        e.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 120, 0, false, false, true));
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.38F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Blast at 0.38, between the 0.35 and 0.43 timing values.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    // Center 1.1 ahead along the horizontal part of the normalized m_20156_
                    // vector.
                    Vec3 front = entity.m_20156_().m_82542_(1, 0, 1).m_82541_();
                    Vec3 center = entity.m_20182_().m_82549_(front.m_82490_(1.1));
                    // Box 5 by 1.4 by 5, from 0.5 below to 0.9 above its center, a little taller
                    // than LEVIATHAN_FURY's 0.75.
                    AABB box = new AABB(
                            center.f_82479_ - 2.5, center.f_82480_ - 0.5, center.f_82481_ - 2.5,
                            center.f_82479_ + 2.5, center.f_82480_ + 0.9, center.f_82481_ + 2.5
                    );
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    // Candidates are other live LivingEntity instances; those without a patch are
                    // skipped next.
                    List<LivingEntity> hitEntities = level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_());
                    for (LivingEntity target : hitEntities) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
                        if (patch == null) {
                            continue;
                        }
                        Vec3 dir = target.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                        Vec3 motion = target.m_20184_();
                        // 5% of the attribute value, 0.5 for a value of 10.
                        target.m_6469_(level.m_269111_().m_269333_(entity), base * 0.05f);
                        // HOLD stun of 1.2, longer than LEVIATHAN_FURY's 0.8.
                        patch.applyStun(StunType.HOLD, 1.2f);
                        // Push 1.1 along the away direction added to current motion, with vertical
                        // motion replaced by 0.2.
                        target.m_20334_(motion.f_82479_ + dir.f_82479_ * 1.1, 0.2, motion.f_82481_ + dir.f_82481_ * 1.1);
                        target.f_19812_ = true;
                        target.f_19864_ = true;
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.38F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Client rings at 0.38; particles only.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 center = entity.m_20182_().m_82520_(0, 0.9, 0);
                    // Four rings with radii 0.67, 0.98, 1.29 and 1.60, 0.31 apart.
                    int rings = 4;
                    // The per-ring count, 18 plus m_188503_(8), is drawn once and shared by all
                    // four rings.
                    int particlesPerRing = 18 + entity.m_217043_().m_188503_(8);
                    // concentric rings of particles swirling around the user
                    for (int r = 0; r < rings; r++) {
                        double radius = 0.67 + r * 0.31;
                        for (int i = 0; i < particlesPerRing; i++) {
                            // Even spacing of 2 pi divided by the count, plus m_188500_ times 0.12
                            // of random shift per particle.
                            double angle = Math.PI * 2.0 / particlesPerRing * i + level.f_46441_.m_188500_() * 0.12;
                            double px = center.f_82479_ + Math.cos(angle) * radius;
                            // Each outer ring sits 0.08 higher than the one inside it, with up to
                            // 0.03 of random height either way.
                            double py = center.f_82480_ + r * 0.08 + (level.f_46441_.m_188500_() - 0.5) * 0.06;
                            double pz = center.f_82481_ + Math.sin(angle) * radius;
                            // (-sin, cos) is perpendicular to the radius (cos, sin), so the
                            // particles start out moving around the ring rather than away from it.
                            double tx = -Math.sin(angle);
                            double tz = Math.cos(angle);
                            // Speed around the ring is 0.3 plus up to 0.21 times m_188500_, with a
                            // small upward 0.04 to 0.12.
                            double speed = 0.3 + level.f_46441_.m_188500_() * 0.21;
                            double vx = tx * speed;
                            double vy = 0.04 + level.f_46441_.m_188500_() * 0.08;
                            double vz = tz * speed;
                            level.m_7106_(ModParticles.SNOWFLAKE.get(), px, py, pz, vx, vy, vz);
                            // ParticleTypes.f_175821_ is added only when m_188499_ returns true,
                            // at 0.8 of the horizontal speed.
                            if (level.f_46441_.m_188499_()) {
                                level.m_7106_(ParticleTypes.f_175821_, px, py, pz, vx * 0.8, vy, vz * 0.8);
                            }
                            // Dust red and green start at 170 and 230 out of 255 and are raised by
                            // m_188503_(40) and m_188503_(15), using 0.03 instead of the 0.025
                            // used elsewhere.
                            level.m_7106_(new DustParticleOptions((170 + level.f_46441_.m_188503_(40)) / 255.0F,
                                            (230 + level.f_46441_.m_188503_(15)) / 255.0F, 1.0F, 0.03F, DustParticle.PhysicsType.NORMAL),
                                    px, py, pz, vx * 0.6, vy * 0.8, vz * 0.6);
                        }
                    }
                }, AnimationEvent.Side.CLIENT)));

        // Catch swing with HOLD stun and a fixed 1.2 play speed. The period event switches to
        // SERPENT_SNARE_2 once an attack lands, and the end event locks the first hit target and
        // records it for part 2.
        SERPENT_SNARE_1 = builder.nextAccessor(
                "biped/leviathan_axe/serpent_snare_1",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.32F,
                        0.68F,
                        0.75F,
                        0.83F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2f)
                .addEvents(AnimationProperty.StaticAnimationProperty.ON_END_EVENTS, AnimationEvent.SimpleEvent.create((entitypatch, animation, params) -> {
                    // ON_END_EVENTS run this body when the animation ends, on the server.
                    LivingEntity living = entitypatch.getOriginal();

                    // Returns when animation.get() is not an AttackAnimation, before the hit list
                    // is read.
                    if(!(animation.get() instanceof AttackAnimation)){
                        return;
                    }
                    // Only the first entry of the hit list is snared; an empty list or a first
                    // target failing m_6084_ ends the event with nothing written.
                    List<LivingEntity> hit = entitypatch.getCurrentlyActuallyHitEntities();
                    if(hit.isEmpty()){return;}
                    LivingEntity target = hit.get(0);
                    if(!target.m_6084_()){return;}
                    // freeze the first hit target in place and remember it for the follow-up
                    target.m_20256_(Vec3.f_82478_);
                    // The target's efm_retaliation:ssnare_icelock flag is set true here and
                    // removed by SERPENT_SNARE_2 at 0.59 when it throws the target.
                    target.getPersistentData().m_128379_("efm_retaliation:ssnare_icelock", true);
                    target.f_19864_=true;
                    LivingEntityPatch<?> ef_target = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
                    // HOLD stun of 1.8 only when the target has a patch; the velocity reset and
                    // flag above apply either way.
                    if(ef_target!=null){		ef_target.applyStun(StunType.HOLD,1.8F);}
                    // The target's m_20148_ goes into the caster's data under
                    // efm_retaliation:ssnare_icelock_target, which both SERPENT_SNARE_2 events
                    // read back.
                    living.getPersistentData().m_128362_("efm_retaliation:ssnare_icelock_target",target.m_20148_());

                },AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.1F,0.99F, (entitypatch, animation, params) -> {
                    // Checked on every update from 0.1 to 0.99; while isLastAttackSuccess is false
                    // the event does nothing.
                    if(!entitypatch.isLastAttackSuccess()){return;}
                    // Starts SERPENT_SNARE_2 with a 0.0 transition; the field is read here at fire
                    // time, after build has assigned it further down.
                    entitypatch.playAnimationSynchronized(SERPENT_SNARE_2, 0.0f);
                }, AnimationEvent.Side.SERVER)));
        // Follow-up that drags the snared target along on the axe point until 0.58 and throws it
        // at 0.59; its own blade hit is light (0.2 damage). The snowflake trail runs over the
        // integer range 20–37.
        SERPENT_SNARE_2 = builder.nextAccessor(
                "biped/leviathan_axe/serpent_snare_2",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.12F,
                        0.33F,
                        0.61F,
                        0.71F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2f)
                .addEvents(EFRParticleUtils.particleTrail(20,37, InteractionHand.MAIN_HAND,new Vec3(0D,0D,-1D),new Vec3(0D,0D,-1.3f),4f,3, ModParticles.SNOWFLAKE.get(),0.23f))
                .addEvents(AnimationEvent.InTimeEvent.create(0.59F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Throw at 0.59, one step after the pinning window stops at 0.58, so no later
                    // pin overrides the launch velocity.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    CompoundTag tag = entity.getPersistentData();
                    // Exits unless the caster's data still holds the target key.
                    if(!tag.m_128403_("efm_retaliation:ssnare_icelock_target")){return;}
                    // The cast to ServerLevel relies on this event being registered on the SERVER
                    // side; m_8791_ resolves the stored value.
                    Entity e = ((ServerLevel)level).m_8791_(tag.m_128342_("efm_retaliation:ssnare_icelock_target"));
                    if(!(e instanceof LivingEntity target)){return;}
                    if(!target.m_6084_()){return;}
                    // The icelock flag is removed from the target before it is thrown.
                    target.getPersistentData().m_128473_("efm_retaliation:ssnare_icelock");

                    // Direction is the caster's normalized m_20154_ vector.
                    Vec3 look = entity.m_20154_().m_82541_();

                    double horizontal = 1.7; // vitesse forte
                    double vertical   = 0.55; // vitesse haute

                    // m_20334_ replaces the target's velocity outright: the direction's first and
                    // third components times 1.7 and a fixed 0.55 upward. With a direction of (1,
                    // 0, 0) that is (1.7, 0.55, 0).
                    target.m_20334_(
                            look.f_82479_ * horizontal,
                            vertical,
                            look.f_82481_ * horizontal
                    );
                    target.f_19864_ = true;
                    target.f_19812_ = true;
                    // The launch moment from m_46467_ is written into the target's data under
                    // efm_retaliation:ssnare_start.
                    CompoundTag data = target.getPersistentData();
                    data.m_128356_(
                            "efm_retaliation:ssnare_start",
                            level.m_46467_() // gameTime
                    );
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.0F, 0.58F, (entitypatch, animation, params) -> {
                    // Runs on every update from 0.0 to 0.58.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();

                    // The caster gets STUN_IMMUNITY for 20 ticks on each update, before any target
                    // check, so it is kept up even when there is no snared target.
                    entity.m_7292_(new MobEffectInstance(EpicFightMobEffects.STUN_IMMUNITY.get(), 20, 0,false,false,true));
                    // Without a patch the tool point cannot be computed, so the target is not
                    // moved.
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;

                    if (level instanceof ServerLevel) {
                        // keep the snared target attached to the axe head
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                        CompoundTag tag = entity.getPersistentData();
                        if(!tag.m_128403_("efm_retaliation:ssnare_icelock_target")){return;}
                        // Resolved again on each update, so a target that disappears mid-window is
                        // simply no longer moved.
                        Entity e = ((ServerLevel)entity.m_9236_()).m_8791_(tag.m_128342_("efm_retaliation:ssnare_icelock_target"));
                        if(!(e instanceof LivingEntity target)){return;}
                        if(!target.m_6084_()){return;}
                        // A target must pass m_6084_ and fail m_21224_; either check failing
                        // leaves it where it is for that update.
                        if(target.m_21224_()){return;}
                        // Both m_6034_ and m_6021_ are called with the same coordinates, followed
                        // by the two flags, on every update of the window.
                        target.m_6034_(toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_);
                        target.m_6021_(toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_);
                        target.f_19864_=true;
                        target.f_19812_=true;
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Its blade phase has a 0.2 damage multiplier and SHORT stun, and the projectile is fired
        // at 0.72, between the 0.70 and 0.85 timing values.
        MIST_OF_HELHEIM = builder.nextAccessor(
                "biped/leviathan_axe/mist_of_helheim",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.40F,
                        0.70F,
                        0.85F,
                        0.92F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.2f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.72F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Same throw sequence as FROZEN_SPIKE, including the m_5602_ call.
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 40% of the attribute value with integer 9.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.4f, 9);
                        axe.m_5602_(living);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Timings stretch to 4.33 and 4.58 with a play speed fixed at 0.75. Almost all effects sit
        // in the 0.67–4.33 window, which equals the third and fourth timing values.
        BREATH_OF_THAMUR=builder.nextAccessor("biped/leviathan_axe/breath_of_thamur", (a) -> new BasicAttackAnimation
                (0.10f, 0.35f, 0.67f,
                        4.33f,4.58f,BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED)
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.4f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,(dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 0.75f)
                .addEvents(AnimationEvent.InPeriodEvent.create(0.67F, 4.33F, (entitypatch, animation, params) -> {
                    // Client effects on every update from 0.67 to 4.33.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();
                    RandomSource random = entity.m_217043_();
                    // ran is the most each color channel below can be raised by.
                    float ran = 0.04F;
                    // radius 8 matches the server damage box's half-width of 8.
                    float radius = 8.0F;
                    // FrostSerpentParticleOptions is spawned only when f_19797_ is even, halving
                    // its rate; its last argument is the caster's m_19879_.
                    if (entity.f_19797_ % 2 == 0) {
                        float r = 0.8235294F + random.m_188501_() * ran;
                        float g = 0.9019608F + random.m_188501_() * ran;
                        float b = 0.9607843F + random.m_188501_() * ran;
                        level.m_7106_(new FrostSerpentParticleOptions(r, g, b, 7.5F + random.m_188501_() * 0.8F,
                                        0.3F + random.m_188501_() * 7.5F, 0.8F, entity.m_19879_()), entity.m_20185_(),
                                entity.m_20186_(), entity.m_20189_(), 0.0, 0.0, 0.0);
                    }
                    // rising ground mist
                    for (int i = 0; i < 8; i++) {
                        // Eight mist particles per update.
                        double angle = random.m_188500_() * Math.PI * 2.0;
                        // The sqrt spreads points evenly by area over the 8-block disk; a plain
                        // random distance would place half of them within 4 blocks.
                        double dist = Math.sqrt(random.m_188500_()) * radius;
                        double x = entity.m_20185_() + Math.cos(angle) * dist;
                        double z = entity.m_20189_() + Math.sin(angle) * dist;
                        double vx = (random.m_188500_() - 0.5) * 0.08;
                        double vz = (random.m_188500_() - 0.5) * 0.08;
                        // Upward speed of 0.08 to 0.20 with up to 0.04 of drift on each horizontal
                        // axis; the dust uses PhysicsType.CONSTANT.
                        double vy = 0.08 + random.m_188500_() * 0.12;
                        level.m_7106_(new DustParticleOptions(0.8039216F, 0.9019608F, 1.0F, 0.025F,
                                DustParticle.PhysicsType.CONSTANT), x, entity.m_20186_() + 0.02, z, vx, vy, vz);
                    }
                    // slanted wind streaks
                    for (int i = 0; i < 4; i++) {
                        // Streaks start 2.5 to 5.5 above the base height across a band about 13.6
                        // wide (8 times 1.7), shifted 2.8 toward positive first-axis values.
                        double px = entity.m_20185_() + (random.m_188500_() - 0.5) * radius * 1.7 + radius * 0.35;
                        double py = entity.m_20186_() + 2.5 + random.m_188500_() * 3.0;
                        double pz = entity.m_20189_() + (random.m_188500_() - 0.5) * radius * 1.7;
                        // All streaks move toward negative first-axis values and downward (-0.45
                        // to -0.80 and -0.28 to -0.43), so they share one slant.
                        double vx = -0.45 - random.m_188500_() * 0.35;
                        double vy = -0.28 - random.m_188500_() * 0.15;
                        double vz = (random.m_188500_() - 0.5) * 0.12;
                        level.m_7106_(new LineParticleOptions(0.92156863F, 0.9607843F, 1.0F, 0.7F,
                                0.6F + random.m_188501_() * 0.6F, 0.03F, 12 + random.m_188503_(6)), px, py, pz, vx, vy, vz);
                    }
                    // falling snowflakes
                    for (int i = 0; i < 3; i++) {
                        // Three snowflakes per update, spread evenly over the same disk at 2.5 to
                        // 6 above the base height, falling at 0.025 to 0.045.
                        double angle = random.m_188500_() * Math.PI * 2.0;
                        double dist = Math.sqrt(random.m_188500_()) * radius;
                        double x = entity.m_20185_() + Math.cos(angle) * dist;
                        double z = entity.m_20189_() + Math.sin(angle) * dist;
                        level.m_7106_(ModParticles.SNOWFLAKE.get(), x,
                                entity.m_20186_() + 2.5 + random.m_188500_() * 3.5, z, (random.m_188500_() - 0.5) * 0.01,
                                -0.025 - random.m_188500_() * 0.02, (random.m_188500_() - 0.5) * 0.01);
                    }
                    // spiralling segments along the edge of the area
                    for (int seg = 0; seg < 4; seg++) {
                        // Four segments per update, each starting at a random angle.
                        double base = random.m_188500_() * Math.PI * 2.0;
                        for (int j = 0; j < 6; j++) {
                            // Six points 0.28 radians apart cover about 1.4 radians of arc.
                            double angle = base + j * 0.28;
                            // Points stay at 95 to 100% of the radius, so the spirals hug the edge
                            // of the area.
                            double dist = radius * (0.95 + random.m_188500_() * 0.05);
                            double x = entity.m_20185_() + Math.cos(angle) * dist;
                            double z = entity.m_20189_() + Math.sin(angle) * dist;
                            // Each point is 0.32 higher than the previous, starting 0.3 above the
                            // base height, with up to 0.075 of random height either way.
                            double y = entity.m_20186_() + 0.3 + j * 0.32 + (random.m_188500_() - 0.5) * 0.15;
                            Vec3 tangent = new Vec3(-Math.sin(angle), 0.0, Math.cos(angle));
                            // Velocity is the tangent at 0.45 to 0.60 plus -0.18 to -0.26 on the
                            // first axis and 0.45 to 0.63 upward.
                            Vec3 vel = tangent.m_82490_(0.45 + random.m_188500_() * 0.15)
                                    .m_82520_(-0.18 - random.m_188500_() * 0.08, 0.45 + random.m_188500_() * 0.18, 0.0);
                            level.m_7106_(new DustParticleOptions(0.8235294F, 0.92156863F, 1.0F,
                                            0.025F + random.m_188501_() * 0.005F, DustParticle.PhysicsType.CONSTANT), x, y, z,
                                    vel.f_82479_, vel.f_82480_, vel.f_82481_);
                            // When m_188501_ is below 0.7 the point also gets a snowflake at 0.7
                            // of that velocity.
                            if (random.m_188501_() < 0.7F) {
                                level.m_7106_(ModParticles.SNOWFLAKE.get(), x, y, z, vel.f_82479_ * 0.7,
                                        vel.f_82480_ * 0.7, vel.f_82481_ * 0.7);
                            }
                        }
                    }
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.67f, 0.93f, (entitypatch, animation, params) -> {
                    // Client effect only during 0.67–0.93, the opening part of the main window.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();
                    RandomSource random = entity.m_217043_();
                    float radius = 2.5F;
                    // The loop runs once, so each update adds a single LineParticleOptions.
                    for (int i = 0; i < 1; i++) {
                        double angle = random.m_188500_() * Math.PI * 2.0;
                        // The line spawns 2.0 to 2.5 from the caster and rises at 0.18 to 0.30.
                        double dist = radius * (0.8 + random.m_188500_() * 0.2);
                        double x = entity.m_20185_() + Math.cos(angle) * dist;
                        double z = entity.m_20189_() + Math.sin(angle) * dist;
                        double y = entity.m_20186_() + random.m_188500_() * 0.25;
                        double vx = (random.m_188500_() - 0.5) * 0.02;
                        double vz = (random.m_188500_() - 0.5) * 0.02;
                        double vy = 0.18 + random.m_188500_() * 0.12;
                        level.m_7106_(new LineParticleOptions(0.92156863F, 0.9607843F, 1.0F, 0.5F, 1.3F, 0.04F, 15), x, y, z,
                                vx, vy, vz);
                    }
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.67F, 4.33F, (entitypatch, animation, params) -> {
                    // Server effects on every update from 0.67 to 4.33; only updates where
                    // f_19797_ is a multiple of 10 or 15 act.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 center = entity.m_20182_();
                    // damage pulse every 10 ticks
                    if (entity.f_19797_ % 10 == 0) {
                        // The damage box spans 16 by 16 horizontally and from 0.75 below to 8.5
                        // above the caster.
                        AABB box = new AABB(center.f_82479_ - 8.0, center.f_82480_ - 0.75, center.f_82481_ - 8.0,
                                center.f_82479_ + 8.0, center.f_82480_ + 8.5, center.f_82481_ + 8.0);
                        float base = (float) entity.m_21133_(Attributes.f_22281_);
                        // Every other live LivingEntity in the box is hit, with or without an Epic
                        // Fight patch.
                        List<LivingEntity> hitEntities = level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_());
                        for (LivingEntity target_ef : hitEntities) {
                            Vec3 dir2 = target_ef.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                            Vec3 motion = target_ef.m_20184_();
                            // Pulse damage is 9 plus 10% of the attribute value (10.0 for a value
                            // of 10) through a mobAttack source with EMPTY_ANIMATION, HOLD stun
                            // and the BYPASS_DODGE and GUARD_PUNCTURE runtime tags.
                            target_ef.m_6469_(EpicFightDamageSources.mobAttack(entity)
                                    .setAnimation((AnimationManager.AnimationAccessor) Animations.EMPTY_ANIMATION)
                                    .setStunType(StunType.HOLD).addRuntimeTag(EpicFightDamageTypeTags.BYPASS_DODGE)
                                    .addRuntimeTag(EpicFightDamageTypeTags.GUARD_PUNCTURE), 9.0F + base * 0.1F);
                            // MobEffects.f_19591_ for 20 ticks at amplifier 0 on each pulse.
                            target_ef.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 20, 0, false, false, true));
                            // A small 0.05 outward nudge is added horizontally, while vertical
                            // motion is set to 0.25 plus m_188583_ times 0.12, replacing what it
                            // was.
                            target_ef.m_20334_(motion.f_82479_ + dir2.f_82479_ * 0.05,
                                    0.25 + entity.m_217043_().m_188583_() * 0.12, motion.f_82481_ + dir2.f_82481_ * 0.05);
                            // When m_188501_ is below 0.3 the target also goes through
                            // applyFrosted, whose amplifier goes from 0 to at most 1 over later
                            // pulses.
                            if (entity.m_217043_().m_188501_() < 0.3F) {
                                applyFrosted(target_ef);
                            }
                            target_ef.f_19812_ = true;
                            target_ef.f_19864_ = true;
                        }
                    }
                    // Screen shake every 15 ticks of f_19797_; on multiples of 30 both the pulse
                    // and the shake fire in the same update.
                    if (entity.f_19797_ % 15 == 0) {
                        ScreenShakeEntity.create(level, entity.m_20182_(), 14.0F, 0.02F, 20, 10);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.00F, (livingEntityPatch, staticAnimation, objects) -> {
                    // At 0.00 the caster gets MobEffects.f_19606_ for 140 ticks at amplifier 3.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 3, false, false, true));
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.67F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    // Spike ring at the start of the window: 6 positions, one ring, no offsets,
                    // 40% of the attribute value, and a time of 0.0 so every jetTime is 0.
                    circleGlacialSpike(entity, level, 0.0F, 0.0F, base * 0.4F, 6, 1, 0.0);
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.67F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    RandomSource random = entity.m_217043_();
                    Vec3 particlePos1 = new Vec3(entity.m_20185_(), entity.m_20186_() + 0.1, entity.m_20189_());
                    // The m_5776_ check wraps all three bursts, which share one center 0.1 above
                    // the caster and radius 5.5.
                    if (level.m_5776_()) {
                        // Counts are 16 plus m_188503_(8) f_175821_ particles, then 12 plus
                        // m_188503_(6) snowflakes and 24 plus m_188503_(16) dust particles, with
                        // speed factors 0.9, 0.75 and 1.2 and heights 0.2, 0.2 and 0.3.
                        burstDiskParticle(level, particlePos1, ParticleTypes.f_175821_, 16 + random.m_188503_(8), 5.5, 0.9, 0.2);
                        burstDiskParticle(level, particlePos1, ModParticles.SNOWFLAKE.get(),
                                12 + random.m_188503_(6), 5.5, 0.75, 0.2);
                        burstDiskParticle(level, particlePos1,
                                new DustParticleOptions(0.78431374F, 0.92156863F, 1.0F, 0.027F, DustParticle.PhysicsType.NORMAL),
                                24 + random.m_188503_(16), 5.5, 1.2, 0.3);
                    }
                }, AnimationEvent.Side.CLIENT))

        );

        // Both phases use BrezColliders.HELTOUCH_AOE on the root joint rather than the axe on
        // toolR; they meet at 0.43, both with NEUTRALIZE stun and 0.15 then 0.3 damage, and the
        // strike limit rises by 4.
        HEL_TOUCH = builder.nextAccessor(
                "biped/leviathan_axe/hel_touch",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        accessor,
                        Armatures.BIPED,
                        new Phase(
                                0.05F, 0.12F, 0.33F, 0.37F, 0.43F,
                                Armatures.BIPED.get().rootJoint,
                                BrezColliders.HELTOUCH_AOE
                        )
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.NEUTRALIZE)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.15f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0f)),
                        new Phase(
                                0.43F, 0.5F, 0.66F, 0.71F, 0.83F, Float.MAX_VALUE,
                                Armatures.BIPED.get().rootJoint,
                                BrezColliders.HELTOUCH_AOE
                        )
                                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.NEUTRALIZE)
                                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.3f))
                                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f))
                )
                .addProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(4))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addEvents(
                        AnimationEvent.InPeriodEvent.create(0.33F, 0.37F, (entitypatch, animation, params) -> {
                            // The windows 0.33–0.37 and 0.66–0.71 are the third-to-fourth timing
                            // spans of the two phases; in each, a CLIENT event draws a particle
                            // shell and a SERVER event sends a roar particle at the same tool
                            // point.
                            LivingEntity entity = entitypatch.getOriginal();
                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                            if (patch == null) return;
                            Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                            // Shell of size 2.5 built from LineParticleOptions; see
                            // SphereParticle2 for the 152 particles this size gives per call.
                            SphereParticle2(entity, toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, 2.5F,
                                    new LineParticleOptions(0.98F, 0.98F, 0.75F, 0.5F, 0.6F, 0.025F, 10));
                        }, AnimationEvent.Side.CLIENT),
                        AnimationEvent.InPeriodEvent.create(0.33F, 0.37F, (entitypatch, animation, params) -> {
                            // Server half of the first window: one RoarParticleOptions at the tool
                            // point per update.
                            LivingEntity entity = entitypatch.getOriginal();
                            Level level = entity.m_9236_();
                            if (level instanceof ServerLevel serverLevel) {
                                LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                                if (patch == null) return;
                                Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                                // First argument 15 with channels 240 plus m_188503_(10) twice and
                                // 255; sizes 0.2, 0.1, 0.5 and 2.5.
                                serverLevel.m_8767_(new RoarParticleOptions(15, 240 + entity.m_217043_().m_188503_(10),
                                                240 + entity.m_217043_().m_188503_(10), 255, 0.2F, 0.1F, 0.5F, 2.5F),
                                        toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, 1, 0.0, 0.0, 0.0, 0.01);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InPeriodEvent.create(0.66F, 0.71F, (entitypatch, animation, params) -> {
                            // Client shell again for the second phase's window, with the same
                            // particle options as the first.
                            LivingEntity entity = entitypatch.getOriginal();
                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                            if (patch == null) return;
                            Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                            SphereParticle2(entity, toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, 2.5F,
                                    new LineParticleOptions(0.98F, 0.98F, 0.75F, 0.5F, 0.6F, 0.025F, 10));
                        }, AnimationEvent.Side.CLIENT),
                        AnimationEvent.InPeriodEvent.create(0.66F, 0.71F, (entitypatch, animation, params) -> {
                            // Server roar for the second window, identical to the first.
                            LivingEntity entity = entitypatch.getOriginal();
                            Level level = entity.m_9236_();
                            if (level instanceof ServerLevel serverLevel) {
                                LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                                if (patch == null) return;
                                Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0f, 0f, -1.25f), 0.5f);
                                serverLevel.m_8767_(new RoarParticleOptions(15, 240 + entity.m_217043_().m_188503_(10),
                                                240 + entity.m_217043_().m_188503_(10), 255, 0.2F, 0.1F, 0.5F, 2.5F),
                                        toolPos.f_82479_, toolPos.f_82480_, toolPos.f_82481_, 1, 0.0, 0.0, 0.0, 0.01);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InPeriodEvent.create(0.66F, 0.71F, (entitypatch, animation, params) -> {
                            // Only the second phase's window applies EFFECT_STUNNED.
                            LivingEntity entity = entitypatch.getOriginal();
                            Level level = entity.m_9236_();
                            if (level instanceof ServerLevel) {
                                LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                                if (current_entity == null) return;
                                // Hit targets come from getCurrentlyActuallyHitEntities on the
                                // user's patch; no patch is needed on the targets.
                                List<LivingEntity> hitEnemies = current_entity.getCurrentlyActuallyHitEntities();
                                for (LivingEntity e : hitEnemies) {
                                    if (e.m_6084_()) {
                                        // EFFECT_STUNNED for 60 ticks at amplifier 0, applied
                                        // again on every update of 0.66–0.71.
                                        e.m_7292_(new MobEffectInstance(EFRModEffect.EFFECT_STUNNED.get(), 60, 0, false, false, true));
                                    }
                                }
                            }
                        }, AnimationEvent.Side.SERVER)
                )
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (animation, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Play speed halves between 0.5 and 0.56, the start of the second phase's
                    // span, and otherwise passes the incoming speed through.
                    if(elapsedTime >= 0.5f && elapsedTime < 0.56f) {
                        return 0.5F;
                    } else {
                        return 1.0F * speed;
                    }
                }));
        // Throw at 0.28 with 45% of the attribute value, integer 10, m_5602_ and enableAutoReturn;
        // its last timing value 0.80 leaves a long tail after the 0.33 timing value.
        WHIRLWIND_THROW_1 = builder.nextAccessor(
                "biped/leviathan_axe/whirlwind_throw_1",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.20F,
                        0.25F,
                        0.33F,
                        0.80F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.28F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // 45% of the attribute value, 4.5 for a value of 10.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.45f, 10);
                        axe.m_5602_(living);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        // Auto return is enabled before m_7967_, as in EVASIVE_STORM_THROW.
                        axe.enableAutoReturn();
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Same as WHIRLWIND_THROW_1 except the throw happens at 0.4, just before the 0.45 timing
        // value.
        WHIRLWIND_THROW_2 = builder.nextAccessor(
                "biped/leviathan_axe/whirlwind_throw_2",
                (accessor) -> new BasicAttackAnimation(
                        0.10F,
                        0.20F,
                        0.36F,
                        0.45F,
                        0.75F,
                        BrezColliders.LEVIATHAN_AXE,
                        Armatures.BIPED.get().toolR,
                        accessor,
                        Armatures.BIPED
                )
                .addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.20f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                .addProperty(AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)
                .addEvents(AnimationEvent.InTimeEvent.create(0.4F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity living = livingEntityPatch.getOriginal();
                    Level level = living.m_9236_();
                    if(level instanceof ServerLevel serverLevel){
                        float dmg = (float) living.m_21133_(Attributes.f_22281_);
                        // Integer 11, the only difference in the event body from
                        // WHIRLWIND_THROW_1.
                        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(level, living, dmg*0.45f, 11);
                        axe.m_5602_(living);
                        Vec3 look = living.m_20154_().m_82541_();
                        axe.m_6034_(
                                living.m_20185_(),
                                living.m_20188_() - 0.15,
                                living.m_20189_()
                        );
                        axe.m_20256_(look.m_82490_(1.8));
                        axe.enableAutoReturn();
                        serverLevel.m_7967_(axe);
                        LeviathanAxeProjectile.HIDDEN_AXE.add(living.m_20148_());
                        EFRNetworkHandler.sendTrackingAndSelf(living,new SyncLeviAxeHiddenPacket(living.m_20148_(), true));
                        living.getPersistentData().m_128362_("efm_retaliation:leviathanaxe_recaller",axe.m_20148_());
                    }
                }, AnimationEvent.Side.SERVER))
        );

        // Built like LEVIATHAN_FURY (target tracing, vertical root motion, gravity suspended from
        // 0 to 0.8), but its pull window is the shorter 0.4–0.45 and the slam comes at 0.583, just
        // after the 0.582 timing value.
        RETURNING_STORM= builder.nextAccessor("biped/leviathan_axe/returning_storm",(a) -> new BasicAttackAnimation(
                0.1f, 0.35f, 0.5f,
                0.582f, 0.67f, BrezColliders.LEVIATHAN_AXE, Armatures.BIPED.get().toolR,a, Armatures.BIPED
        ).addProperty(AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.0f))
                .addProperty(AttackPhaseProperty.STUN_TYPE,StunType.HOLD)
                .addProperty(AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE,true)
                .addProperty(ActionAnimationProperty.MOVE_ON_LINK,false)
                .addProperty(ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0F, 0.8F))
                .addProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Only 0.05 of window here; at a returned speed of 0.12 that span takes about
                    // eight times as much play time as at full speed.
                    if(elapsedTime >= 0.4f && elapsedTime < 0.45f) {
                        LivingEntity entity = entitypatch.getOriginal();
                        Level level = entity.m_9236_();
                        float x = (float) entity.m_20185_();
                        float y = (float) entity.m_20186_();
                        float z = (float) entity.m_20189_();
                        BlockPos.MutableBlockPos mutablepos = new BlockPos.MutableBlockPos(x, y, z);
                        BlockState blockState = level.m_8055_(mutablepos);
                        // walk down to the first solid block below the user
                        while (blockState.m_60734_() instanceof BushBlock || blockState.m_60795_()) {
                            if(blockState.m_60713_(Blocks.f_50626_)) {break;}
                            y -= 1.0F;
                            blockState = level.m_8055_(new BlockPos.MutableBlockPos(x, y, z));
                        }
                        // Same probe, one-block offset and zero clamp as LEVIATHAN_FURY; standing
                        // on the ground reads 0.
                        float distanceToGround = (float)Math.max(Math.abs(entity.m_20186_() - y) - 1.0D, 0);
                        Vec3f direction = new Vec3f(0.01F,-0.6F,0);
                        OpenMatrix4f rotation = new OpenMatrix4f().rotate((float)-Math.toRadians(entity.f_20883_ + 90f), new Vec3f(0f,1f,0f));
                        OpenMatrix4f.transform3v(rotation, direction, direction);
                        AABB box = AABB.m_165882_(entity.m_20182_(), 1, 1, 1);
                        List<Entity> entities = level.m_45933_(entity, box);
                        // while airborne and unobstructed, pull the user down and slow the animation
                        if(distanceToGround > 0.25f && entities.isEmpty()) {
                            // Moves the user down by the rotated vector and slows the clip to 0.12
                            // while the drop is more than 0.25 and nothing is in the box.
                            entity.m_6478_(MoverType.SELF, direction.toDoubleVector());
                            return 0.12F;
                        }
                        return 1.0F*speed;
                    }
                    return 1.0F*speed;
                })
                .addEvents(AnimationEvent.InTimeEvent.create(0.583F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Slam at 0.583, on the server.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 pos = entity.m_20182_();
                    // The whole slam is wrapped in the ServerLevel check because MakeRingParticle
                    // needs the typed serverLevel.
                    if (level instanceof ServerLevel serverLevel) {
                        Vec3 dir = entity.m_20252_(1.0f).m_82541_().m_82490_(0.8);
                        Vec3 target = pos.m_82520_(dir.f_82479_, -1.0, dir.f_82481_);
                        LevelUtil.circleSlamFracture(entity, entity.m_9236_(), target, 1.25, false, true, false);
                        float base = (float) entity.m_21133_(Attributes.f_22281_);
                        Vec3 forward = entity.m_20154_().m_82541_();
                        double baseAngle = Math.atan2(forward.f_82481_, forward.f_82479_);
                        float damage = base * 0.3f;
                        // 3 rays over 40 degrees (-20, 0, +20) with 2 spikes each at 1.4 and 2.8
                        // blocks, at 30% of the attribute value.
                        spawnWaveSpikes(entity, level, damage, baseAngle, 3, 40, 2, 1.4);
                        ScreenShakeEntity.create(level, entity.m_20182_(), 5F, 0.2f, 1, 6);
                        // Ground ring 1.1 ahead along yaw + 90 degrees, no side offset, duration
                        // 20, channels 200, 200, 200, alpha 125 and scale 30.
                        MakeRingParticle(serverLevel, entity, 1.1F, 0.0F, 20, 200, 200, 200, 125, 30.0F);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.583F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Shockwave registered at the same 0.583 as the slam.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.m_9236_();
                    Vec3 front = entity.m_20156_().m_82542_(1, 0, 1).m_82541_();
                    // Box of 5 by 1.25 by 5 centered 1.2 ahead.
                    Vec3 center = entity.m_20182_().m_82549_(front.m_82490_(1.2));
                    AABB box = new AABB(
                            center.f_82479_ - 2.5, center.f_82480_ - 0.5, center.f_82481_ - 2.5,
                            center.f_82479_ + 2.5, center.f_82480_ + 0.75, center.f_82481_ + 2.5
                    );
                    float base = (float) entity.m_21133_(Attributes.f_22281_);
                    List<LivingEntity> hitEntities = level.m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_());
                    for (LivingEntity target : hitEntities) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
                        if (patch == null) {
                            continue;
                        }
                        Vec3 dir = target.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                        Vec3 motion = target.m_20184_();
                        // 5% of the attribute value; entities without a patch were skipped above.
                        target.m_6469_(level.m_269111_().m_269333_(entity), base * 0.05f);
                        patch.applyStun(StunType.HOLD, 0.8f);
                        // Push 1.3 along the away direction added to current motion, with vertical
                        // set to 0.22 plus m_188583_ times 0.11.
                        target.m_20334_(
                                motion.f_82479_ + dir.f_82479_ * 1.3,
                                0.22 + entity.m_217043_().m_188583_() * 0.11,
                                motion.f_82481_ + dir.f_82481_ * 1.3
                        );
                        target.f_19812_ = true;
                        target.f_19864_ = true;
                    }
                }, AnimationEvent.Side.SERVER))
        );
    }


    /**
     * Spawns one RingParticleOptions near the ground beside the entity. The forward axis is (cos,
     * sin) of body yaw + 90 degrees scaled by rotationOffset, and the side axis is (cos, sin) of
     * the yaw scaled by sideOffset; 0.017453292 is pi/180. Example: yaw 0, rotationOffset 1.1,
     * sideOffset 0 places the ring 1.1 along the third axis from the entity.
     */
    private static void MakeRingParticle(ServerLevel serverLevel, LivingEntity living, float rotationOffset, float sideOffset, int duration,
                                         int sr, int sg, int sb, int alpha, float scale){
        float bodyYaw = living.f_20883_;
        // Adding pi/2 rotates the yaw by a quarter turn, so x and z below form the forward axis
        // while x0 and z0 use the plain yaw.
        double radians = Math.toRadians(bodyYaw) + (Math.PI/2);
        double rotate = rotationOffset;
        double x = Math.cos(radians);
        double z = Math.sin(radians);
        double x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F) * sideOffset;
        double z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F) * sideOffset;

        double spawnX = living.m_20185_() + (x * rotate) + x0;
        // The ring sits 0.02 above the entity's base height.
        double spawnY = living.m_20186_() + 0.02F;
        double spawnZ = living.m_20189_() + (z * rotate) + z0;

        // Count 1 with zero offsets and speed, so the ring appears exactly at the computed point;
        // the options pass 0 and pi/2 first and false and 0 last.
        serverLevel.m_8767_(
                    new RingParticleOptions(0.0F, (float) (Math.PI/2f),
                    duration, sr, sg, sb, alpha, scale, false, 0),
                spawnX, spawnY, spawnZ, 1, 0.0, 0.0, 0.0, 0.0
        );
    }

    /**
     * Emits a hollow cube-shaped shell of particles from one point. i, j and k step from -size to
     * +size by 1, and each (j, i, k) triple plus jitter becomes a direction; dividing by its
     * length over 0.5, plus m_188583_ times 0.05, gives speeds near 0.5, so the shell grows at a
     * nearly even rate.
     */
    private static void SphereParticle2(LivingEntity living, double posX, double posY, double posZ, float size, ParticleOptions particleData) {
        // Acts only when the level's f_46443_ flag is set.
        if (living.m_9236_().f_46443_ && living.f_19797_ % 1 == 0) {
            for (float i = -size; i <= size; i += 1f) {
                for (float j = -size; j <= size; j += 1f) {
                    for (float k = -size; k <= size; k += 1f) {
                        // Jitter is the difference of two m_188500_ values times 0.5, so each axis
                        // moves by less than 0.5 either way.
                        double motionX = ((double) j) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        double motionY = ((double) i) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        double motionZ = ((double) k) + (living.m_217043_().m_188500_() - living.m_217043_().m_188500_()) * 0.5;
                        // distance is the vector length divided by 0.5, so motion divided by
                        // distance comes out at about 0.5 in length whatever the triple.
                        double distance = ((double) Mth.m_14116_((float) (motionX * motionX + motionY * motionY + motionZ * motionZ)) / 0.5) + living.m_217043_().m_188583_() * 0.05D;
                        // Every particle starts at the same point; only the velocity spreads them
                        // into a shell.
                        living.m_9236_().m_7106_(particleData, posX, posY, posZ, motionX / distance, motionY / distance, motionZ / distance);

                        // Only the outer shell is filled; inner layers skip straight to the far side
                        if (i != -size && i != size && j != -size && j != size) {
                            // Jumping k by 2 × size - 1, plus the loop's own +1, moves from -size
                            // straight to +size. With size 2.5 each axis has six values, giving 16
                            // inner (i, j) pairs with 2 particles and 20 edge pairs with 6, for
                            // 152 particles per call.
                            k += size * 2 - 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same placement math as MakeRingParticle with an added vertical yOffset; sends one
     * RoarParticleOptions with a 0.02 spread on each axis and speed 0.01, passing duration,
     * channels, alpha and the three size values through unchanged.
     */
    private static void RoarParticle(ServerLevel serverLevel, LivingEntity living, float rotationOffset, float sideOffset, float yOffset, int duration,
                                     int sr, int sg, int sb, float alpha, float startSize, float increase, float endSize){
        float bodyYaw = living.f_20883_;
        double radians = Math.toRadians(bodyYaw) + (Math.PI/2);
        double x = Math.cos(radians);
        double z = Math.sin(radians);
        double x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F) * sideOffset;
        double z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F) * sideOffset;

        // rotationOffset moves the point along yaw + 90 degrees and sideOffset along the yaw
        // itself, as in MakeRingParticle.
        double spawnX = living.m_20185_() + (x * rotationOffset) + x0;
        double spawnY = living.m_20186_() + yOffset;
        double spawnZ = living.m_20189_() + (z * rotationOffset) + z0;

        serverLevel.m_8767_(new RoarParticleOptions(duration, sr, sg, sb, alpha,startSize,increase,endSize), spawnX, spawnY, spawnZ, 1, 0.02, 0.02, 0.02, 0.01);
    }

    /**
     * Starts or steps EFFECTFROSTED, setting the duration to 200 ticks in both branches.
     */
    private static void applyFrosted(LivingEntity living){
        // m_21124_ yields the current instance or null; null means the target is not frosted yet.
        MobEffectInstance instance = living.m_21124_(EFRModEffect.EFFECTFROSTED.get());
        if (instance == null){
            living.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, 0, false, false, true));
        }else {
            // min(current + 1, 1) caps the amplifier at 1: a target at 0 moves to 1 and a target
            // at 1 stays at 1.
            int newAmplifier = Math.min(instance.m_19564_() + 1, 1);
            living.m_7292_(new MobEffectInstance(EFRModEffect.EFFECTFROSTED.get(), 200, newAmplifier, false, false, true));
        }
    }

    /**
     * Sprays verticalCount particles from one center. Each picks a random point in a disk of the
     * given radius and a height within ±height/2, then flies toward it with its vertical part
     * scaled by 0.4. verticalSpeed scales all three axes: 1.5 times it at the center, 0.8 times at
     * the rim.
     */
    public static void burstDiskParticle(Level world,
                                         Vec3 center,
                                         ParticleOptions particle,
                                         int verticalCount,
                                         double radius,
                                         double verticalSpeed,
                                         double height) {
        // Uses the level's shared random source rather than an entity's.
        RandomSource rand = world.f_46441_;

        for (int i = 0; i < verticalCount; i++) {
            double angle = rand.m_188500_() * Math.PI * 2;
            // The sqrt keeps the points spread evenly by area across the disk.
            double dist = Math.sqrt(rand.m_188500_()) * radius;
            double px = Math.cos(angle) * dist;
            double py = (rand.m_188500_() - 0.5) * height;
            double pz = Math.sin(angle) * dist;

            // Example with radius 5.5 and verticalSpeed 0.9: a point 2.75 out gives 0.8 + 0.5 ×
            // 0.7 = 1.15, so the speed is 1.035.
            double speed = verticalSpeed * (0.8 + (1.0 - dist / radius) * 0.7);

            // Scaling the height by 0.4 before normalizing flattens the burst toward the ground
            // plane.
            Vec3 dir = new Vec3(px, py * 0.4, pz).m_82541_();

            world.m_7106_(particle,
                    center.f_82479_,
                    center.f_82480_,
                    center.f_82481_,
                    dir.f_82479_ * speed,
                    dir.f_82480_ * speed,
                    dir.f_82481_ * speed);
        }
    }
    /**
     * Places rune rings of vertexrune spikes each around the entity. The center can be shifted by
     * rotationOffset along yaw + 90 degrees and sideOffset along the yaw; the one call in this
     * file passes 0 for both.
     */
    public static void circleGlacialSpike(LivingEntity living, Level world, float rotationOffset, float sideOffset, float damage, int vertexrune, int rune, double time) {
        float x0 = Mth.m_14089_(living.f_20883_ * 0.017453292F);
        float z0 = Mth.m_14031_(living.f_20883_ * 0.017453292F);
        double radians = living.f_20883_ * (Math.PI / 180.0);
        radians += (Math.PI/2);
        double x = Math.cos(radians);
        double z = Math.sin(radians);

        for(int i = 0; i < vertexrune; ++i) {
            // The divisor is vertexrune / 2 in integer division; with 6 this is 3, so the angles
            // step by pi/3 and the six spikes are evenly spaced around the circle.
            float angle = (float)i * 3.1415927F / (float)(vertexrune / 2);
            for (int k = 0; k < rune; k++){
                // Ring k sits at 1.25 × 1.1 × (k + 1) blocks from the center, so the first ring is
                // at 1.375.
                double circleRange = 1.1 * (double) (k + 1);
                // jetTime grows with the ring index: (int)(time × (k + 1)); a time of 0.0 gives 0
                // for every ring.
                int longTime = (int) (time * (k + 1));
                double spikeX = living.m_20185_() + x * rotationOffset + x0 * sideOffset + (Mth.m_14089_(angle) * 1.25 * circleRange);
                double spikeZ = living.m_20189_() + z * rotationOffset + z0 * sideOffset + (Mth.m_14031_(angle) * 1.25 * circleRange);
                // Ground is searched from 3 above to 2 below the entity, and each spike receives
                // its ring angle as rotation.
                spawnGlacialSpike(living, world, spikeX, spikeZ, living.m_20186_() - 2, living.m_20186_() + 3, damage, angle, longTime);
            }
        }
    }

    /**
     * Lays rays of spikes fanning around baseAngle, with spreadAngle in degrees. Spike i on a ray
     * sits i × spacing out, starting at 1, with jetTime i × 2, and ground is searched from 5 above
     * to 3 below the entity. Example: rays 3, spread 60, spacing 1.4 give rays at -30, 0 and +30
     * degrees with spikes at 1.4, 2.8 and 4.2.
     */
    private static void spawnWaveSpikes(LivingEntity living, Level world, float damage, double baseAngle,int rays, double spreadAngle, int spikesPerRay, double spacing) {
        double angleRad = Math.toRadians(spreadAngle);
        for (int ray = 0; ray < rays; ray++) {
            double currentAngle = baseAngle;
            // A single ray skips the spread formula and points at baseAngle, which also keeps the
            // rays - 1 divisor from being zero.
            if (rays > 1) {
                // The outer rays land exactly on the edges: ray 0 at baseAngle minus half the
                // spread and the last at baseAngle plus half.
                currentAngle = baseAngle - angleRad * 0.5 + angleRad * ray / (rays - 1);
            }

            double dirX = Math.cos(currentAngle);
            double dirZ = Math.sin(currentAngle);
            // The loop starts at 1, so no spike is placed on the user's own position.
            for (int i = 1; i <= spikesPerRay; i++) {
                double distance = i * spacing;
                double x = living.m_20185_() + dirX * distance;
                double z = living.m_20189_() + dirZ * distance;
                // Each spike receives its ray angle as rotation, so all spikes on one ray share
                // it.
                spawnGlacialSpike(living, world, x, z, living.m_20186_() - 3, living.m_20186_() + 5, damage,(float) currentAngle, i * 2);
            }
        }
    }

    /**
     * Searches downward for a floor and spawns one GlacialSpikeEntity on it, or nothing if none is
     * found.
     */
    public static void spawnGlacialSpike(LivingEntity spawnOwner, Level world, double posX, double posZ, double minY, double maxY, float damage, float rotation, int jetTime) {
        // The search column is the block position of (posX, maxY, posZ).
        BlockPos blockpos = BlockPos.m_274561_(posX, maxY, posZ);
        boolean foundGround = false;
        double shapeTop = 0.0D;
        BlockPos blockpos1;
        // Walk down from maxY until a block with a solid top face is found
        do {
            // Each pass tests the block below blockpos; blockpos itself is the cell the spike
            // would stand in.
            blockpos1 = blockpos.m_7495_();
            BlockState blockstate = world.m_8055_(blockpos1);
            // A floor is a block that passes m_60783_ against Direction.UP.
            if (blockstate.m_60783_(world, blockpos1, Direction.UP)) {
                // When the cell above the floor fails m_46859_, the top of its m_60812_ shape,
                // from m_83297_ on the Y axis, is added to the spawn height so the spike rests on
                // top of that shape.
                if (!world.m_46859_(blockpos)) {
                    BlockState blockstate1 = world.m_8055_(blockpos);
                    VoxelShape voxelshape = blockstate1.m_60812_(world, blockpos);
                    // An empty shape leaves shapeTop at 0.
                    if (!voxelshape.m_83281_()) {
                        shapeTop = voxelshape.m_83297_(Direction.Axis.Y);
                    }
                }
                foundGround = true;
                break;
            }
            // Stepping down continues while blockpos stays at or above floor(minY) - 1; a column
            // with no floor in that range gets no spike.
            blockpos = blockpos.m_7495_();
        } while(blockpos.m_123342_() >= Mth.m_14107_(minY) - 1);
        // Nothing is spawned when no floor was found, so callers may get fewer spikes than
        // positions asked for.
        if (foundGround) {
            // The spike's height is blockpos's integer height plus shapeTop, and rotation,
            // jetTime, damage and owner are passed through unchanged.
            GlacialSpikeEntity spike = new GlacialSpikeEntity(world, posX, (double)blockpos.m_123342_() + shapeTop, posZ, rotation, jetTime, damage, spawnOwner);
            world.m_7967_(spike);
        }
    }
}
