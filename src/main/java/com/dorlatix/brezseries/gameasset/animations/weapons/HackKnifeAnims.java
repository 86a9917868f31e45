/*
 * Defines Epic Fight attack animations for a pair of blades held on the left and right tool
 * joints, from plain combo and dash strikes to electric skills. build fills each static accessor
 * from a resource path and a factory that sets phase timings, colliders, damage, impact and stun
 * modifiers, play-speed callbacks and time-window events. Client-side events only spawn lightning
 * and electricity particles, while server-side events apply the electrocute effect, extra area
 * damage, knock-ups, sounds and a teleport. electroStabEffect draws radial bolts, teleportAtTarget
 * moves the user relative to a target's facing, and teleportParticle then marks the arrival point.
 */
package com.dorlatix.brezseries.gameasset.animations.weapons;

import com.dorlatix.brezseries.client.particle.options.LightningZapParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.util.EFRParticleUtils;
import com.dorlatix.brezseries.gameasset.BrezColliders;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModSounds;
import com.dorlatix.brezseries.init.ModParticles;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;

/**
 * The accessor fields below stay null until build runs, so anything reading them relies on build
 * having been called with the animation builder first. No event handler method is declared in this
 * class; build is a plain public static method.
 */
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HackKnifeAnims {

    /**
     * In this class only build assigns these fields; each holds the handle returned by
     * builder.nextAccessor for one resource path under biped/hack_knife.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> KNIVES_IDLE;
    /**
     * A1 to A4 are the four auto-attack entries. A1 has a single phase, A2 and A3 alternate
     * between the left and right tool joints, and A4 uses the chest joint with an area collider.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_A1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_A2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_A3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_A4;
    /**
     * The dash entries and KNIVES_C_ATTACK are plain strikes, except KNIVES_DASHATTACK_C, which
     * also electrocutes hit targets and draws a lightning trail behind the user.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_DASHATTACK;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_C_ATTACK;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> KNIVES_DASHATTACK_C;
    /**
     * The two stab entries share one event layout (client bolts, server area zap, sound and burst)
     * and differ only in their timing values.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> ELECTRO_STAB_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> ELECTRO_STAB_2;
    /**
     * ELECTRO_WHIP knocks targets upward from a box in front of the user; ZAPPING_DANCE hits an
     * area around the root joint over five phases; DISCHARGE_BACKSTAB teleports behind a target
     * before striking.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> ELECTRO_WHIP;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> ZAPPING_DANCE;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> DISCHARGE_BACKSTAB;

    /**
     * Every nextAccessor call hands over a path and a factory lambda. The factories read
     * biped.get() for joints, so the armature must be available whenever a factory runs. Each
     * entry follows the same pattern: constructor timings, then addProperty calls for per-phase
     * and whole-animation settings, then addEvents, where the Side argument decides on which side
     * each callback runs.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        // Local alias for Armatures.BIPED, captured by every factory below; KNIVES_IDLE names
        // Armatures.BIPED directly, which is the same accessor.
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;
        // The idle pose is the only entry built as a plain StaticAnimation, with no phases,
        // colliders, properties or events.
        KNIVES_IDLE = builder.nextAccessor("biped/hack_knife/hackknives_idle", accessor -> new StaticAnimation(true, accessor, Armatures.BIPED));
        // Single-phase right-blade strike built with the five-float constructor, whose first
        // value, 0.1, is shared by every attack in this file. Damage stays at 1x, impact is raised
        // by 10% and hits cause a SHORT stun.
        KNIVES_A1 = builder.nextAccessor("biped/hack_knife/knives_auto_1", accessor -> new BasicAttackAnimation(
                        0.1f, 0.12f, 0.21f, 0.27f, 0.283f, BrezColliders.HACK_KNIFE, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.1f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Returns a constant, so the speed argument is discarded and this attack
                    // ignores any play speed passed in.
                    return 1.0F;
                }));

        // Two chained phases: the left blade strikes first, and the second phase starts at 0.38,
        // exactly where the first ends, handing off to the right blade. The second hit trades 10%
        // damage (0.9x) for 1.25x impact and a LONG stun. Its end of Float.MAX_VALUE can never be
        // reached by elapsed time, so that phase stays open for the rest of the animation.
        KNIVES_A2 = builder.nextAccessor("biped/hack_knife/knives_auto_2", accessor -> new BasicAttackAnimation(
                        0.1f, accessor, biped,
                        new BasicAttackAnimation.Phase(
                                0.05F, 0.10F, 0.22f, 0.34f, 0.38F, biped.get().toolL, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1f)),
                        new BasicAttackAnimation.Phase(
                                0.38f, 0.400F, 0.410f, 0.45f, 0.46f, Float.MAX_VALUE, biped.get().toolR, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.9f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.25f))
                )
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // A fixed 1.05 plays this entry slightly faster than A1's 1.0, and like A1 it
                    // ignores the passed speed.
                    return 1.05F;
                }));

        // Three chained phases: left blade from 0.05 to 0.285, right blade from 0.285 to 0.60,
        // then the right blade again from 0.60. Damage falls from 1.2x to 0.7x and 0.8x while
        // impact rises to 1.25x and 1.5x. NO_GRAVITY_TIME covers 0.0 to 0.9, which includes the
        // 0.63–0.65 window in which the callback below moves the entity itself.
        KNIVES_A3 = builder.nextAccessor("biped/hack_knife/knives_auto_3", accessor -> new BasicAttackAnimation(
                        0.1f, accessor, biped,
                        new BasicAttackAnimation.Phase(
                                0.05F, 0.10F, 0.185f, 0.27f, 0.285F, biped.get().toolL, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1f)),
                        new BasicAttackAnimation.Phase(
                                0.285f, 0.300F, 0.480f, 0.58f, 0.60F, Float.MAX_VALUE, biped.get().toolR, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.7f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.25f)),
                        new BasicAttackAnimation.Phase(
                                0.60f, 0.650F, 0.73f, 0.760F, 0.78f, Float.MAX_VALUE, biped.get().toolR, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5f))
                )
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 0.9F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                            // While above the ground with nothing close by, push down along the body direction and slow the animation
                            if (elapsedTime >= 0.63f && elapsedTime < 0.65f) {
                                // The 0.63–0.65 window falls inside the third phase, which starts
                                // at 0.60.
                                LivingEntity entity = entitypatch.getOriginal();
                                Level level = entity.level();

                                // The coordinates are cast to float before the block position is
                                // built; the BlockPos constructor floors them to whole blocks.
                                float x = (float) entity.getX();
                                float y = (float) entity.getY();
                                float z = (float) entity.getZ();
                                BlockState blockState = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));
                                // Walks down one block at a time through air and bush-type plants
                                // until it meets anything else. Void air also ends the walk, so
                                // below the world's bottom the loop stops instead of running on.
                                while ((blockState.getBlock() instanceof BushBlock || blockState.isAir()) && !blockState.is(Blocks.VOID_AIR)) {
                                    y -= 1.0F;
                                    blockState = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));
                                }
                                // Depth is the vertical gap between the feet and the block found,
                                // minus one block, so standing on ground gives zero. Example: feet
                                // at y 70 with air at 70, 69 and 68 and stone at 67 give |70 − 67|
                                // − 1 = 2. Feet at 70 with stone at 69 give 0. Any depth at or
                                // below 0.25 counts as grounded.
                                float depth = (float) Math.max(Math.abs(entity.getY() - y) - 1.0, 0.0);
                                // Per-tick step of 0.15 on x and 0.9 downward. The matrix turns it
                                // about the Y axis by the body yaw plus 90 degrees, which changes
                                // only the horizontal part and leaves the 0.9 drop unchanged.
                                Vec3f vec3d = new Vec3f(0.15f, -0.9F, 0F);
                                OpenMatrix4f matrix4f = new OpenMatrix4f().rotate((float) -Math.toRadians(entity.yBodyRot + 90.0F), new Vec3f(0.0F, 1.0F, 0.0F));
                                OpenMatrix4f.transform3v(matrix4f, vec3d, vec3d);
                                // A 1×1×1 box centred on the feet. getEntities with the user as
                                // its first argument leaves the user out, so any other entity this
                                // close blocks the push.
                                AABB box = AABB.ofSize(entity.position(), 1.0, 1.0, 1.0);
                                List<Entity> entities = level.getEntities(entity, box);
                                // Only when the user is more than 0.25 blocks above ground and no
                                // entity is near does it move itself and return 0.12 in place of
                                // the incoming speed. The slower playback keeps elapsed time
                                // inside the narrow window for more ticks, so the push repeats
                                // until the ground comes close or an entity enters the box.
                                if (depth > 0.25F && entities.isEmpty()) {
                                    entity.move(MoverType.SELF, vec3d.toDoubleVector());
                                    return 0.12F;
                                }
                                else {
                                    // Grounded or crowded: the incoming speed passes through
                                    // unchanged, so playback resumes at its normal rate.
                                    return 1.0F * speed;
                                }
                            }
                            else {
                                // Outside the window the callback only returns the incoming speed,
                                // leaving the rest of A3 at normal pace.
                                return 1.0F * speed;
                            }
                        }));

        // Four chained phases all centred on the chest joint with the area collider, handing off
        // at 0.43, 0.49 and 0.57. Damage stays at 0.75x while impact climbs 0.7x, 0.9x, 1.2x,
        // 1.4x. MAX_STRIKES_MODIFIER adds 8 to the strike limit, letting the area collider hit
        // more targets across these phases. Movement settings match A3, including gravity off from
        // 0.0 to 0.9.
        KNIVES_A4 = builder.nextAccessor("biped/hack_knife/knives_auto_4", accessor -> new BasicAttackAnimation(
                        0.1f, accessor, biped,
                        new BasicAttackAnimation.Phase(
                                0.05F, 0.24F, 0.383F, 0.43F, 0.43F, biped.get().chest, BrezColliders.HACK_KNIFE_AOE1)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.75F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.7F)),
                        new BasicAttackAnimation.Phase(
                                0.43f, 0.43F, 0.43F, 0.49F, 0.49F, Float.MAX_VALUE, biped.get().chest, BrezColliders.HACK_KNIFE_AOE1)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.75F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.9F)),
                        new BasicAttackAnimation.Phase(
                                0.490f, 0.49F, 0.490f, 0.57F, 0.57F, Float.MAX_VALUE, biped.get().chest, BrezColliders.HACK_KNIFE_AOE1)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.75f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f)),
                        new BasicAttackAnimation.Phase(
                                0.57f, 0.57F, 0.57F, 0.633f, 0.883F, Float.MAX_VALUE, biped.get().chest, BrezColliders.HACK_KNIFE_AOE1)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.75f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f))
                )
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(8))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 0.9F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER,
                        (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                            // While above the ground with nothing close by, push down along the body direction and slow the animation
                            if (elapsedTime >= 0.73f && elapsedTime < 0.83f) {
                                // Same ground-seeking push as A3 but over the wider 0.73–0.83
                                // window, which lies in the last phase after its 0.633 time and
                                // before its 0.883 time.
                                LivingEntity entity = entitypatch.getOriginal();
                                Level level = entity.level();

                                float x = (float) entity.getX();
                                float y = (float) entity.getY();
                                float z = (float) entity.getZ();
                                BlockState blockState = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));
                                while ((blockState.getBlock() instanceof BushBlock || blockState.isAir()) && !blockState.is(Blocks.VOID_AIR)) {
                                    y -= 1.0F;
                                    blockState = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));
                                }
                                float depth = (float) Math.max(Math.abs(entity.getY() - y) - 1.0, 0.0);
                                // A larger step than A3: 0.3 on x and 0.85 downward per tick
                                // before the yaw rotation.
                                Vec3f vec3d = new Vec3f(0.3f, -0.85F, 0F);
                                OpenMatrix4f matrix4f = new OpenMatrix4f().rotate((float) -Math.toRadians(entity.yBodyRot + 90.0F), new Vec3f(0.0F, 1.0F, 0.0F));
                                OpenMatrix4f.transform3v(matrix4f, vec3d, vec3d);
                                AABB box = AABB.ofSize(entity.position(), 1.0, 1.0, 1.0);
                                List<Entity> entities = level.getEntities(entity, box);
                                // Same conditions and same 0.12 slowdown as A3; once the user is
                                // within 0.25 blocks of the ground, or another entity is inside
                                // the 1-block box, normal speed returns.
                                if (depth > 0.25F && entities.isEmpty()) {
                                    entity.move(MoverType.SELF, vec3d.toDoubleVector());
                                    return 0.12F;
                                }
                                else {
                                    return 1.0F * speed;
                                }
                            }
                            else {
                                return 1.0F * speed;
                            }
                        }));

        // Single left-blade strike with neutral damage and impact, a SHORT stun and a fixed play
        // speed of 1.0.
        KNIVES_DASHATTACK = builder.nextAccessor("biped/hack_knife/knives_dashattack", accessor -> new BasicAttackAnimation(
                        0.1f, 0.12f, 0.183f, 0.250f, 0.283f, BrezColliders.HACK_KNIFE, biped.get().toolL, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                }));

        // Both phases use the same timing values, one on the left tool joint and one on the right,
        // so the two blades strike together. Each deals 0.6x damage with 0.75x impact. This entry
        // builds AttackAnimation.Phase where the others use BasicAttackAnimation.Phase.
        KNIVES_C_ATTACK = builder.nextAccessor("biped/hack_knife/knives_c_attack", accessor -> new BasicAttackAnimation(
                        0.1f,
                        accessor,
                        biped,
                        new AttackAnimation.Phase(
                                0.05F, 0.1F, 0.233f, 0.3f, 0.33f, biped.get().toolL, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.6F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.75F)),

                        new AttackAnimation.Phase(
                                0.05F, 0.1F, 0.233f, 0.3f, 0.33f, Float.MAX_VALUE, biped.get().toolR, BrezColliders.HACK_KNIFE)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.6F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.75F))

                )
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // A fixed 1.05, matching A2, ignoring the passed speed.
                    return 1.05F;
                }));

        // Right-blade strike with its own collider: 1.2x damage, 2.0x impact, LONG stun, and a
        // finisher hit sound plus the EVISCERATE particle on hit. Two events follow: a server pass
        // that electrocutes hit targets and a client pass that draws the trail.
        KNIVES_DASHATTACK_C = builder.nextAccessor("biped/hack_knife/knives_dashattack_c", accessor -> new BasicAttackAnimation(
                        0.1f, 0.13f, 0.26f, 0.3f, 0.31f, BrezColliders.HACK_KNIVES_COL, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.EVISCERATE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.210F, 0.330F, (entitypatch, animation, params) -> {
                    // Runs on the server for each tick between 0.21 and 0.33, covering this
                    // phase's later timing values. Only entities the patch reports as actually hit
                    // during this attack receive electrocute for 400 ticks (20 seconds) at
                    // amplifier 0, with the ambient and particle flags off and the icon shown.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    if(level instanceof ServerLevel) {
                        // The patch is fetched again from the entity instead of using the
                        // entitypatch argument; a null result ends the callback with no effect
                        // applied.
                        LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if(current_entity == null) return;
                        List<LivingEntity> hitEnemies = current_entity.getCurrentlyActuallyHitEntities();

                        for(LivingEntity e : hitEnemies){
                            // Dead entities in the hit list are skipped, so only living targets
                            // get the effect.
                            if(e.isAlive()){
                                e.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 400, 0, false, false, true));
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.110F, 0.350F, (entitypatch, animation, params) -> {
                    // Client trail between 0.11 and 0.35, drawn fresh on every tick of that
                    // window.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    // Returns early on the server copy of the level, so everything below only adds
                    // client particles.
                    if (!level.isClientSide) return;

                    // The effect centre sits at 55% of bounding-box height above the feet, about
                    // 0.99 for an entity 1.8 tall.
                    Vec3 center = entity.position().add(0, entity.getBbHeight() * 0.55, 0);

                    Vec3 movement = entity.getDeltaMovement();
                    Vec3 forward;
                    // The heading comes from horizontal velocity when its squared length exceeds
                    // 0.001, i.e. speed above about 0.032 blocks per tick. Otherwise it falls back
                    // to yaw, where (−sin, cos) of the yaw gives the facing vector; yaw 0 gives
                    // +z.
                    if (movement.horizontalDistanceSqr() > 1.0E-3) {
                        forward = new Vec3(movement.x, 0, movement.z).normalize();
                    } else {
                        float yRot = entity.getYRot();
                        forward = new Vec3(-Mth.sin(yRot * ((float) Math.PI / 180F)), 0, Mth.cos(yRot * ((float) Math.PI / 180F))).normalize();
                    }
                    // tail points opposite the heading, so every trail is laid out behind the
                    // user.
                    Vec3 tail = forward.scale(-1.0);

                    // Four zaps per tick. Each starts 0.75 to 1.95 blocks behind the centre (0.15
                    // plus a random 0.6 to 1.8), shifted sideways by up to ±0.75 of box width and
                    // vertically by up to ±half the height. It ends 0.1 behind the centre with
                    // half of those shifts, so the bolts narrow toward the user.
                    for (int i = 0; i < 4; i++) {
                        double length = 0.6 + entity.getRandom().nextDouble() * 1.2;
                        double sideOffset = (entity.getRandom().nextDouble() - 0.5) * entity.getBbWidth() * 1.5;
                        double heightOffset = (entity.getRandom().nextDouble() - 0.5) * entity.getBbHeight();

                        // side is the heading turned 90 degrees in the horizontal plane; its scale
                        // gives the sideways shift.
                        Vec3 side = new Vec3(-forward.z, 0, forward.x);

                        Vec3 trailStart = center
                                .add(tail.scale(0.15))
                                .add(tail.scale(length))
                                .add(side.scale(sideOffset))
                                .add(0, heightOffset, 0);
                        Vec3 trailEnd = center
                                .add(tail.scale(0.1))
                                .add(side.scale(sideOffset * 0.5))
                                .add(0, heightOffset * 0.5, 0);

                    // This call is inside the loop, so four zaps are added per tick. The zap takes
                    // the start point as its position and the end point in the three motion
                    // arguments.
                    level.addParticle(new LightningZapParticleOptions(
                                        0.4f, 0.8f, 1.0f,
                                        0.045f, 0.25f,
                                        0.13f, 0.1f,
                                        0.04f
                                ),
                                trailStart.x, trailStart.y, trailStart.z,
                                trailEnd.x, trailEnd.y, trailEnd.z
                    );
                }

                // Three points joined by two zaps make a partial spiral. t is 0, 0.5 and 1, so the
                // angle advances 0.6π per step from a start that turns 0.8 radians every tick, and
                // the height runs from half the box height below the centre to half above it.
                int segments = 3;
                Vec3 prev = null;
                // Radius is 65% of the box width, 0.39 for a width of 0.6.
                double radius = entity.getBbWidth() * 0.65;
                double angleOffset = entity.tickCount * 0.8;

                for (int i = 0; i < segments; i++) {
                    double t = i / (double)(segments - 1);
                    double angle = angleOffset + t * Math.PI * 1.2;
                    Vec3 point = center.add(
                            Math.cos(angle) * radius,
                            (t - 0.5) * entity.getBbHeight(),
                            Math.sin(angle) * radius
                    );
                    // The first point only seeds prev, so segments − 1 zaps are drawn, two with
                    // three segments.
                    if (prev != null) {
                        level.addParticle(new LightningZapParticleOptions(
                                        0.45f, 0.85f, 1.0f,
                                        0.035f, 0.35f,
                                        0.10f, 0.08f,
                                        0.03f
                                ),
                                prev.x, prev.y, prev.z,
                                point.x, point.y, point.z
                        );
                    }
                    prev = point;
                }
                // Five electricity sparks per tick, each placed up to 1.3 blocks behind the centre
                // plus a random offset within the box size. Each drifts backward at 0.08 of the
                // tail direction and upward at 0.02.
                for (int i = 0; i < 5; i++) {
                    double endDistance = entity.getRandom().nextDouble() * 1.3;
                    Vec3 base = center.add(tail.scale(endDistance)).add(
                            (entity.getRandom().nextDouble() - 0.5) * entity.getBbWidth(),
                            (entity.getRandom().nextDouble() - 0.5) * entity.getBbHeight(),
                            (entity.getRandom().nextDouble() - 0.5) * entity.getBbWidth()
                    );
                    level.addParticle(
                            ModParticles.ELECTRICITY.get(),
                            base.x, base.y, base.z,
                            tail.x * 0.08, 0.02, tail.z * 0.08
                    );
                    }
                }, AnimationEvent.Side.CLIENT)));

        // Left-blade stab: 1.25x damage, 2.0x impact, LONG stun, finisher sound and EVISCERATE
        // particle. Its events all sit near the strike: client bolts and a server area zap from
        // 0.30 to 0.33, then a sound and a particle burst at 0.31.
        ELECTRO_STAB_1 = builder.nextAccessor("biped/hack_knife/electro_stab_1", accessor -> new BasicAttackAnimation(
                        0.1f, 0.12f, 0.26f, 0.32f, 0.33f, BrezColliders.HACK_KNIFE, biped.get().toolL, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.EVISCERATE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.30F,0.33F,(entitypatch, animation, params) -> {
                    // toolPos is a world point that EFRParticleUtils derives from the left tool
                    // joint and a local offset of −0.6 on z. It is passed to electroStabEffect
                    // with radius 3 and a count of 8 plus up to 5.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    electroStabEffect(entity, level,toolPos.x, toolPos.y, toolPos.z, 3F, 8, 5);
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.30F,0.33F,(entitypatch, animation, params) -> {
                    // Server side of the same 0.30–0.33 window. Because it runs on every tick of
                    // that window, a target that stays inside the box is processed on more than
                    // one tick.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    // Bonus damage is 2 plus 10% of the user's attack damage attribute: with
                    // attack damage 8 each call passes 2.8 to hurt, apart from the collider hit.
                    float base = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    // A cube reaching 1.5 in every direction from the blade point (3 blocks wide);
                    // the filter drops the user and dead entities.
                    float radius = 1.5F;
                    AABB box = new AABB(
                            toolPos.x - radius, toolPos.y - radius, toolPos.z - radius,
                            toolPos.x + radius, toolPos.y + radius, toolPos.z + radius
                    );
                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != entity && e.isAlive());
                    for (LivingEntity target_ef : hitEntities) {
                        // Electrocute lasts 20 × (15 + 0..10) ticks, i.e. 300 to 500 ticks (15 to
                        // 25 seconds) at amplifier 0, with the random roll made again for each
                        // target.
                        target_ef.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 20 * (15 +  entity.getRandom().nextInt(11)), 0, false, false, true));
                        target_ef.hurt(entity.damageSources().mobAttack(entity), 2 + base * 0.1f);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.31F, (livingEntityPatch, staticAnimation, objects) -> {
                    // Plays once at 0.31. playSound with a null player sends it to every nearby
                    // listener, including the user, at volume 1.5 and pitch 0.8 to 1.1.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.level();
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), EFRModSounds.ELECTRIC_DISCHARGE.get(), SoundSource.NEUTRAL, 1.5f, 0.8f + entity.getRandom().nextFloat() * 0.3f);
                    if (level instanceof ServerLevel serverLevel) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if (patch == null) return;
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                                patch,
                                Armatures.BIPED.get().toolL,
                                new Vec3f(0.0F, 0.0F, -0.6F),
                                0.5F
                        );
                        // One roar particle at the blade point with no spread; some of its
                        // constructor arguments are randomised on each call.
                        serverLevel.sendParticles(
                                new RoarParticleOptions(
                                        15, 130 + entity.getRandom().nextInt(21), 155 + entity.getRandom().nextInt(16), 255, 0.2F, 0.1F, 0.4F, 1.6F
                                ),
                                toolPos.x, toolPos.y, toolPos.z,
                                1, 0, 0, 0, 0.01
                        );
                        // Between 12 and 20 electricity particles (12 + nextInt(9)) spread 0.1
                        // around the blade point, with a speed value from 0.1 to 0.3.
                        serverLevel.sendParticles(
                                ModParticles.ELECTRICITY.get(),
                                toolPos.x, toolPos.y, toolPos.z,
                                12 + entity.getRandom().nextInt(9),
                                0.1, 0.1, 0.1,
                                0.1 + entity.getRandom().nextDouble() * 0.2
                        );

                    }
                }, AnimationEvent.Side.SERVER)));

            // Same layout as ELECTRO_STAB_1 with earlier timings: the phase values end at 0.32,
            // the bolt and area events run from 0.28 to 0.32, and the burst fires at 0.30.
            ELECTRO_STAB_2 = builder.nextAccessor("biped/hack_knife/electro_stab_2", accessor -> new BasicAttackAnimation(
                        0.1f, 0.12f, 0.25f, 0.31f, 0.32f, BrezColliders.HACK_KNIFE, biped.get().toolL, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.EVISCERATE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.28F,0.32F,(entitypatch, animation, params) -> {
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    // Same bolt count and radius as the first stab, centred on the same left-blade
                    // point.
                    electroStabEffect(entity, level,toolPos.x, toolPos.y, toolPos.z, 3F, 8, 5);
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.28F,0.32F,(entitypatch, animation, params) -> {
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    float base = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    float radius = 1.5F;
                    AABB box = new AABB(
                            toolPos.x - radius, toolPos.y - radius, toolPos.z - radius,
                            toolPos.x + radius, toolPos.y + radius, toolPos.z + radius
                    );
                    // Same 1.5 cube, 15 to 25 second electrocute at amplifier 0, and 2 plus 10%
                    // attack damage as ELECTRO_STAB_1, applied each tick from 0.28 to 0.32.
                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != entity && e.isAlive());
                    for (LivingEntity target_ef : hitEntities) {
                        target_ef.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 20 * (15 +  entity.getRandom().nextInt(11)), 0, false, false, true));
                        target_ef.hurt(entity.damageSources().mobAttack(entity), 2 + base * 0.1f);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.30F, (livingEntityPatch, staticAnimation, objects) -> {
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.level();
                    // At 0.30 the discharge sound and bursts fire within the 0.28–0.32 area
                    // window, one hundredth earlier than in the first stab.
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), EFRModSounds.ELECTRIC_DISCHARGE.get(), SoundSource.NEUTRAL, 1.5f, 0.8f + entity.getRandom().nextFloat() * 0.3f);
                    if (level instanceof ServerLevel serverLevel) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if (patch == null) return;
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                                patch,
                                Armatures.BIPED.get().toolL,
                                new Vec3f(0.0F, 0.0F, -0.6F),
                                0.5F
                        );
                        serverLevel.sendParticles(
                                new RoarParticleOptions(
                                        15, 130 + entity.getRandom().nextInt(21), 155 + entity.getRandom().nextInt(16), 255, 0.2F, 0.1F, 0.4F, 1.6F
                                ),
                                toolPos.x, toolPos.y, toolPos.z,
                                1, 0, 0, 0, 0.01
                        );
                        serverLevel.sendParticles(
                                ModParticles.ELECTRICITY.get(),
                                toolPos.x, toolPos.y, toolPos.z,
                                12 + entity.getRandom().nextInt(9),
                                0.1, 0.1, 0.1,
                                0.1 + entity.getRandom().nextDouble() * 0.2
                        );

                    }
                }, AnimationEvent.Side.SERVER)));

        // Five chained phases on the root joint with the second area collider, handing off at
        // 0.24, 0.31, 0.38 and 0.46. Damage stays at 0.8x, stun alternates SHORT and LONG before
        // ending on LONG, and impact climbs from 0.7x to 1.4x. The strike limit is raised by 5,
        // and the movement settings stop the user and do not allow the move to be cancelled.
        ZAPPING_DANCE = builder.nextAccessor("biped/hack_knife/zapping_dance", accessor -> new BasicAttackAnimation(
                        0.1f, accessor, biped,
                        new BasicAttackAnimation.Phase(
                                0.00F, 0.12f, 0.17f, 0.24f, 0.24F, biped.get().rootJoint, BrezColliders.HACK_KNIFE_AOE2)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.7f)),
                        new BasicAttackAnimation.Phase(
                                0.24f, 0.24F, 0.24F, 0.31f, 0.31F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.HACK_KNIFE_AOE2)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.9f)),
                        new BasicAttackAnimation.Phase(
                                0.31f, 0.31F, 0.31F, 0.38f, 0.38F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.HACK_KNIFE_AOE2)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2f)),
                        new BasicAttackAnimation.Phase(
                                0.38f, 0.38F, 0.38F, 0.45f, 0.46F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.HACK_KNIFE_AOE2)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f)),
                        new BasicAttackAnimation.Phase(
                                0.46f, 0.470F, 0.480f, 0.550F, 0.670F, Float.MAX_VALUE, biped.get().rootJoint, BrezColliders.HACK_KNIFE_AOE2)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8f))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.4f)))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(5))
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    // A constant play speed of 1.0 for the whole dance.
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.180f, 0.550f, (entitypatch, animation, params) -> {
                    // Client effect between 0.18 and 0.55 that redraws a lightning cage around the
                    // user on every tick.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    if (!level.isClientSide) return;

                    // The cage is centred at 65% of the entity's height, 1.17 above the feet for
                    // an entity 1.8 tall.
                    Vec3 origin = entity.position().add(0, entity.getBbHeight() * 0.65, 0);
                    // Five layers of four points make a tapered cage 0.6 taller than the entity.
                    // The radius widens from 0.5 at the bottom to 1.7 at the top, and each layer
                    // is turned a further 0.42π.
                    int layers = 5;
                    int ringPoints = 4;
                    double totalHeight = entity.getBbHeight() + 0.6;
                    double startRadius = 0.5;
                    double midRadius = 1.7;
                    double spreadStep = Math.PI * 0.42;

                    for (int layer = 0; layer < layers; layer++) {
                        // ratio runs 0, 0.25, 0.5, 0.75, 1. For an entity 1.8 tall, totalHeight is
                        // 2.4, so the layers sit at −1.2, −0.6, 0, +0.6 and +1.2 from origin. That
                        // is from 0.03 below the feet to 2.37 above them, with radii 0.5, 0.8,
                        // 1.1, 1.4 and 1.7.
                        double ratio = layer / (double) (layers - 1);
                        double heightY = origin.y - totalHeight * 0.5 + ratio * totalHeight;
                        double layerRadius = Mth.lerp(ratio, startRadius, midRadius);
                        double layerAngle = layer * spreadStep;

                        Vec3[] ringPositions = new Vec3[ringPoints];

                        // Points are spaced π/2 apart, and each one's radius is jittered by up to
                        // ±8% (0.92 to 1.08).
                        for (int i = 0; i < ringPoints; i++) {
                            double angle = layerAngle + (Math.PI * 2 / ringPoints) * i;
                            double radius = layerRadius * (0.92 + entity.getRandom().nextDouble() * 0.16);
                            // The y argument is heightY − origin.y because add takes an offset
                            // from origin, not an absolute height.
                            Vec3 pos = origin.add(
                                    Math.cos(angle) * radius,
                                    heightY - origin.y,
                                    Math.sin(angle) * radius
                            );
                            ringPositions[i] = pos;
                        }
                        // The neighbour index wraps with % ringPoints, so point 3 links back to
                        // point 0 and every layer draws a closed ring of four zaps.
                        for (int i = 0; i < ringPoints; i++) {
                            Vec3 from = ringPositions[i];
                            Vec3 to = ringPositions[(i + 1) % ringPoints];

                            LightningZapParticleOptions ring = new LightningZapParticleOptions(
                                    0.4f, 0.8f, 1.0f,
                                    0.035f, 0.3f,
                                    0.12f, 0.1f,
                                    0.04f
                            );
                            level.addParticle(ring, from.x, from.y, from.z, to.x, to.y, to.z);
                        }
                        // Vertical links begin at the second layer. ringPositions holds only the
                        // current layer, so the previous layer's points are recomputed from its
                        // ratio and angle without the ±8% jitter, and the links end near the old
                        // ring points but not exactly on them.
                        if (layer > 0) {
                            double prevRatio = (layer - 1) / (double)(layers - 1);
                            double prevY = origin.y - totalHeight * 0.5 + prevRatio * totalHeight;
                            double prevRadius = Mth.lerp(prevRatio, startRadius, midRadius);
                            double prevLayerAngle = (layer - 1) * spreadStep;

                            for (int i = 0; i < ringPoints; i++) {
                                double angle = prevLayerAngle + (Math.PI * 2 / ringPoints) * i;
                                Vec3 prev = origin.add(
                                        Math.cos(angle) * prevRadius,
                                        prevY - origin.y,
                                        Math.sin(angle) * prevRadius
                                );
                                // Only indices whose parity matches the layer's parity get a link.
                                // Layer 1 links points 1 and 3 and layer 2 links 0 and 2, so the
                                // two links per layer alternate columns going up the cage.
                                if (i % 2 == layer % 2) {
                                    Vec3 curr = ringPositions[i];
                                    LightningZapParticleOptions vertical = new LightningZapParticleOptions(
                                            0.4f, 0.8f, 1.0f,
                                            0.04f, 0.35f,
                                            0.14f, 0.12f,
                                            0.04f
                                    );
                                    level.addParticle(vertical, prev.x, prev.y, prev.z, curr.x, curr.y, curr.z);
                                }
                            }
                        }
                        // Each ring point has a 75% chance of one spark, drifting outward at 2.5%
                        // of its horizontal offset from origin and upward at 0.015 to 0.04.
                        for (Vec3 point : ringPositions) {
                            if (entity.getRandom().nextFloat() < 0.75f) {
                                Vec3 drift = new Vec3(
                                        (point.x - origin.x) * 0.025,
                                        0.015 + entity.getRandom().nextDouble() * 0.025,
                                        (point.z - origin.z) * 0.025
                                );
                                level.addParticle(
                                        ModParticles.ELECTRICITY.get(),
                                        point.x, point.y, point.z,
                                        drift.x, drift.y, drift.z
                                );
                            }
                        }
                    }
                    // Five extra sparks per tick at random angles, 0.25 to 0.95 from the cage axis
                    // and anywhere from the feet to the top of the box. Their horizontal velocity
                    // (−sin θ, cos θ) × 0.025 is tangent to that circle, so they swirl around the
                    // user while rising at 0.02 to 0.05.
                    for (int i = 0; i < 5; i++) {
                        double theta = entity.getRandom().nextDouble() * Math.PI * 2;
                        double radius = 0.25 + entity.getRandom().nextDouble() * 0.7;
                        double y = entity.getY() + entity.getRandom().nextDouble() * entity.getBbHeight();
                        double px = origin.x + Math.cos(theta) * radius;
                        double pz = origin.z + Math.sin(theta) * radius;
                        double drift = 0.025;
                        double vx = -Math.sin(theta) * drift;
                        double vz = Math.cos(theta) * drift;

                        level.addParticle(
                                ModParticles.ELECTRICITY.get(),
                                px, y, pz,
                                vx, 0.02 + entity.getRandom().nextDouble() * 0.03, vz
                        );
                    }
                },  AnimationEvent.Side.CLIENT)).addEvents(AnimationEvent.InPeriodEvent.create(0.150f, 0.600f, (entitypatch, animation, params) -> {
                    // Server pass from 0.15 to 0.60, covering most of the phases' hit timings.
                    // Each entity the patch reports as actually hit gets 300 to 500 ticks of
                    // electrocute at amplifier 1, one level above the stabs, with the roll made
                    // again for each target.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    if(level instanceof ServerLevel) {
                        LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if(current_entity == null) return;
                        List<LivingEntity> hitEnemies = current_entity.getCurrentlyActuallyHitEntities();

                        for(LivingEntity e : hitEnemies){
                            if(e.isAlive()){
                                e.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 20 * (15 +  entity.getRandom().nextInt(11)), 1, false, false, true));
                            }
                        }
                    }
                }, AnimationEvent.Side.SERVER)));

        // Right-blade strike whose hit timings start at 0.25, carrying 1.25x damage, 2.0x impact
        // and a LONG stun. The events run in this order: a charge from 0.12 to 0.30, the teleport
        // at 0.31, then the discharge from 0.43 to 0.47 with an impact burst at 0.45.
        DISCHARGE_BACKSTAB = builder.nextAccessor("biped/hack_knife/discharge_backstab", accessor -> new BasicAttackAnimation(
                        0.1f, 0.250f, 0.410f, 0.470f, 0.483f, BrezColliders.HACK_KNIFE, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.EVISCERATE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.430F,0.470F,(entitypatch, animation, params) -> {
                    // Client discharge bolts from 0.43 to 0.47: a wider radius of 3.5 and a count
                    // of 10 plus up to 7, both larger than the stabs' values.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    electroStabEffect(entity, level,toolPos.x, toolPos.y, toolPos.z, 3.5F, 10, 7);
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.430F,0.470F,(entitypatch, animation, params) -> {
                    // Server discharge in the same window. The box and damage match the stabs, but
                    // electrocute is applied at amplifier 2 for 300 to 500 ticks.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    float base = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );

                    float radius = 1.5F;
                    AABB box = new AABB(
                            toolPos.x - radius, toolPos.y - radius, toolPos.z - radius,
                            toolPos.x + radius, toolPos.y + radius, toolPos.z + radius
                    );
                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != entity && e.isAlive());
                    for (LivingEntity target_ef : hitEntities) {
                        target_ef.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 20 * (15 +  entity.getRandom().nextInt(11)), 2, false, false, true));
                        target_ef.hurt(entity.damageSources().mobAttack(entity), 2 + base * 0.1f);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.120F, 0.300F, (entitypatch, animation, params) -> {
                    // Client charge between 0.12 and 0.30. toolPos is computed before the client
                    // check, so on the server the lookup happens but nothing is drawn.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.6F),
                            0.5F
                    );
                    if (level.isClientSide) {
                        RandomSource random = entity.getRandom();
                        // Six to nine bolts per tick on a sphere of radius 2.5. The loop bound
                        // calls nextInt on every check, so the count is redrawn as the loop runs
                        // rather than fixed when it starts, but always stays between 6 and 9.
                        int amount = 6;
                        int randamount = 3;
                        double radius = 2.5;
                        double theta2 = 0;
                        double phi2 = 0;
                        double x1 = toolPos.x, y1 = toolPos.y, z1 = toolPos.z;
                        for (int i = 0; i < amount + random.nextInt(randamount + 1); i++) {
                            // θ uniform over the full circle and φ uniform over 0..π put the start
                            // points on the sphere, bunched toward its top and bottom rather than
                            // spread evenly.
                            theta2 = 2.0 * Math.PI * random.nextDouble();
                            phi2 = Math.PI * random.nextDouble();
                            double x = radius * Math.sin(phi2) * Math.cos(theta2);
                            double y = radius * Math.cos(phi2);
                            double z = radius * Math.sin(phi2) * Math.sin(theta2);

                            // Bolts converge from a sphere onto the blade
                            level.addParticle(
                                    new LightningZapParticleOptions(
                                            0.45f, 8f, 1.0f,
                                            0.03f + random.nextFloat() * 0.02f,
                                            0.25f,
                                            0.17f,
                                            0.2f,
                                            0.10f + random.nextFloat() * 0.05f
                                    ),
                                    x1 + x, y1 + y, z1 + z,
                                    x1, y1, z1
                            );
                        }
                    }
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.120F, 0.300F, (entitypatch, animation, params) -> {
                    // Server side of the charge window. The patch must exist before anything is
                    // sent, and the blade point is only computed on a ServerLevel.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();

                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    if (level instanceof ServerLevel serverLevel) {
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                                patch,
                                Armatures.BIPED.get().toolL,
                                new Vec3f(0.0F, 0.0F, -0.6F),
                                0.5F
                        );
                        // Four enchant particles per tick at random spots within the user's box
                        // width and height, followed by one roar particle at the blade.
                        for (int i = 0; i < 4; i++) {
                            double px = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * entity.getBbWidth();
                            double py = entity.getY() + (entity.getRandom().nextDouble() * entity.getBbHeight());
                            double pz = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * entity.getBbWidth();
                            serverLevel.sendParticles(ParticleTypes.ENCHANT, px, py, pz, 1, 0.05, 0.1, 0.05, 0.12);
                        }
                        serverLevel.sendParticles(
                                new RoarParticleOptions(
                                        15, 180 + entity.getRandom().nextInt(40), 190 + entity.getRandom().nextInt(21), 255, 0.2F, 1.5F, -0.5F, 0.1F
                                ),
                                toolPos.x, toolPos.y, toolPos.z,
                                1, 0, 0, 0, 0.01
                        );
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.310F, (livingEntityPatch, staticAnimation, objects) -> {
                    // At 0.31 the zap sound plays at the user's pre-teleport position, then the
                    // teleport is attempted.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.level();
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), EFRModSounds.ELECTRIC_ZAP.get(), SoundSource.NEUTRAL, 1.8f, 1.3f + entity.getRandom().nextFloat() * 0.5f);

                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (level instanceof ServerLevel serverLevel) {

                        // Prefers the patch's current target. Without one, it picks among living
                        // entities in a 64-block cube centred on the user that pass
                        // TargetingConditions.DEFAULT; getNearbyEntities leaves the user out of
                        // that list.
                        LivingEntity target = patch.getTarget();
                        if (target == null) {
                            List<LivingEntity> list = serverLevel.getNearbyEntities(
                                    LivingEntity.class,
                                    TargetingConditions.DEFAULT,
                                    entity,
                                    new AABB(entity.position(), entity.position()).inflate(32));
                            if (!list.isEmpty()) {
                                // Sorted ascending by distanceTo from the user, so index 0 is the
                                // nearest candidate.
                                list.sort(Comparator.comparingDouble(entity::distanceTo));
                                target = list.get(0);
                            }
                        }
                        // With no target at all, the sound has already played but no teleport or
                        // particles follow.
                        if (target == null) {
                            return;
                        }

                        // These arguments place the user 1.4 blocks behind the target along its
                        // horizontal facing, with no sideways or height offset, and set the user's
                        // yaw to its own head yaw plus 180 degrees. The particle burst runs
                        // afterwards, so it appears at the arrival point.
                        teleportAtTarget(entity, target, 180.0F, -1.4D, 0.0D, 0.0D, true);
                        teleportParticle(serverLevel, entity);
                    }
                }, AnimationEvent.Side.SERVER))
                .addEvents(AnimationEvent.InTimeEvent.create(0.450F, (livingEntityPatch, staticAnimation, objects) -> {
                    // At 0.45, inside the 0.43–0.47 discharge window, the impact sound plays and
                    // the same blade burst as the stabs is sent.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.level();
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), EFRModSounds.ELECTRIC_IMPACT.get(), SoundSource.NEUTRAL, 1.8f, 0.8f + entity.getRandom().nextFloat() * 0.3f);
                    if (level instanceof ServerLevel serverLevel) {
                        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                        if (patch == null) return;
                        Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                                patch,
                                Armatures.BIPED.get().toolL,
                                new Vec3f(0.0F, 0.0F, -0.6F),
                                0.5F
                        );
                        serverLevel.sendParticles(
                                new RoarParticleOptions(
                                        15, 130 + entity.getRandom().nextInt(21), 155 + entity.getRandom().nextInt(16), 255, 0.2F, 0.1F, 0.4F, 1.6F
                                ),
                                toolPos.x, toolPos.y, toolPos.z,
                                1, 0, 0, 0, 0.01
                        );
                        serverLevel.sendParticles(
                                ModParticles.ELECTRICITY.get(),
                                toolPos.x, toolPos.y, toolPos.z,
                                12 + entity.getRandom().nextInt(9),
                                0.1, 0.1, 0.1,
                                0.1 + entity.getRandom().nextDouble() * 0.2
                        );

                    }
                }, AnimationEvent.Side.SERVER)));

        // Right-blade whip using a second collider, a HOLD stun, the NO_STUN source tag, the
        // finisher hit sound and the HIT_BLADE particle, with 1.25x damage and 2.0x impact.
        ELECTRO_WHIP = builder.nextAccessor("biped/hack_knife/electro_whip", accessor -> new BasicAttackAnimation(
                        0.1f, 0.12f, 0.23f, 0.283f, 0.32f, BrezColliders.HACK_KNIVES_COL2, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.NO_STUN))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLADE)
                .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                    return 1.0F;
                })
                .addEvents(AnimationEvent.InPeriodEvent.create(0.200F, 0.300F, (entitypatch, animation, params) -> {
                    // Client whip visuals between 0.20 and 0.30. Each hand gets two points on the
                    // same tool joint, with offsets that differ only in z (−0.45 against −3.2).
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                    if (patch == null) return;
                    Vec3 toolPos = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -0.45F),
                            0.5F
                    );
                    Vec3 toolPos2 = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolR,
                            new Vec3f(0.0F, 0.0F, -0.45F),
                            0.5F
                    );
                    Vec3 toolPos3 = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolL,
                            new Vec3f(0.0F, 0.0F, -3.2F),
                            0.5F
                    );
                    Vec3 toolPos4 = EFRParticleUtils.getJointWorldPos(
                            patch,
                            Armatures.BIPED.get().toolR,
                            new Vec3f(0.0F, 0.0F, -3.2F),
                            0.5F
                    );
                    // Four zaps per tick run from the near left point to the far left point; the
                    // next loop repeats this for the right hand with identical options.
                    for (int i = 0; i < 4; i++) {
                        level.addParticle(new LightningZapParticleOptions(
                                        0.4f, 0.8f, 1.0f,
                                        0.035f, 0.25f, 0.17f,
                                        0.25f, 0.1f
                                ),
                                toolPos.x, toolPos.y, toolPos.z, toolPos3.x, toolPos3.y, toolPos3.z);
                    }
                    for (int i = 0; i < 4; i++) {
                        level.addParticle(new LightningZapParticleOptions(
                                        0.4f, 0.8f, 1.0f,
                                        0.035f, 0.25f, 0.17f,
                                        0.25f, 0.1f
                                ),
                                toolPos2.x, toolPos2.y, toolPos2.z, toolPos4.x, toolPos4.y, toolPos4.z);
                    }
                }, AnimationEvent.Side.CLIENT))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.280F,0.320F,(entitypatch, animation, params) -> {
                    // Runs on both sides between 0.28 and 0.32: the server branch applies the
                    // knock-up and the client branch draws an outward burst.
                    LivingEntity entity = entitypatch.getOriginal();
                    Level level = entity.level();
                    float base = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    Vec3 pos = entity.position();
                    // aoe is the look direction flattened to the horizontal and renormalised. When
                    // the user looks straight up or down it is near zero, Vec3.normalize returns
                    // zero, and both the server box and the client burst then centre on the user.
                    Vec3 aoe = entity.getForward().multiply(1, 0, 1).normalize();
                    // The server centre lies 1.6 blocks ahead of the feet along that horizontal
                    // direction.
                    Vec3 center = entity.position().add(aoe.scale(1.6));

                    // hurtEntities, noSounds and noParticles are fixed flags passed to
                    // circleSlamFracture below. count 1 makes the loop run once with i = 0, so
                    // spacing has no effect on the server location.
                    boolean hurtEntities = false;
                    boolean noSounds = false;
                    boolean noParticles = true;
                    int count = 1;
                    double spacing = 2.5;
                    double radius = 2.5;

                    if (level instanceof ServerLevel serverLevel) {
                        for (int i = 0; i < count; i++) {
                            // With i = 0, location is center moved one block down: 1.6 ahead of
                            // the feet and 1 below them.
                            Vec3 location = center.add(aoe.x * (i * spacing), -1.0, aoe.z * (i * spacing));
                            // The box spans ±2.5 horizontally and from 0.5 below to 2.0 above
                            // location, i.e. from 1.5 below the feet to 1.0 above them.
                            AABB box = new AABB(
                                    location.x - radius, location.y - 0.5, location.z - radius,
                                    location.x + radius, location.y + 2.0, location.z + radius
                            );
                            List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != entity && e.isAlive());
                            for (LivingEntity target_ef : hitEntities) {
                                // Each target gets 30 ticks of slow falling, 15 to 25 seconds of
                                // electrocute and 2 plus 10% attack damage. It also gets an upward
                                // boost of 0.75 plus a Gaussian term with spread 0.2, added to its
                                // current motion.
                                target_ef.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 30, 0, false, false, true));
                                target_ef.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_ELECTROCUTE.get(), 20 * (15 +  entity.getRandom().nextInt(11)), 0, false, false, true));
                                target_ef.hurt(entity.damageSources().mobAttack(entity), 2 + base * 0.1f);
                                target_ef.setDeltaMovement(target_ef.getDeltaMovement().add(0, 0.75 + level.random.nextGaussian() * 0.2, 0));
                                // Targets without a patch skip the 0.9 HOLD stun and the two flags
                                // below. Setting hurtMarked makes the server send the changed
                                // velocity to clients, so the knock-up shows at once.
                                LivingEntityPatch<?> targetPatch = EpicFightCapabilities.getEntityPatch(target_ef, LivingEntityPatch.class);
                                if (targetPatch == null) continue;
                                targetPatch.applyStun(StunType.HOLD, 0.9f);
                                target_ef.hasImpulse = true;
                                target_ef.hurtMarked = true;
                            }
                            // Called once per location after the damage loop, with the fixed flags
                            // above; the loop has already applied damage and effects on its own.
                            LevelUtil.circleSlamFracture(entity, level, location, radius, noSounds, noParticles, hurtEntities);
                            // 28 electricity particles, each sent with count 1 into a 0.5-wide
                            // patch 1.1 above location. With a non-zero count, the three values
                            // named vx, vy and vz act as random position spread rather than
                            // motion, and the last argument (0.3 to 0.5) sets the particles'
                            // speed.
                            for (int p = 0; p < 28; p++) {
                                double px = location.x + (level.random.nextDouble() - 0.5) * 0.5;
                                double py = location.y + 1.1;
                                double pz = location.z + (level.random.nextDouble() - 0.5) * 0.5;

                                double vx = 0.075;
                                double vy = 0.8 + level.random.nextDouble() * 0.15;
                                double vz = 0.075;

                                serverLevel.sendParticles(ModParticles.ELECTRICITY.get(),
                                        px, py, pz, 1, vx, vy, vz, 0.30 + entity.getRandom().nextDouble() * 0.20);
                            }
                            // One roar particle at the same height as the sparks, 1.1 above
                            // location, with no spread.
                            serverLevel.sendParticles(
                                    new RoarParticleOptions(
                                            15, 170 + entity.getRandom().nextInt(21), 200 + entity.getRandom().nextInt(16), 255, 0.2F, 0.1F, 1.0F, 5.2F
                                    ),
                                    location.x, location.y + 1.1, location.z,
                                    1, 0, 0, 0, 0.01
                            );
                        }
                    } else {
                        //PARTICLE
                        Vec3 location = pos.add(aoe.x * (1 * spacing), -1.0, aoe.z * (1 * spacing));
                        // The client burst centres on location from the line above, 2.5 blocks
                        // ahead (spacing × 1) instead of the server's 1.6, and one block down. The
                        // bolts start 1.1 above that point.
                        RandomSource random = entity.getRandom();
                        // The sphere radius, 4.5 to 6.0, is picked once per tick. Between 25 and
                        // 40 bolts, with the bound redrawn on each check, fan outward from the
                        // centre to points on that sphere.
                        double radius2 = 4.5 + random.nextDouble() * 1.5;
                        for (int f = 0; f < 25 + random.nextInt(16); f++) {
                            double theta2 = 2.0 * Math.PI * random.nextDouble();
                            double phi2 = Math.PI * random.nextDouble();
                            double x1 = location.x, y1 = location.y+ 1.1, z1 = location.z;
                            double x = radius2 * Math.sin(phi2) * Math.cos(theta2);
                            double y = radius2 * Math.cos(phi2);
                            double z = radius2 * Math.sin(phi2) * Math.sin(theta2);
                            level.addParticle(new LightningZapParticleOptions(
                                            0.35f + random.nextFloat() * 0.10f,
                                            0.60f + random.nextFloat() * 0.15f,
                                            1.0f,
                                            0.10f + random.nextFloat() * 0.10f,
                                            0.25f,
                                            0.20f,
                                            0.25f,
                                            0.20f + random.nextFloat() * 0.15f
                                    ),
                                    x1, y1, z1,
                                    x1 + x, y1 + y, z1 + z
                            );
                        }
                    }
                }, AnimationEvent.Side.BOTH))
                .addEvents(AnimationEvent.InTimeEvent.create(0.300F, (livingEntityPatch, staticAnimation, objects) -> {
                    // At 0.30, inside the 0.28–0.32 window, the impact sound plays and a
                    // ScreenShakeEntity is created at the user's position with the given settings.
                    LivingEntity entity = livingEntityPatch.getOriginal();
                    Level level = entity.level();
                    level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), EFRModSounds.ELECTRIC_IMPACT.get(), SoundSource.NEUTRAL, 1.8f, 0.8f + entity.getRandom().nextFloat() * 0.3f);
                    ScreenShakeEntity.create(level, entity.position(), 9.0f, 0.1f, 5, 9);
                }, AnimationEvent.Side.SERVER)));
         }

    /**
     * Draws bolts from (x, y, z) out to random points on a sphere of the given radius, but only in
     * a client level; on the server it does nothing. The loop condition redraws nextInt(randamount
     * + 1) on every check, so the count lies between amount and amount + randamount. Two option
     * arguments are randomised per bolt.
     */
    private static void electroStabEffect(LivingEntity entity, Level level, double x, double y, double z, float radius, int amount, int randamount) {
        if (level.isClientSide) {
            RandomSource  random = entity.getRandom();
            double x1 = x, y1 = y, z1 = z;
            for (int i = 0; i < amount + random.nextInt(randamount + 1); i++) {
                double theta2 = 2.0 * Math.PI * random.nextDouble();
                double phi2 = Math.PI * random.nextDouble();
                double x2 = radius * Math.sin(phi2) * Math.cos(theta2);
                double y2 = radius * Math.cos(phi2);
                double z2 = radius * Math.sin(phi2) * Math.sin(theta2);

                level.addParticle(
                        new LightningZapParticleOptions(
                                0.35f, 0.60f, 1.0f,
                                0.05f + random.nextFloat() * 0.10f,
                                0.25f,
                                0.17f,
                                0.25f,
                                0.20f + random.nextFloat() * 0.15f
                        ),
                        x1, y1, z1,
                        x1 + x2, y1 + y2, z1 + z2
                );
            }
        }
    }
    /**
     * Offsets are measured in the target's frame: zAdd along its horizontal look direction
     * (negative means behind it), xAdd along the horizontal perpendicular, and yAdd straight up.
     * Example: a target at (10, 64, 10) facing +z with zAdd −1.4 gives (10, 64, 8.6).
     */
    public static void teleportAtTarget(LivingEntity instance, LivingEntity target, float yawAdd, double zAdd, double xAdd, double yAdd, boolean rotateTowardTarget) {
        // If the target looks straight up or down, the flattened vector is near zero and normalize
        // returns zero, so zAdd and xAdd have no effect and the user lands on the target's
        // position plus yAdd.
        Vec3 targetFacing = target.getLookAngle().multiply(1, 0, 1).normalize();
        Vec3 perpendicular = new Vec3(-targetFacing.z, 0.0D, targetFacing.x);
        Vec3 opponentPos = target.position().add(targetFacing.scale(zAdd)).add(perpendicular.scale(xAdd)).add(0.0D, yAdd, 0.0D);
        // In this branch the yaw becomes the user's own head yaw plus yawAdd, not a direction
        // toward the target, and the pitch comes from getViewXRot. The move only happens when the
        // user is in a ServerLevel and passes RelativeMovement.f_263752_. The other branch moves
        // the user without changing rotation.
        if (rotateTowardTarget) {
            if (instance.level() instanceof ServerLevel level) {
                instance.teleportTo(level, opponentPos.x, opponentPos.y, opponentPos.z, RelativeMovement.f_263752_, (instance.yHeadRot + yawAdd), instance.getViewXRot(1.0F));
            }
        } else {
            instance.teleportTo(opponentPos.x, opponentPos.y, opponentPos.z);
        }
    }

    /**
     * Sends 30 electricity particles around the entity's current position, using Math.random for
     * placement and the entity's random source for speed. It then sends one white afterimage at
     * the feet. Because DISCHARGE_BACKSTAB calls it right after teleportAtTarget, the particles
     * mark the destination.
     */
    private static void teleportParticle(ServerLevel level, LivingEntity entity) {
        for (int j = 0; j < 30; j++) {
            double spreadXZ = 0.75;
            // Placement spreads ±0.375 horizontally and ±0.425 vertically around half the box
            // height; with count 1, the later 0.2, 0.5 and 0.2 values add a further random
            // position spread.
            double px = entity.getX() + (Math.random() - 0.5) * spreadXZ;
            double py = entity.getY() + entity.getBbHeight() * 0.5 + (Math.random()  - 0.5) * 0.85;
            double pz = entity.getZ() + (Math.random() - 0.5) * spreadXZ;

            level.sendParticles(
                    ModParticles.ELECTRICITY.get(),
                    px, py, pz,      // spawn position
                    1,               // amount
                    0.2, 0.5, 0.2,       // offset spread
                    0.30 + entity.getRandom().nextDouble() * 0.3F             // speed
            );
        }

        // Afterimage of the entity; its id is passed through the motion arguments
        level.sendParticles(
                EpicFightParticles.WHITE_AFTERIMAGE.get(),        // particle type
                entity.getX(),              // origin X
                entity.getY(),              // origin Y
                entity.getZ(),              // origin Z
                1,                          // count
                entity.getId(),
                1.0,
                1.0,
                entity.getId()
        );
   }


}
