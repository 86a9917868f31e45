/*
 * Defines the spear's Epic Fight attack animations and the timed gameplay and particle events
 * attached to them. build receives the animation builder and assigns each static accessor with
 * timing marks, a collider on the toolR joint, damage and impact multipliers, a stun type and a
 * play speed, then adds in-time or in-period events tagged for the server or the client. Server
 * events stun, damage, pull or launch entities found in boxes, spawn spear projectiles, tornadoes
 * and a storm entity, recall spears, and bracket each spear throw with a SyncDraupnirSHiddenPacket
 * carrying true and then false. Client events draw particles and, for the local player, choose the
 * next animation from a held key. The private helpers place particles relative to body yaw or
 * scatter them in swirls, and knockbackForce pushes nearby living entities away from a caster.
 */
package com.dorlatix.brezseries.gameasset.animations.weapons;

import com.dorlatix.brezseries.client.particle.DustParticle;
import com.dorlatix.brezseries.client.particle.options.DustParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RingParticleOptions;
import com.dorlatix.brezseries.client.particle.options.RoarParticleOptions;
import com.dorlatix.brezseries.client.particle.options.StormParticleOptions;
import com.dorlatix.brezseries.common.entity.effect.DraupnirFingerStormEntity;
import com.dorlatix.brezseries.common.entity.effect.DraupnirTornadoEntity;
import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
import com.dorlatix.brezseries.common.util.EFRParticleUtils;
import com.dorlatix.brezseries.gameasset.BrezColliders;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.init.EFRModSounds;
import com.dorlatix.brezseries.init.ModParticles;
import com.dorlatix.brezseries.network.EFRNetworkHandler;
import com.dorlatix.brezseries.network.client.SyncDraupnirSHiddenPacket;
import com.p1nero.invincible.client.InvincibleKeyMappings;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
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
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.utils.LevelUtil;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

/**
 * Holds only static state: one accessor field per move, assigned by build, plus static helpers
 * used by the events. The fields stay null until build runs. Events read the fields when they fire
 * rather than when they are registered, so SPEAR_THROW can refer to SPEAR_DRILL and
 * GALE_FORCE_START to GALE_FORCE_LOOP even though those are assigned later in build.
 */
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class DraupnirSpearAnims {
    /**
     * Light chain accessors. The damage multipliers are 0.65, 0.70, 0.50, 0.80 and 1.40 in order.
     * The third step trades damage for a 1.75 impact and a long stun, and the fifth has both the
     * highest damage and a 4.0 impact.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A3;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A4;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> LIGHT_A5;

    /**
     * Heavy chain accessors, all on the top collider, with damage 1.0, 1.0 and 1.2 and impact 1.6,
     * 1.75 and 3.5. HEAVY_A1 and HEAVY_A3 set the big whoosh swing sound; HEAVY_A2 keeps the
     * default.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HEAVY_A3;
    /**
     * Lunge whose playback speed is computed on each call. While airborne it can move the entity
     * downward; see its play speed function in build.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> HOPLITE_LUNGE;

    /**
     * Accessors for five single-strike moves. GENERAL_DECEPTION also fires a server area launch
     * and a client particle fan at animation time 0.35.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PHALANX_BREAKER_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> PHALANX_BREAKER_2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GENERAL_ADVANCE_1;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GENERAL_ADVANCE_2;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GENERAL_DECEPTION;

    /**
     * RISING_WIND spawns a tornado and launches targets. SPEAR_THROW and SPEAR_DRILL spawn spear
     * projectiles. DRAUPNIR_CALL switches the caster's existing spears into state 4.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> RISING_WIND;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> SPEAR_THROW;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> SPEAR_DRILL;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> DRAUPNIR_CALL;

    /**
     * Three-part hold move. GALE_FORCE_START is an ActionAnimation with no collider, and it stops
     * itself if the second key is not held at 0.20. GALE_FORCE_LOOP replays itself while the key
     * stays down and plays GALE_FORCE_RELEASE once the key is let go.
     */
    public static AnimationManager.AnimationAccessor<ActionAnimation> GALE_FORCE_START;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GALE_FORCE_LOOP;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> GALE_FORCE_RELEASE;

    /**
     * Large area moves. WHISPER_OF_THE_WORLD repeatedly stuns and pushes away nearby entities and
     * then launches those it hit. THE_FINGER_OF_RUIN strikes in ten phases and spawns a storm
     * entity. VINDSVALR_WINDSTORM spawns six tornadoes. AOTA fires a spear from the hand.
     */
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> WHISPER_OF_THE_WORLD;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> THE_FINGER_OF_RUIN;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> VINDSVALR_WINDSTORM;
    public static AnimationManager.AnimationAccessor<BasicAttackAnimation> AOTA;

    /**
     * Each nextAccessor call gets a path under biped/draupnir_spear and a lambda that builds the
     * animation. The returned accessor is what the chained events below use when they play a
     * follow-up animation.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        // Local alias for the humanoid armature. Every attack collider in this method is attached
        // to its toolR joint.
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;

        // The five floats are the animation's timing marks in ascending order, followed by the
        // top-of-spear collider bound to toolR. The play speed function returns 1.15 no matter
        // what speed argument it receives, so incoming speed changes do not reach this move. The
        // other fixed-speed moves below work the same way with their own constants.
        LIGHT_A1 = builder.nextAccessor("biped/draupnir_spear/light_a1", accessor ->
                new BasicAttackAnimation(0.10F, 0.150F, 0.220F, 0.325F, 0.33F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.65F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.1F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)
        );
        // Second light step: slightly faster at 1.175, with a short stun instead of a hold.
        LIGHT_A2 = builder.nextAccessor("biped/draupnir_spear/light_a2", accessor ->
                new BasicAttackAnimation(0.10F, 0.120F, 0.280F, 0.370F, 0.383F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.70F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.15F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.175F)
        );
        // Third light step uses the full-length collider and replaces the hit sound and hit
        // particle with the hard blunt variants.
        LIGHT_A3 = builder.nextAccessor("biped/draupnir_spear/light_a3", accessor ->
                new BasicAttackAnimation(0.10F, 0.150F, 0.330F, 0.420F, 0.45F, BrezColliders.DRAUPNIR_SPEAR_FULL, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.75F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT_HARD.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.2F)
        );
        // Fourth step uses the bottom collider, pairing 0.80 damage with double impact and blunt
        // hit effects.
        LIGHT_A4 = builder.nextAccessor("biped/draupnir_spear/light_a4", accessor ->
                new BasicAttackAnimation(0.10F, 0.120F, 0.300F, 0.395F, 0.40F, BrezColliders.DRAUPNIR_SPEAR_BOTTOM, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.80F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT_HARD.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)
        );
        // Chain finisher: the highest light damage, 1.40, and impact 4.0 with a long stun.
        LIGHT_A5 = builder.nextAccessor("biped/draupnir_spear/light_a5", accessor ->
                new BasicAttackAnimation(0.10F, 0.150F, 0.300F, 0.383F, 0.417F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.40F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(4.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)
        );

        // Heavy steps run at 1.1 to 1.15 playback, and their last timing marks fall between 0.5
        // and 0.583, later than in any light step.
        HEAVY_A1 = builder.nextAccessor("biped/draupnir_spear/heavy_a1", accessor ->
                new BasicAttackAnimation(0.10F, 0.2F, 0.360F, 0.483F, 0.500F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.60F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)
        );
        // Same damage as HEAVY_A1 but a short stun and slightly more impact.
        HEAVY_A2 = builder.nextAccessor("biped/draupnir_spear/heavy_a2", accessor ->
                new BasicAttackAnimation(0.10F, 0.200F, 0.380F, 0.510F, 0.550F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.75F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)
        );
        // Heavy finisher with 1.2 damage and the largest heavy impact, 3.5.
        HEAVY_A3 = builder.nextAccessor("biped/draupnir_spear/heavy_a3", accessor ->
                new BasicAttackAnimation(0.10F, 0.250F, 0.460F, 0.567F, 0.583F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.20F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(3.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)
        );

        // TRACE_TARGET_LOCATION_ROTATION is used both at the start and on every tick, and with
        // vertical movement enabled the root motion can follow the target in height as well.
        // NO_GRAVITY_TIME turns gravity off from animation time 0.0 to 0.5, and the move is not
        // cancelable.
        HOPLITE_LUNGE = builder.nextAccessor("biped/draupnir_spear/hoplite_lunge", accessor ->
                new BasicAttackAnimation(0.10F, 0.160F, 0.330F, 0.420F, 0.450F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.20F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.75F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_ON_LINK, false)
                        .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                        .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                        .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                        .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, MoveCoordFunctions.TRACE_TARGET_LOCATION_ROTATION)
                        .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 0.5F))
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entitypatch, speed, prevElapsedTime, elapsedTime) -> {
                            // check if is in the frame
                            if (elapsedTime >= 0.25F && elapsedTime < 0.42F) {
                                // Extra work happens only between animation time 0.25 and 0.42,
                                // judged by the fifth lambda argument. Everywhere else the
                                // incoming speed passes through unchanged.
                                LivingEntity entity = entitypatch.getOriginal();
                                Level level = entity.level();

                                // is it actually flying
                                float x = (float) entity.getX();
                                // The coordinates become floats before the block position is
                                // built, so the scan below works on the floored block column under
                                // the entity.
                                float y = (float)entity.getY();
                                float z = (float)entity.getZ();
                                BlockState blockstate = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));

                                // Steps y down one block at a time through air and bush blocks
                                // until it meets anything else. Void air is left out of the loop
                                // condition, and the level returns void air below the world, so
                                // the scan stops there instead of descending without end.
                                while((blockstate.getBlock() instanceof BushBlock || blockstate.isAir()) && !blockstate.is(Blocks.VOID_AIR)) {
                                    y -= 1;
                                    blockstate = level.getBlockState(new BlockPos.MutableBlockPos(x, y, z));
                                }

                                // Gap between the feet and the top of the block that was found,
                                // minus one for the block itself. Example: feet at y 67.0 above a
                                // solid block at 63 give |67 - 63| - 1 = 3. Standing on that
                                // block, with feet at 64.0, the block at 64 is air, the scan
                                // reaches 63 and the result is 0, so a grounded entity keeps
                                // normal speed.
                                float fallHeight = (float)Math.max(Math.abs(entity.getY() - y) - 1.0, 0.0);

                                // Displacement applied on each airborne call: 0.70 down and 0.25
                                // horizontally, turned below to follow the body's yaw.
                                Vec3f travelVector = new Vec3f(0.25F, -0.70F, 0.0F);
                                // Rotation about the Y axis by the negated body yaw plus 90
                                // degrees, applied in place to the travel vector, so the
                                // horizontal 0.25 follows the way the body is turned.
                                OpenMatrix4f rotation = new OpenMatrix4f().rotate((float)(-Math.toRadians((double)(entity.yBodyRot + 90.0F))), new Vec3f(0.0F, 1.0F, 0.0F));
                                OpenMatrix4f.transform3v(rotation, travelVector, travelVector);
                                // One-block cube around the entity's position. Any other entity
                                // inside it cancels the glide for this call, so the lunge stops
                                // drifting once it reaches someone.
                                AABB box = AABB.ofSize(entity.position(), 1.0D, 1.0D, 1.0D);
                                List<Entity> intersect = level.getEntities(entity, box);
                                // Both conditions must hold: more than a quarter block of air
                                // below and no entity in the cube. Then the entity is moved by the
                                // travel vector and playback drops to 0.12, so the animation
                                // lingers inside the window and the descent repeats on the
                                // following calls.
                                if (fallHeight > 0.25F && intersect.isEmpty()) {
                                    entity.move(MoverType.SELF, travelVector.toDoubleVector());
                                    return 0.12F; // slow playback while airborne
                                }
                                // Grounded or blocked: unlike the constant-speed moves, this
                                // passes the incoming speed through.
                                return 1.0F * speed;
                            } else {
                                return 1.0F * speed;
                            }
                        })
        );

        // The FALL stun type and a blade-rush finisher hit sound, with 1.10 damage and 3.0 impact.
        PHALANX_BREAKER_1 = builder.nextAccessor("biped/draupnir_spear/phalanx_breaker_1", accessor ->
                new BasicAttackAnimation(0.10F, 0.250F, 0.450F, 0.550F, 0.583F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.10F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(3.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLADE_RUSH_FINISHER.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)
        );
        // Bottom-collider strike with only 0.70 damage but impact 4.0, a long stun and blunt hit
        // effects.
        PHALANX_BREAKER_2 = builder.nextAccessor("biped/draupnir_spear/phalanx_breaker_2", accessor ->
                new BasicAttackAnimation(0.10F, 0.100F, 0.230F, 0.330F, 0.360F, BrezColliders.DRAUPNIR_SPEAR_BOTTOM, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.70F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(4.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)
        );
        // Like PHALANX_BREAKER_2 it pairs low damage (0.60) with impact 4.0, but it holds the
        // target instead of giving a long stun.
        GENERAL_ADVANCE_1 = builder.nextAccessor("biped/draupnir_spear/general_advance_1", accessor ->
                new BasicAttackAnimation(0.10F, 0.150F, 0.367F, 0.430F, 0.450F, BrezColliders.DRAUPNIR_SPEAR_BOTTOM, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.60F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(4.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT_HARD.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)
        );
        // Timing marks 0.10, 0.12, 0.23 and 0.28 after the 0.10 first value, so the strike comes
        // quickly. It deals 1.20 damage with the plain blade hit and whoosh sounds.
        GENERAL_ADVANCE_2 = builder.nextAccessor("biped/draupnir_spear/general_advance_2", accessor ->
                new BasicAttackAnimation(0.10F, 0.100F, 0.120F, 0.230F, 0.280F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.20F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(3.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_HIT.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.05F)
        );
        // Two events fire at animation time 0.35: a server one that fractures the ground and
        // launches nearby entities, and a client one that sprays a particle fan in front of the
        // caster.
        GENERAL_DECEPTION = builder.nextAccessor("biped/draupnir_spear/general_deception", accessor ->
                new BasicAttackAnimation(0.10F, 0.170F, 0.300F, 0.400F, 0.417F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.85F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(4.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLADE_RUSH_FINISHER.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)
                        .addEvents(AnimationEvent.InTimeEvent.create(0.350F, (livingEntityPatch, staticAnimation, objects) -> {
                                    // Server half of the 0.35 event: every change below to blocks,
                                    // health and velocity is made here.
                                    LivingEntity living = livingEntityPatch.getOriginal();
                                    Level level = living.level();

                                    Vec3 pos = living.position();
                                    // dir is normalized before its vertical part is dropped, so
                                    // looking down shortens the horizontal 0.80 offset. The
                                    // fracture center sits that far ahead and one block below the
                                    // feet.
                                    Vec3 dir = living.getViewVector(1.0F).normalize().scale(0.80D);
                                    Vec3 target = pos.add(dir.x, -1.0D, dir.z);

                                    // Fractures the ground within radius 1.25 of the point
                                    // computed above.
                                    LevelUtil.circleSlamFracture(living, living.level(), target, 1.25D, false, true, false);

                                    // Attack damage attribute, read once and reused for every
                                    // target's hit below.
                                    float base = (float) living.getAttributeValue(Attributes.ATTACK_DAMAGE);
                                    // Screen shake centered on the caster; RISING_WIND uses the
                                    // same arguments.
                                    ScreenShakeEntity.create(level, living.position(), 4.0f, 0.1f, 3, 6);

                                    // Horizontal facing: getForward with y zeroed and
                                    // renormalized, so pitch does not move the box center.
                                    Vec3 front = living.getForward().multiply(1, 0, 1).normalize();
                                    Vec3 center = living.position().add(front.scale(1.2D));

                                    // Box 5 wide, 5 deep and 1.25 tall, centered 1.2 blocks ahead.
                                    // With the caster's feet at y 64 it spans y 63.5 to 64.75.
                                    AABB box = new AABB(
                                            center.x - 2.5D,
                                            center.y - 0.5D,
                                            center.z - 2.5D,
                                            center.x + 2.5D,
                                            center.y + 0.75D,
                                            center.z + 2.5D
                                    );

                                    // The predicate excludes the caster and anything that is not
                                    // alive.
                                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != living && e.isAlive());
                                    for (LivingEntity target_ef : hitEntities) {
                                        Vec3 motion = target_ef.getDeltaMovement();
                                        // dir2 points from the caster to the target. If both stand
                                        // on the same spot, normalize returns the zero vector and
                                        // the target gets no outward push.
                                        Vec3 dir2 = target_ef.position().subtract(living.position()).normalize();
                                        LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(target_ef, LivingEntityPatch.class);
                                        // Entities without an Epic Fight patch are skipped before
                                        // anything happens to them, so they receive neither the
                                        // stun nor the damage from this event.
                                        if (patchTarget == null) continue;

                                        patchTarget.applyStun(StunType.HOLD, 0.8F);
                                        // Direct mob-attack damage of 40 percent of attack damage,
                                        // separate from the animation's collider hit. With attack
                                        // damage 10 the target takes 4.
                                        target_ef.hurt(level.damageSources().mobAttack(living), base * 0.4f);
                                        // Keeps the existing horizontal motion, adds 0.3 away from
                                        // the caster, and replaces the vertical speed with 0.60 to
                                        // 0.75. Slow falling for 25 ticks follows, so the lift
                                        // lasts.
                                        target_ef.setDeltaMovement(new Vec3(motion.x + dir2.x * 0.3D, 0.60D + living.getRandom().nextDouble() * 0.15D, motion.z + dir2.z * 0.3D));
                                        target_ef.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 25, 0, false, false, true));
                                        // Flags the velocity change so that the server sends it to
                                        // clients.
                                        target_ef.hurtMarked = true;
                                        target_ef.hasImpulse = true;
                                    }
                                }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InTimeEvent.create(0.350F, (livingEntityPatch, staticAnimation, objects) -> {
                            // Client half of the 0.35 event: only visuals, built from the client's
                            // copy of the caster.
                            LivingEntity living = livingEntityPatch.getOriginal();

                            Level level = living.level();
                            Vec3 forward = living.getLookAngle().normalize();
                            Vec3 horizontalForward = new Vec3(forward.x, 0.0D, forward.z).normalize();
                            Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
                            // Horizontal forward crossed with world up gives a horizontal vector
                            // at right angles to the facing.
                            Vec3 right = horizontalForward.cross(up).normalize();
                            RandomSource random = living.getRandom();

                            Vec3 origin = living.position().add(0.0D, 0.075D, 0.0D);
                            // A 75-degree fan, so each particle's angle lies within 37.5 degrees
                            // either side of forward.
                            double fanAngle = Math.toRadians(75.0D);
                            double maxDistance = 4.5D;
                            // 24 to 35 particles per firing, since nextInt(12) yields 0 to 11.
                            int particleCount = 24 + random.nextInt(12);

                            for (int i = 0; i < particleCount; i++) {
                                double angle = (random.nextDouble() - 0.5D) * fanAngle;
                                // cos and sin of the angle blend forward and right into a unit
                                // direction. At angle 0 it points straight forward; at 37.5
                                // degrees it is about 0.79 forward and 0.61 to the side.
                                Vec3 direction = horizontalForward.scale(Math.cos(angle))
                                        .add(right.scale(Math.sin(angle)))
                                        .normalize();
                                // Spawn distance is 0.5 to 5.0 along that direction, and the
                                // height below is 0 to 0.65 above the slightly raised origin.
                                double distance = 0.5D + random.nextDouble() * maxDistance;
                                double height = random.nextDouble() * 0.65D;
                                Vec3 pos = origin.add(direction.scale(distance)).add(0.0D, height, 0.0D);
                                // Outward speed of 0.12 to 0.22 along the direction, plus an
                                // upward drift of 0.03 to 0.12.
                                double speed = 0.12D + random.nextDouble() * 0.10D;
                                double vx = direction.x * speed;
                                double vz = direction.z * speed;
                                double vy = 0.03D + random.nextDouble() * 0.09D;
                                Vec3 velocity = new Vec3(vx, vy, vz);

                                // Each point gets an end-rod particle at full velocity and a dust
                                // particle at half velocity, so the dust falls behind the rods.
                                level.addParticle(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, velocity.x, velocity.y, velocity.z);
                                level.addParticle(new DustParticleOptions(1.0F, 0.98F, 0.91F + random.nextFloat() * 0.07F, 0.015F + random.nextFloat() * 0.015F, DustParticle.PhysicsType.CONSTANT), pos.x, pos.y, pos.z, velocity.x * 0.5D, velocity.y * 0.5D, velocity.z * 0.5D);
                            }
                        }, AnimationEvent.Side.CLIENT))
        );

        // Same ground-slam pattern as GENERAL_DECEPTION, at animation time 0.28 instead, with a
        // tornado entity added and lighter launches.
        RISING_WIND = builder.nextAccessor("biped/draupnir_spear/rising_wind", accessor ->
                new BasicAttackAnimation(0.10F, 0.150F, 0.260F, 0.330F, 0.350F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.85F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.280F, (livingEntityPatch, staticAnimation, objects) -> {
                                    LivingEntity living = livingEntityPatch.getOriginal();
                                    Level level = living.level();

                                    Vec3 pos = living.position();
                                    // The fracture point is 1.20 ahead instead of 0.80, and it
                                    // also shrinks horizontally when the caster looks up or down.
                                    Vec3 dir = living.getViewVector(1.0F).normalize().scale(1.20D);
                                    Vec3 target = pos.add(dir.x, -1.0D, dir.z);

                                    LevelUtil.circleSlamFracture(living, living.level(), target, 1.25D, false, true, false);

                                    float base = (float) living.getAttributeValue(Attributes.ATTACK_DAMAGE);
                                    ScreenShakeEntity.create(level, living.position(), 4.0f, 0.1f, 3, 6);

                                    Vec3 front = living.getForward().multiply(1, 0, 1).normalize();
                                    Vec3 center = living.position().add(front.scale(1.2D));
                                    // center anchors the hit box 1.2 ahead; center2, 1.85 ahead,
                                    // is where the tornado appears.
                                    Vec3 center2 = living.position().add(front.scale(1.85D));

                                    // Tornado yaw in radians is the caster's yaw plus 90 degrees,
                                    // so yaw 0 becomes π/2.
                                    float yawRadians = (float) Math.toRadians(90F + living.getYRot());

                                    // The tornado receives the caster, 60, and 3.5 plus one tenth
                                    // of attack damage; attack damage 10 gives 4.5. It is added to
                                    // the level before the hit loop runs.
                                    DraupnirTornadoEntity tornado = new DraupnirTornadoEntity(level,
                                            center2.x, center2.y, center2.z,
                                            yawRadians,
                                            living,
                                            60,
                                            3.5F + base * 0.1F
                                    );
                                    tornado.setOwner(living);
                                    level.addFreshEntity(tornado);

                                    AABB box = new AABB(
                                            center.x - 2.5D,
                                            center.y - 0.5D,
                                            center.z - 2.5D,
                                            center.x + 2.5D,
                                            center.y + 0.75D,
                                            center.z + 2.5D
                                    );

                                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != living && e.isAlive());
                                    for (LivingEntity target_ef : hitEntities) {
                                        Vec3 motion = target_ef.getDeltaMovement();
                                        Vec3 dir2 = target_ef.position().subtract(living.position()).normalize();
                                        LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(target_ef, LivingEntityPatch.class);
                                        if (patchTarget == null) continue;

                                        patchTarget.applyStun(StunType.HOLD, 0.8F);
                                        target_ef.hurt(level.damageSources().mobAttack(living), base * 0.4f);
                                        // Half of GENERAL_DECEPTION's outward push (0.15) and a
                                        // lower lift of 0.35 to 0.50.
                                        target_ef.setDeltaMovement(new Vec3(motion.x + dir2.x * 0.15D, 0.35D + living.getRandom().nextDouble() * 0.15D, motion.z + dir2.z * 0.15D));
                                        target_ef.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 25, 0, false, false, true));
                                        target_ef.hurtMarked = true;
                                        target_ef.hasImpulse = true;
                                    }
                                }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InTimeEvent.create(0.280F, (livingEntityPatch, staticAnimation, objects) -> {
                            // The same particle fan as GENERAL_DECEPTION's client event, fired at
                            // 0.28.
                            LivingEntity living = livingEntityPatch.getOriginal();

                            Level level = living.level();
                            Vec3 forward = living.getLookAngle().normalize();
                            Vec3 horizontalForward = new Vec3(forward.x, 0.0D, forward.z).normalize();
                            Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
                            Vec3 right = horizontalForward.cross(up).normalize();
                            RandomSource random = living.getRandom();

                            Vec3 origin = living.position().add(0.0D, 0.075D, 0.0D);
                            double fanAngle = Math.toRadians(75.0D);
                            double maxDistance = 4.5D;
                            int particleCount = 24 + random.nextInt(12);

                            for (int i = 0; i < particleCount; i++) {
                                double angle = (random.nextDouble() - 0.5D) * fanAngle;
                                Vec3 direction = horizontalForward.scale(Math.cos(angle))
                                        .add(right.scale(Math.sin(angle)))
                                        .normalize();
                                double distance = 0.5D + random.nextDouble() * maxDistance;
                                double height = random.nextDouble() * 0.65D;
                                Vec3 pos = origin.add(direction.scale(distance)).add(0.0D, height, 0.0D);
                                double speed = 0.12D + random.nextDouble() * 0.10D;
                                double vx = direction.x * speed;
                                double vz = direction.z * speed;
                                double vy = 0.03D + random.nextDouble() * 0.09D;
                                Vec3 velocity = new Vec3(vx, vy, vz);

                                level.addParticle(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, velocity.x, velocity.y, velocity.z);
                                level.addParticle(new DustParticleOptions(1.0F, 0.98F, 0.91F + random.nextFloat() * 0.07F, 0.015F + random.nextFloat() * 0.015F, DustParticle.PhysicsType.CONSTANT), pos.x, pos.y, pos.z, velocity.x * 0.5D, velocity.y * 0.5D, velocity.z * 0.5D);
                            }
                        }, AnimationEvent.Side.CLIENT))
        );

        // The collider deals only 0.10 damage; the main effect is a spear projectile spawned at
        // 0.28. The caster's spear is marked hidden from 0.28 to 0.44 by a pair of packets.
        SPEAR_THROW = builder.nextAccessor("biped/draupnir_spear/spear_throw", accessor -> 
                new BasicAttackAnimation(0.10F, 0.150F, 0.250F, 0.340F, 0.550F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.10F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.25F)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.16F, (livingEntityPatch, staticAnimation, objects) -> {
                                    // Reads the first key's live state on the client at animation
                                    // time 0.16, before the server throw at 0.28. If the key is
                                    // held, the local player switches to SPEAR_DRILL.
                                    boolean isHolding = InvincibleKeyMappings.KEY1.isDown();

                                    if (livingEntityPatch != null && livingEntityPatch.getOriginal() != null) {
                                        // Only a LocalPlayerPatch can take this branch, so other
                                        // players and mobs playing this animation do not switch.
                                        if (livingEntityPatch instanceof LocalPlayerPatch playerPatch) {
                                            if (isHolding) {
                                                // The synchronized call plays SPEAR_DRILL on the
                                                // client and sends the change to the server as well.
                                                playerPatch.playAnimationSynchronized(SPEAR_DRILL, 0);
                                            }
                                        }
                                    }
                                }, AnimationEvent.Side.CLIENT)
                        )

                        .addEvents(AnimationEvent.InTimeEvent.create(0.280F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            // The projectile is created and added only on the server level.
                            if (!(level instanceof ServerLevel server)) return;

                            float damage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            // Projectile damage is 40 percent of attack damage. The last
                            // constructor argument is 2 here, 5 for SPEAR_DRILL and 7 for AOTA.
                            DraupnirSpearProjectile spear = new DraupnirSpearProjectile(level, entity, damage * 0.4F, 2);
                            spear.setOwner(entity);

                            Vec3 look = entity.getLookAngle().normalize();
                            // Spawns at the caster's x and z, 0.15 below eye height, not at the
                            // hand.
                            spear.setPos(entity.getX(), entity.getEyeY() - 0.15D, entity.getZ());
                            // Velocity of 2.4 blocks per tick along the full look vector, pitch
                            // included.
                            spear.setDeltaMovement(look.scale(2.4D));
                            server.addFreshEntity(spear);
                            // Sends the packet with true to the caster and to everyone tracking
                            // them. The false packet at 0.44 reverses it, so the two events belong
                            // together.
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), true)
                            );
                        }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InTimeEvent.create(0.44F, (livingEntityPatch, staticAnimation, objects) -> {
                            // Reverses the 0.28 packet with false. No level check is needed
                            // because the event is already server-side.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), false)
                            );
                        }, AnimationEvent.Side.SERVER))
                        .addEvents(EFRParticleUtils.particleTrail(25, 27, InteractionHand.MAIN_HAND, new Vec3(0.0D, 0.0D, 1.0D), new Vec3(0.0D, 0.0D, -1.5D),
                                12.0F, 25, new DustParticleOptions(1.0F, 1.0F, 200.0F / 255.0F, 0.025F, DustParticle.PhysicsType.CONSTANT), 0.10F, 0.10F, 0.10F, 0.01F, 0.01F, 0.01F
                        )));
        // Reached from SPEAR_THROW while the first key is held. It fires its own spear at 0.41 and
        // clears the hidden state at 0.63.
        SPEAR_DRILL = builder.nextAccessor("biped/draupnir_spear/spear_drill", accessor ->
                new BasicAttackAnimation(0.10F, 0.20F, 0.38F, 0.50F, 0.67F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.10F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.2F)
                        .addEvents(AnimationEvent.InTimeEvent.create(0.41F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            if (!(level instanceof ServerLevel server)) return;

                            float damage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            // Half the throw's damage fraction (0.2 instead of 0.4), with 5 as the
                            // last argument.
                            DraupnirSpearProjectile spear = new DraupnirSpearProjectile(level, entity, damage * 0.2F, 5);
                            spear.setOwner(entity);

                            Vec3 look = entity.getLookAngle().normalize();
                            spear.setPos(entity.getX(), entity.getEyeY() - 0.15D, entity.getZ());
                            spear.setDeltaMovement(look.scale(2.4D));
                            server.addFreshEntity(spear);
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), true)
                            );

                        }, AnimationEvent.Side.SERVER))
                        .addEvents(AnimationEvent.InTimeEvent.create(0.63F, (livingEntityPatch, staticAnimation, objects) -> {
                            // Clears the hidden state set at 0.41.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), false)
                            );
                        }, AnimationEvent.Side.SERVER))
        );

        // Slower than normal at 0.90 playback. At animation time 0.50 the server spawns six
        // tornadoes ahead of the caster.
        VINDSVALR_WINDSTORM = builder.nextAccessor("biped/draupnir_spear/vindsvalr_windstorm", accessor ->
                new BasicAttackAnimation(0.10F, 0.3F, 0.480F, 0.570F, 0.580F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.25F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(3.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 0.90F)
                        .addEvents(AnimationEvent.InTimeEvent.create(0.50F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            if (!(level instanceof ServerLevel server)) return;

                            float damage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            Vec3 forward = entity.getLookAngle();
                            forward = new Vec3(forward.x, 0.0D, forward.z);
                            // With y zeroed, looking straight up or down leaves a near-zero vector
                            // with no usable direction, so the event returns without spawning
                            // anything.
                            if (forward.lengthSqr() <= 1.0E-6D) return;
                            forward = forward.normalize();
                            // Forward turned 90 degrees in the horizontal plane: the axis along
                            // which the row is laid out.
                            Vec3 right = new Vec3(-forward.z, 0.0D, forward.x).normalize();
                            double forwardDistance = 2.5D;
                            double spacing = 2.0D;
                            // a row of six tornadoes across the front
                            for (int i = 0; i < 6; i++) {
                                // (i - 2.5) * 2 gives -5, -3, -1, 1, 3 and 5: a row 10 blocks wide
                                // centered on the point 2.5 ahead, with no tornado on the center
                                // line.
                                double horizontalOffset = (i - 2.5D) * spacing;
                                var spawnPos = entity.position()
                                        .add(forward.scale(forwardDistance))
                                        .add(right.scale(horizontalOffset));
                                // Each tornado gets the caster's yaw in radians, without the
                                // 90-degree shift that RISING_WIND uses, plus 180 and 4 plus one
                                // tenth of attack damage; attack damage 10 gives 5.
                                DraupnirTornadoEntity tornado = new DraupnirTornadoEntity(level,
                                         spawnPos.x, spawnPos.y, spawnPos.z,
                                         (float) Math.toRadians(entity.getYRot()),
                                        entity,
                                        180,
                                        4f + 0.1f * damage
                                );
                                tornado.setOwner(entity);
                                server.addFreshEntity(tornado);
                            }
                        }, AnimationEvent.Side.SERVER))
                        .addEvents(EFRParticleUtils.particleTrail(5, 35, InteractionHand.MAIN_HAND, new Vec3(0.0D, 0.0D, -1.5D), new Vec3(0.0D, 0.0D, -1.80F),
                                8.0F, 6, new DustParticleOptions(1.0F, 1.0F, 225.0F / 255.0F, 0.015F, DustParticle.PhysicsType.CONSTANT), 0.10F, 0.10F, 0.10F, 0.05F, 0.05F, 0.05F
                        )));


        // Full-length collider with 0.20 damage. Its server event at 0.35 plays a sound, shows a
        // ring near the feet and moves the caster's eligible spears into state 4 with staggered
        // delays.
        DRAUPNIR_CALL = builder.nextAccessor("biped/draupnir_spear/draupnir_call", accessor ->
                new BasicAttackAnimation(0.10F, 0.170F, 0.300F, 0.380F, 0.400F, BrezColliders.DRAUPNIR_SPEAR_FULL, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.20F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.20F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH_BIG.get())

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.1F)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.350F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity living = livingEntityPatch.getOriginal();
                            Level level = living.level();

                            // A null player argument sends the sound to all nearby players, the
                            // caster included. Pitch varies from 0.9 to 1.1.
                            level.playSound(null,
                                    living.getX(),
                                    living.getY(),
                                    living.getZ(),
                                    EFRModSounds.DRAUPNIR_CALL.get(),
                                    SoundSource.NEUTRAL,
                                    1.2f,
                                    0.9f + living.getRandom().nextFloat() * 0.2F
                            );

                            // The ring and the spear search need the server level; the sound above
                            // is issued before this check.
                            if (!(level instanceof ServerLevel server)) return;

                            // Ring just above the feet, 0.12 back along the body's forward axis
                            // and 0.90 along its side axis (see MakeRingParticle), with color
                            // values 255, 255, 255, alpha 245 and scale 15.
                            MakeRingParticle(server, living, -0.12f, -0.90f, 20, 255, 255, 255, 245, 15f);
                            float base = (float) living.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            // The search area is the caster's bounding box grown by 48 in every
                            // direction. It is a box, so spears along its diagonals can be farther
                            // than 48 blocks away.
                            double radius = 48.0D;

                            // Only spears whose owner is the caster itself, by reference, and that
                            // are not already in state 4 are kept. Spears recalled by an earlier
                            // cast are therefore left as they are.
                            List<DraupnirSpearProjectile> spears = server.getEntitiesOfClass(
                                    DraupnirSpearProjectile.class,
                                    living.getBoundingBox().inflate(radius)
                            );

                            // recall the caster's own spears, oldest first
                            List<DraupnirSpearProjectile> validSpears = spears.stream()
                                    .filter(Objects::nonNull)
                                    .filter(spear -> spear.getOwner() == living)
                                    .filter(spear -> spear.getState() != 4)
                                    .sorted(Comparator.comparingLong(DraupnirSpearProjectile::getSpawnGameTime).thenComparingInt(Entity::getId))
                                    .toList();

                            // The list is sorted by spawn game time, with entity id breaking ties,
                            // so index 0 is the oldest spear.
                            for (int i = 0; i < validSpears.size(); i++) {
                                DraupnirSpearProjectile spear = validSpears.get(i);
                                // Recall damage is 30 percent of attack damage, set on each spear
                                // before its state changes.
                                spear.setDamage(base * 0.3F);
                                // The delay grows by 3 per position: the oldest spear gets 0, the
                                // next 3, the third 6.
                                spear.setDetonateDelayTicks(i * 3);
                                // State 4 is set last, after the damage and the delay are in
                                // place.
                                spear.setState(4);
                            }

                        }, AnimationEvent.Side.SERVER))
        );

        // Short action animation that leaves movement free (MOVEMENT_LOCKED and STOP_MOVEMENT both
        // false) but blocks basic attacks while it plays. At 0.20 the client decides whether the
        // hold continues.
        GALE_FORCE_START = builder.nextAccessor("biped/draupnir_spear/gale_force_start", accessor ->
                new ActionAnimation(0.1F, 0.25F, accessor, Armatures.BIPED)
                        .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                        .addStateRemoveOld(EntityState.MOVEMENT_LOCKED, false)
                        .addStateRemoveOld(EntityState.CAN_BASIC_ATTACK, false)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.20F, (livingEntityPatch, staticAnimation, objects) -> {
                                    // Reads the second key's live state on the client.
                                    boolean isHolding = InvincibleKeyMappings.KEY2.isDown();

                                    if (livingEntityPatch != null && livingEntityPatch.getOriginal() != null) {
                                        if (livingEntityPatch instanceof LocalPlayerPatch playerPatch) {
                                            if (isHolding) {
                                                // Key still held: move on to the loop.
                                                playerPatch.playAnimationSynchronized(GALE_FORCE_LOOP, 0);
                                            }
                                            else {
                                                // Key already released: end the start animation
                                                // early, so a short press plays only this wind-up.
                                                playerPatch.stopPlaying(GALE_FORCE_START);
                                            }
                                        }
                                    }
                                }, AnimationEvent.Side.CLIENT)
                        )
        );

        // Its collider deals only 0.02 damage. A server period event pulls entities toward the
        // spear tip, and a client event at 0.30 either replays this loop or plays the release.
        GALE_FORCE_LOOP = builder.nextAccessor("biped/draupnir_spear/gale_force_loop", accessor ->
                new BasicAttackAnimation(0.070F, 0.080F, 0.110F, 0.210F, 0.380F, BrezColliders.DRAUPNIR_SPEAR_FULL, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.020F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.3F)
                        .addEvents(AnimationEvent.InPeriodEvent.create(0.00F, 0.33F, (entitypatch, animation, params) -> {
                            // Runs on every tick between animation time 0.00 and 0.33, on the
                            // server.
                            LivingEntity living = entitypatch.getOriginal();
                            Level level = living.level();
                            if (!(level instanceof ServerLevel server)) return;
                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
                            if (patch == null) return;
                            // The caster's bounds grown by 14, so the reach is a cube, not a
                            // sphere.
                            double radius = 14.0D;
                            // World position of a point 1.9 along toolR's negative z. It is the
                            // target of the pull and the origin of the particles.
                            Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, biped.get().toolR, new Vec3f(0.0F, 0.0F, -1.9F), 0.50F);
                            List<LivingEntity> list = level.getEntitiesOfClass(LivingEntity.class, living.getBoundingBox().inflate(radius), e -> e != living && e.isAlive());

                            // pull nearby entities toward the spear tip
                            for (LivingEntity entity : list) {
                                if (entity instanceof Player && ((Player)entity).getAbilities().flying) continue; // skip flying players
                                Vec3 diff = entity.position()
                                        .subtract(toolPos.x, toolPos.y, toolPos.z);
                                // Subtracting 0.11 along the unit vector from the tip to the
                                // entity adds 0.11 per tick toward the tip, whatever the distance.
                                // An entity exactly at the tip normalizes to zero and is not
                                // pulled.
                                diff = diff.normalize().scale(0.110D);
                                entity.setDeltaMovement(entity.getDeltaMovement().subtract(diff));
                                entity.hasImpulse = true;
                                entity.hurtMarked = true;
                            }
                            // Roar particle on even ticks only, half the rate of the pull.
                            if (living.tickCount % 2 == 0) {
                                server.sendParticles(new RoarParticleOptions(10, 255, 255, 255, 0.20F, 1.4f, -0.35f, 0.10f),
                                        toolPos.x, toolPos.y, toolPos.z,
                                        1,
                                        0.0D, 0.0D, 0.0D,
                                        0.01D);
                            }
                        }, AnimationEvent.Side.SERVER))
                        .addEvents(AnimationEvent.InTimeEvent.create(0.30F, (livingEntityPatch, staticAnimation, objects) -> {
                                    // At 0.30 the client picks the next animation from the second
                                    // key: if it is still held the loop restarts, otherwise the
                                    // release plays.
                                    boolean isHolding = InvincibleKeyMappings.KEY2.isDown();

                                    if (livingEntityPatch != null && livingEntityPatch.getOriginal() != null) {
                                        if (livingEntityPatch instanceof LocalPlayerPatch playerPatch) {
                                            if (isHolding) {
                                                playerPatch.playAnimationSynchronized(GALE_FORCE_LOOP, 0);
                                            }
                                            else {
                                                playerPatch.playAnimationSynchronized(GALE_FORCE_RELEASE, 0);
                                            }
                                        }
                                    }
                                }, AnimationEvent.Side.CLIENT)
                        )
        );

        // Uses the DRAUPNIR_SPEAR_AOE2 collider. At animation time 0.12 the server flings the
        // entities this animation has hit so far along the caster's look direction.
        GALE_FORCE_RELEASE = builder.nextAccessor("biped/draupnir_spear/gale_force_release", accessor ->
                new BasicAttackAnimation(0.020F, 0.050F, 0.060F, 0.160F, 0.330F, BrezColliders.DRAUPNIR_SPEAR_AOE2, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.15F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT_HARD.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.15F)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.120F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity living = livingEntityPatch.getOriginal();
                            Level level = living.level();

                            if (!(level instanceof ServerLevel server)) return;

                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
                            if (patch == null) return;
                            Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, biped.get().toolR, new Vec3f(0.0F, 0.0F, -1.9F), 0.5F);
                            // Entities the collider actually hit during this animation, as tracked
                            // by the caster's patch. Only these are flung.
                            List<LivingEntity> hitEnemies = patch.getCurrentlyActuallyHitEntities();

                            for (LivingEntity e : hitEnemies) {
                                RandomSource random = e.getRandom();
                                // isLastAttackSuccess belongs to the caster, so it allows or
                                // blocks the whole list together rather than each target
                                // separately.
                                if (e.isAlive() && patch.isLastAttackSuccess()) {
                                    LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(e, LivingEntityPatch.class);
                                    if (patchTarget == null) continue;

                                    patchTarget.applyStun(StunType.HOLD, 0.8F);
                                    Vec3 look = living.getLookAngle().normalize();
                                    // Horizontal factor 1.40 to 1.70 on the look's x and z,
                                    // vertical 0.35 to 0.65. Look is normalized with pitch, so
                                    // looking down shrinks the horizontal part.
                                    double horizontal = 1.40D + random.nextDouble() * 0.30D;
                                    double vertical = 0.35D + random.nextDouble() * 0.30D;

                                    // Replaces the target's velocity outright instead of adding to
                                    // it.
                                    e.setDeltaMovement(
                                            look.x * horizontal,
                                            vertical,
                                            look.z * horizontal
                                    );
                                    e.hasImpulse = true;
                                    e.hurtMarked = true;
                                }
                            }
                            // One roar particle at the spear tip, sent whether or not anything was
                            // hit.
                            server.sendParticles(new RoarParticleOptions(15, 255, 255, 255, 0.2f, 0.1f, 0.50f, 2.50f),
                                    toolPos.x, toolPos.y, toolPos.z,
                                    1,
                                    0.0D, 0.0D, 0.0D,
                                    0.01D);

                        }, AnimationEvent.Side.SERVER))
        );

        // Long move at 0.85 playback with the AOE1 collider, 1.5 damage, impact 5 and 20 added
        // armor negation. From 0.40 to 1.35 the server stuns and pushes nearby entities while the
        // client draws a ground swirl. At 1.55 the server launches whatever was hit, and from 1.40
        // to 1.55 the client draws an expanding ring.
        WHISPER_OF_THE_WORLD = builder.nextAccessor("biped/draupnir_spear/whisper_of_the_world", accessor ->
                new BasicAttackAnimation(0.10F, 0.450F, 1.400F, 1.550F, 1.580F, BrezColliders.DRAUPNIR_SPEAR_AOE1, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.50F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(5.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.ARMOR_NEGATION_MODIFIER, ValueModifier.adder(20.0f))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                        .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND,  EpicFightSounds.BLUNT_HIT_HARD.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND,  EpicFightSounds.WHOOSH.get())
                        .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.HIT_BLUNT)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 0.85F)

                        .addEvents(AnimationEvent.InPeriodEvent.create(0.40f, 1.35f, (entitypatch, animation, params) -> {
                            // Server period event that runs each tick from 0.40 to 1.35. The
                            // tickCount checks below thin out the work.
                            LivingEntity living = entitypatch.getOriginal();
                            Level level = living.level();
                            if (!(level instanceof ServerLevel server)) return;
                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
                            if (patch == null) return;
                            // A point 0.15 along toolR's negative z, near the hand, where the roar
                            // particle appears.
                            Vec3 handPos = EFRParticleUtils.getJointWorldPos(patch, Armatures.BIPED.get().toolR, new Vec3f(0.0f, 0.0f, -0.15f), 0.50f);
                            // Every third tick: a roar particle and a screen shake around the
                            // caster.
                            if (living.tickCount % 3 == 0) {
                                server.sendParticles(new RoarParticleOptions(15, 255, 255, 255, 0.20f, 0.80f, -0.12f, 0.10f),
                                        handPos.x, handPos.y, handPos.z,
                                        1,
                                        0.0D, 0.0D, 0.0D,
                                        0.01D);

                                ScreenShakeEntity.create(level, living.position(), 7.0F, 0.01F, 10, 15);
                            }

                            // Every fourth tick: push and stun. On ticks divisible by 12 this
                            // block and the one above both run.
                            if (living.tickCount % 4 == 0) {
                                // Pushes living entities within 1.75 of the caster's bounds
                                // horizontally away with scale 0.5; knockbackForce explains how
                                // the push falls off with distance.
                                knockbackForce(level, living, 0.50F, 1.75);

                                // Stun box 4 by 4 around the caster, from 0.5 below the feet to 2
                                // above.
                                AABB box = new AABB(
                                        living.getX() - 2.0D,
                                        living.getY() - 0.5D,
                                        living.getZ() - 2.0D,
                                        living.getX() + 2.0D,
                                        living.getY() + 2.0D,
                                        living.getZ() + 2.0D
                                );

                                List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, box, e -> e != living && e.isAlive());
                                for (LivingEntity target_ef : hitEntities) {
                                    LivingEntityPatch<?> ownerPatch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
                                    LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(target_ef, LivingEntityPatch.class);

                                    if (patchTarget == null) continue;

                                    // Each patched entity in the box gets a 0.85 hold stun,
                                    // renewed every fourth tick while the period lasts.
                                    if (patchTarget != ownerPatch) {
                                        patchTarget.applyStun(StunType.HOLD, 0.85F);
                                    }
                                }
                            }

                        }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InPeriodEvent.create(0.40f, 1.35f, (entitypatch, animation, params) -> {
                            // Client period over the same window. It returns early unless this is
                            // the client and the tick is a multiple of four.
                            LivingEntity living = entitypatch.getOriginal();
                            Level level = living.level();
                            RandomSource random = living.getRandom();

                            if (!level.isClientSide || living.tickCount % 4 != 0) return;

                            // Storm particle at the caster's feet that carries the caster's entity
                            // id. Its third value is 0.72 to 0.88, and its two size-like values
                            // range 3.5 to 10 and 0.05 to 0.25.
                            level.addParticle(
                                    new StormParticleOptions(
                                            1.0f,
                                            1.0f,
                                            0.72f + random.nextFloat() * 0.16f,
                                            3.50f + random.nextFloat() * 6.5f,
                                            0.05f + random.nextFloat() * 0.2f,
                                            living.getId()
                                    ),
                                    living.getX(),
                                    living.getY(),
                                    living.getZ(),
                                    0.0D,
                                    0.0D,
                                    0.0D
                            );

                            // dust swirling inward along the ground
                            int dustCount = 12 + random.nextInt(9);
                            for (int i = 0; i < dustCount; i++) {
                                // 12 to 20 dust particles per firing, at radius 3.5 to 10 and any
                                // angle around the caster, just above the ground.
                                double radius = 3.5D + random.nextDouble() * 6.5D;
                                double angle = 0.15D + random.nextDouble() * Math.PI * 2.0D;

                                double cos = Math.cos(angle);
                                double sin = Math.sin(angle);

                                double px = living.getX() + cos * radius;
                                double pz = living.getZ() + sin * radius;
                                double py = living.getY() + 0.03D + random.nextDouble() * 0.20D;

                                // tangent runs along the circle and inward points at the caster.
                                // At angle 0 they are (0, 0, 1) and (-1, 0, 0).
                                Vec3 tangent = new Vec3(-sin, 0.0D, cos).normalize();
                                Vec3 inward = new Vec3(-cos, 0.0D, -sin).normalize();

                                double swirlSpeed = 0.20D + random.nextDouble() * 0.12D;
                                double inwardSpeed = 0.015D + random.nextDouble() * 0.025D;

                                // Velocity is mostly along the circle (0.20 to 0.32) with a small
                                // inward part (0.015 to 0.04), so particles circle while slowly
                                // closing in. They also rise at 0.02 to 0.065.
                                double vx = tangent.x * swirlSpeed + inward.x * inwardSpeed;
                                double vz = tangent.z * swirlSpeed + inward.z * inwardSpeed;
                                double vy = 0.02D + random.nextDouble() * 0.045D;

                                // The second and third option values are 245 to 253 and 160 to 220
                                // out of 255, and the fourth is 0.010 to 0.035. This dust uses
                                // NORMAL physics rather than the CONSTANT used elsewhere.
                                level.addParticle(
                                        new DustParticleOptions(
                                                1.0F,
                                                (245 + random.nextInt(9)) / 255.0F,
                                                (160 + random.nextInt(61)) / 255.0F,
                                                0.010F + random.nextFloat() * 0.025F,
                                                DustParticle.PhysicsType.NORMAL
                                        ),
                                        px, py, pz,
                                        vx, vy, vz
                                );
                            }
                        }, AnimationEvent.Side.CLIENT))

                        .addEvents(AnimationEvent.InTimeEvent.create(1.550F, (livingEntityPatch, staticAnimation, objects) -> {
                            // Final server burst at 1.55. It acts only on entities the collider
                            // has already hit.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            if (!(level instanceof ServerLevel server)) return;
                            LivingEntityPatch<?> current_entity = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                            if (current_entity == null) return;

                            List<LivingEntity> hitEntities = current_entity.getCurrentlyActuallyHitEntities();
                            for (LivingEntity target_ef : hitEntities) {
                                // Same caster-wide success check as in GALE_FORCE_RELEASE.
                                if (target_ef.isAlive() && current_entity.isLastAttackSuccess()) {
                                    LivingEntityPatch<?> patchTarget = EpicFightCapabilities.getEntityPatch(target_ef, LivingEntityPatch.class);
                                    if (patchTarget == null) continue;

                                    Vec3 dir2 = target_ef.position().subtract(entity.position()).normalize();
                                    Vec3 motion = target_ef.getDeltaMovement();

                                    // A 1.2 hold stun, followed by 80 ticks of the mod's stunned
                                    // effect and 5 ticks of slow falling.
                                    patchTarget.applyStun(StunType.HOLD, 1.2F);
                                    target_ef.addEffect(new MobEffectInstance(EFRModEffect.EFFECT_STUNNED.get(), 80, 0, false, false, true));
                                    target_ef.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 5, 0, false, false, true));
                                    // Adds 1.30 outward to the existing horizontal motion and sets
                                    // the vertical speed to about 0.55, varied by a Gaussian with
                                    // deviation 0.12.
                                    target_ef.setDeltaMovement(motion.x + dir2.x * 1.30D, 0.55D + entity.getRandom().nextGaussian() * 0.12D, motion.z + dir2.z * 1.30D);
                                    target_ef.hasImpulse = true;
                                    target_ef.hurtMarked = true;
                                }
                            }

                            // Roar burst 0.4 ahead of the body and 1.3 above the feet.
                            RoarParticle(
                                    server, entity,
                                    0.4f, 0.0f, 1.30f,
                                    15, 255, 255, 255,
                                    0.20f, 0.10f, 0.75f, 3.50f
                            );
                        }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InPeriodEvent.create(1.40f, 1.55f, (entitypatch, animation, params) -> {
                            // Client period from 1.40 to 1.55: a dust ring in the vertical plane
                            // in front of the caster that grows over each four-tick cycle.
                            LivingEntity living = entitypatch.getOriginal();
                            Level level = living.level();
                            RandomSource random = living.getRandom();

                            if (!level.isClientSide) return;

                            Vec3 forward = living.getLookAngle();
                            // This check and the horizontal one below return when the look vector
                            // or its horizontal part is near zero. Looking straight up or down
                            // would otherwise leave no direction to build the ring plane from.
                            if (forward.lengthSqr() <= 1.0E-6D) return;
                            forward = forward.normalize();

                            Vec3 horizontalForward = new Vec3(forward.x, 0.0D, forward.z);
                            if (horizontalForward.lengthSqr() <= 1.0E-6D) return;
                            horizontalForward = horizontalForward.normalize();

                            // The ring lies in the plane of right and world up, so it faces along
                            // the horizontal forward.
                            Vec3 right = new Vec3(-horizontalForward.z, 0.0D, horizontalForward.x).normalize();
                            Vec3 up = new Vec3(0.0D, 1.0D, 0.0D);
                            // Ring center 1.5 blocks ahead and 1 block above the feet.
                            Vec3 center = living.position()
                                    .add(horizontalForward.scale(1.50D))
                                    .add(0.0D, 1.00D, 0.0D);

                            // Progress cycles with tickCount: remainders 0, 1, 2 and 3 give 0,
                            // 1/3, 2/3 and 1. The ease-out square maps these to 0, 0.56, 0.89 and
                            // 1, so the radius goes about 0.15, 1.54, 2.37 and 2.65 before
                            // snapping back.
                            double progress = (living.tickCount % 4) / 3.0D;
                            progress = Mth.clamp(progress, 0.0D, 1.0D);
                            double eased = 1.0D - Math.pow(1.0D - progress, 2.0D);
                            double radius = 0.15D + eased * 2.50D;

                            int particleCount = 35 + random.nextInt(20);

                            for (int i = 0; i < particleCount; i++) {
                                // Particles are spaced evenly around the ring, and the whole ring
                                // turns 0.08 radians per tick.
                                double angle = 2.0D * Math.PI * i / particleCount + living.tickCount * 0.08D;

                                double cos = Math.cos(angle);
                                double sin = Math.sin(angle);

                                Vec3 ringOffset = right.scale(cos * radius).add(up.scale(sin * radius));
                                Vec3 particlePos = center.add(ringOffset);

                                // Velocity points away from the center at 0.03 to 0.10, so the
                                // ring keeps spreading after it spawns.
                                Vec3 outward = ringOffset.normalize();
                                double speed = 0.030D + random.nextDouble() * 0.070D;

                                double vx = outward.x * speed;
                                double vy = outward.y * speed;
                                double vz = outward.z * speed;

                                level.addParticle(
                                        new DustParticleOptions(
                                                1.0F,
                                                (245 + random.nextInt(10)) / 255.0F,
                                                (160 + random.nextInt(61)) / 255.0F,
                                                0.010F + random.nextFloat() * 0.025F,
                                                DustParticle.PhysicsType.CONSTANT
                                        ),
                                        particlePos.x, particlePos.y, particlePos.z,
                                        vx, vy, vz
                                );
                            }
                        }, AnimationEvent.Side.CLIENT))
        );

        // Ten chained phases on the full collider, each starting where the previous one's last
        // mark ends (0.05 to 0.23, 0.23 to 0.31, and so on). The first nine deal 0.30 damage with
        // 1.5 impact and a long stun. The tenth, from 0.91, deals 1.5 damage with 2.5 impact and a
        // short stun, and its final mark of Float.MAX_VALUE leaves it open-ended. Movement is
        // stopped and cannot be cancelled, and the maximum strike count gets 4 added.
        THE_FINGER_OF_RUIN = builder.nextAccessor("biped/draupnir_spear/the_finger_of_ruin",
                accessor -> new BasicAttackAnimation(
                        0.10F,
                        accessor,
                        biped,
                        new AttackAnimation.Phase(0.05F, 0.080F, 0.180F, 0.210F, 0.230F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.230F, 0.240F, 0.280F, 0.300F, 0.310F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.310F, 0.330F, 0.380F, 0.400F, 0.410F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.410F, 0.410F, 0.470F, 0.480F, 0.490F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.490F, 0.500F, 0.560F, 0.570F, 0.580F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.580F, 0.585F, 0.640F, 0.650F, 0.660F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.660F, 0.665F, 0.720F, 0.730F, 0.740F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.740F, 0.750F, 0.800F, 0.810F, 0.820F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.820F, 0.825F, 0.870F, 0.900F, 0.910F, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.LONG)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.30F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.50F)),
                        new AttackAnimation.Phase(0.910F, 0.950F, 1.00F, 1.18F, 1.21F, Float.MAX_VALUE, biped.get().toolR, BrezColliders.DRAUPNIR_SPEAR_FULL)
                                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.SHORT)
                                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.50F))
                                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.50F))
                )
                        .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.adder(4.0F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_BIG.get())
                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, true)
                        .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 0.9F)
                        .addEvents(AnimationEvent.InTimeEvent.create(1.05F, (livingEntityPatch, staticAnimation, objects) -> {
                            // At 1.05, inside the last phase, the server spawns a storm entity,
                            // fractures the ground, and adds a roar and a screen shake.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            if (!(level instanceof ServerLevel server)) return;

                            float damage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            Vec3 forward = entity.getLookAngle().normalize();
                            double spawnDistance = 3.00D;

                            // The position uses the look's x and z without renormalizing, so the
                            // 3.0 distance shrinks when the caster pitches. y is the caster's
                            // feet.
                            double x = entity.getX() + forward.x * spawnDistance;
                            double y = entity.getY();
                            double z = entity.getZ() + forward.z * spawnDistance;

                            // The storm gets the caster's yaw in radians, 210, and 2.5 plus one
                            // tenth of attack damage; attack damage 10 gives 3.5.
                            DraupnirFingerStormEntity storm = new DraupnirFingerStormEntity(
                                    level,
                                    x,
                                    y,
                                    z,
                                    (float) Math.toRadians(entity.getYRot()),
                                    entity,
                                    210,
                                    2.50f + 0.10f * damage
                            );

                            storm.setOwner(entity);
                            server.addFreshEntity(storm);

                            Vec3 pos = entity.position();
                            Vec3 dir = entity.getViewVector(1.0F).normalize().scale(2.00D);
                            Vec3 target = pos.add(dir.x, -1.0D, dir.z);

                            // A larger fracture, radius 3.5, centered 2 ahead and 1 below.
                            LevelUtil.circleSlamFracture(
                                    entity,
                                    entity.level(),
                                    target,
                                    3.50D,
                                    false,
                                    true,
                                    false
                            );

                            // Roar 0.4 ahead and 1.8 up, higher than WHISPER's 1.3.
                            RoarParticle(
                                    server, entity,
                                    0.40f, 0.0f, 1.80f, 15,
                                    255, 255, 255,
                                    0.20f, 0.10f, 0.75f, 3.50f
                            );

                            ScreenShakeEntity.create(level, entity.position(), 8.0F, 0.01F, 7, 17);
                        }, AnimationEvent.Side.SERVER))

                        .addEvents(AnimationEvent.InPeriodEvent.create(0.230f, 0.90f, (entitypatch, animation, params) -> {
                            // Client period from 0.23 to 0.90, spanning the multi-hit phases.
                            // Every tick adds two storm particles, and every even tick also adds
                            // smoke.
                            LivingEntity living = entitypatch.getOriginal();
                            Level level = living.level();
                            RandomSource random = living.getRandom();

                            if (!level.isClientSide) return;

                            // Shared jitter width: red 0.94 to 0.98, green 0.92 to 0.96, and blue
                            // 0.92 to 0.98 because its range is stretched by 1.5.
                            float ran = 0.04f;
                            float red = 0.94f + random.nextFloat() * ran;
                            float green = 0.92f + random.nextFloat() * ran;
                            float blue = 0.92f + random.nextFloat() * ran * 1.5f;

                            // Two storm particles with the same color and different sizes: the
                            // first gets 4.75 to 5.25 and 1.5 to 3.0, the second 5.5 to 6.0 and
                            // 0.1 to 1.6.
                            level.addParticle(
                                    new StormParticleOptions(
                                            red,
                                            green,
                                            blue,
                                            4.75f + random.nextFloat() * 0.5f,
                                            1.50f + random.nextFloat() * 1.5f,
                                            living.getId()
                                    ),
                                    living.getX(),
                                    living.getY(),
                                    living.getZ(),
                                    0.0D,
                                    0.0D,
                                    0.0D
                            );

                            level.addParticle(
                                    new StormParticleOptions(
                                            red,
                                            green,
                                            blue,
                                            5.50f + random.nextFloat() * 0.5f,
                                            0.10f + random.nextFloat() * 1.5f,
                                            living.getId()
                                    ),
                                    living.getX(),
                                    living.getY(),
                                    living.getZ(),
                                    0.0D,
                                    0.0D,
                                    0.0D
                            );

                            // Smoke ring on even ticks only.
                            if (living.tickCount % 2 == 0) {
                                spawnStormSmoke(living);
                            }
                        }, AnimationEvent.Side.CLIENT))
        );

        // Fires one spear at 0.58 from the hand position rather than eye height, with 20 percent
        // damage and 7 as the last argument. The hidden state lasts from 0.58 to 0.75.
        AOTA = builder.nextAccessor("biped/draupnir_spear/artillery_of_the_ancients", accessor -> 
                new BasicAttackAnimation(0.10F, 0.300F, 0.550F, 0.630F, 0.830F, BrezColliders.DRAUPNIR_SPEAR_TOP, biped.get().toolR, accessor, biped)
                        .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.10F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.00F))
                        .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)

                        .addProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE, true)
                        .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (self, entityPatch, speed, elapsedTime, newElapsedTime) -> 1.20F)

                        .addEvents(AnimationEvent.InTimeEvent.create(0.580F, (livingEntityPatch, staticAnimation, objects) -> {
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.level();

                            if (!(level instanceof ServerLevel server)) return;

                            float damage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
                            LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
                            if (patch == null) return;
                            // Spawn point 0.2 along toolR's negative z.
                            Vec3 toolPos = EFRParticleUtils.getJointWorldPos(patch, biped.get().toolR, new Vec3f(0.0F, 0.0F, -0.2f), 0.5F);
                            DraupnirSpearProjectile spear = new DraupnirSpearProjectile(level, entity, damage * 0.2F, 7);
                            spear.setOwner(entity);

                            Vec3 look = entity.getLookAngle().normalize();
                            spear.setPos(toolPos.x, toolPos.y, toolPos.z);
                            spear.setDeltaMovement(look.scale(2.4D));
                            server.addFreshEntity(spear);
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), true)
                            );

                        }, AnimationEvent.Side.SERVER))
                        .addEvents(AnimationEvent.InTimeEvent.create(0.750F, (livingEntityPatch, staticAnimation, objects) -> {
                            // Restores the hidden state set at 0.58.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            EFRNetworkHandler.sendTrackingAndSelf(
                                    entity,
                                    new SyncDraupnirSHiddenPacket(entity.getUUID(), false)
                            );

                        }, AnimationEvent.Side.SERVER))
         );
    }

    /**
     * Sends one ring particle from the server near the entity's feet, placed relative to body yaw.
     * theta = yaw + 90 degrees gives (cos theta, sin theta) = (-sin yaw, cos yaw), the direction
     * Minecraft treats as forward for that yaw, while (cos yaw, sin yaw) is at right angles to it.
     * With yaw 0, forward is +z and the side axis is +x, so offsets -0.12 and -0.90 land 0.12
     * toward -z and 0.90 toward -x.
     */
    private static void MakeRingParticle(ServerLevel serverLevel, LivingEntity entity, float forwardOffset, float sideOffset, int duration, int red, int green, int blue, int alpha,float scale) {
        float yaw = entity.yBodyRot;
        double theta = Math.toRadians(yaw ) + Math.PI / 2.0D;
        double vecX = Math.cos(theta);
        double vecZ = Math.sin(theta);

        // 0.017453292 is pi/180, converting degrees to radians for Mth's trig functions.
        float cosYaw = Mth.cos(yaw * 0.017453292F);
        float sinYaw = Mth.sin(yaw * 0.017453292F);

        double x = entity.getX() + forwardOffset * vecX + cosYaw * sideOffset;
        // 0.02 above the feet.
        double y = entity.getY() + 0.02F;
        double z = entity.getZ() + forwardOffset * vecZ + sinYaw * sideOffset;

        // One particle with no spread and zero speed, so it appears exactly at the computed point.
        serverLevel.sendParticles(new RingParticleOptions(0.0F, (float)(Math.PI / 2.0D), duration, red, green, blue,  alpha, scale,false,2),
                x, y, z,
                1,
                0.0D, 0.0D, 0.0D,
                0.0D);

    }

    /**
     * Client-side burst from one point. It walks the integer grid of a cube from -size to size and
     * emits one particle for each grid point on the cube's surface, each moving at about 0.5 along
     * that point's jittered direction.
     */
    private static  void SphereParticle2(
            LivingEntity living,
            double x,
            double y,
            double z,
            float size,
            ParticleOptions particle
    ) {
        if (living.level().isClientSide) {
            if (living.tickCount % 1 == 0) {
                for (float i = -size; i <= size; i += 1.0F) {
                    for (float j = -size; j <= size; j += 1.0F) {
                        for (float k = -size; k <= size; k += 1.0F) {
                            // The direction is the grid point plus jitter between -0.5 and 0.5 on
                            // each axis (the difference of two uniform draws). x takes j, y takes
                            // i and z takes k.
                            double vx = (double) j + (living.getRandom().nextDouble() - living.getRandom().nextDouble()) * 0.5D;
                            double vy = (double) i + (living.getRandom().nextDouble() - living.getRandom().nextDouble()) * 0.5D;
                            double vz = (double) k + (living.getRandom().nextDouble() - living.getRandom().nextDouble()) * 0.5D;
                            // l is the jittered length divided by 0.5, plus small Gaussian noise,
                            // so dividing the vector by l gives a speed near 0.5. A point at
                            // distance 2 gets l of about 4 and a speed of about 2/4 = 0.5.
                            double l = (double) Mth.sqrt((float) (vx * vx + vy * vy + vz * vz)) / 0.5D + living.getRandom().nextGaussian() * 0.05D;

                            living.level().addParticle(
                                    particle,
                                    x,
                                    y,
                                    z,
                                    vx / l,
                                    vy / l,
                                    vz / l
                            );

                            // For inner rows, where i and j are both strictly inside, k jumps from
                            // -size straight to size and skips the cube's interior. With size 1
                            // and i = j = 0, k starts at -1, jumps to 0, steps to 1, and only
                            // those two ends emit, so 26 of the 27 points are used.
                            if (i != -size && i != size && j != -size && j != size) {
                                k += size * 2.0F - 1.0F;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Same yaw-relative placement as MakeRingParticle, with yOffset in place of the fixed 0.02. It
     * sends one roar particle with 0.02 spread on each axis and speed 0.01.
     */
    private static void RoarParticle(ServerLevel serverLevel, LivingEntity entity, float forwardOffset, float sideOffset, float yOffset, int duration, int red, int green, int blue, float alpha,float PScale,float RScale, float SScale) {
        float yaw = entity.yBodyRot;
        double theta = Math.toRadians(yaw ) + Math.PI / 2.0D;
        double vecX = Math.cos(theta);
        double vecZ = Math.sin(theta);

        float cosYaw = Mth.cos(yaw * 0.017453292F);
        float sinYaw = Mth.sin(yaw * 0.017453292F);

        double x = entity.getX() + forwardOffset * vecX + cosYaw * sideOffset;
        double y = entity.getY() + yOffset;
        double z = entity.getZ() + forwardOffset * vecZ + sinYaw * sideOffset;

        serverLevel.sendParticles(new RoarParticleOptions(duration, red, green, blue, alpha, PScale,RScale,SScale),
                x, y, z,
                1,
                0.02D, 0.02D, 0.02D,
                0.01D);
    }

    /**
     * Client-side helper that adds 5 to 8 smoke particles on a ring around the entity; they circle
     * it while drifting slightly inward and upward.
     */
    private static void spawnStormSmoke(LivingEntity living) {
        RandomSource random = living.getRandom();

        int count = 5 + random.nextInt(4);

        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0D;
            // Radius is 6 times 0.80 to 1.00, so 4.8 to 6.0 blocks from the entity; height is 0.1
            // to 1.5.
            double smokeRadius = 6.0D * (0.80D + random.nextDouble() * (1.0D - 0.80D));
            double height = 0.10D + random.nextDouble() * 1.40D;

            double px = living.getX() + Math.cos(angle) * smokeRadius;
            double py = living.getY() + height;
            double pz = living.getZ() + Math.sin(angle) * smokeRadius;

            // Tangent and inward unit vectors for the angle, as in WHISPER's ground swirl but
            // slower: swirl 0.08 to 0.14, inward 0.003 to 0.015, rise 0.008 to 0.033.
            double tangentX = -Math.sin(angle);
            double tangentZ = Math.cos(angle);

            double inwardX = -Math.cos(angle);
            double inwardZ = -Math.sin(angle);

            double swirlSpeed = 0.080D + random.nextDouble() * 0.060D;
            double inwardSpeed = 0.003D + random.nextDouble() * 0.012D;

            double vx = tangentX * swirlSpeed + inwardX * inwardSpeed;
            double vz = tangentZ * swirlSpeed + inwardZ * inwardSpeed;
            double vy = 0.008D + random.nextDouble() * 0.025D;

            living.level().addParticle(ModParticles.SMOKE_MODIFIED.get(),
                    px, py, pz,
                    vx, vy, vz
            );
        }
    }

    /**
     * Emits count particles from a single center point with velocities fanned over a flattened
     * disk. The sampled disk positions supply only directions, not spawn points. Randomness comes
     * from the level's random source rather than an entity's.
     */
    public static void  burstDiskParticle(
            Level level,
            Vec3 center,
            ParticleOptions particle,
            int count,
            double radius,
            double speed,
            double thickness
    ) {
        RandomSource random = level.random;

        for (int i = 0; i < count; i++) {

            double angle = random.nextDouble() * Math.PI * 2.0D;

            // The square root of a uniform draw spreads samples evenly over the disk's area
            // instead of bunching them at the center; a draw of 0.25 lands at half the radius.
            double dist = Math.sqrt(random.nextDouble()) * radius;

            double px = Math.cos(angle) * dist;
            double py = (random.nextDouble() - 0.5D) * thickness;
            double pz = Math.sin(angle) * dist;

            // The vertical part is scaled by 0.4 before normalizing, which flattens the burst
            // toward the disk plane. If px, py and pz are all near zero, normalize gives a zero
            // vector and that particle has no speed.
            Vec3 dir = new Vec3(px, py * 0.4D, pz).normalize();

            // The speed factor falls from 1.5 at the center to 0.8 at the rim; at half the radius
            // it is 0.8 + 0.5 × 0.7 = 1.15. radius divides dist, so it has to be nonzero.
            double accel = speed * (0.8D + (1.0D - dist / radius) * 0.7D);

            level.addParticle(
                    particle,
                    center.x,
                    center.y,
                    center.z,
                    dir.x * accel,
                    dir.y * accel,
                    dir.z * accel
            );
        }
    }

    /**
     * Pushes each living entity other than the caster found in the caster's bounding box grown by
     * radius, horizontally away from the caster. The push is added to the target's existing
     * velocity.
     */
    public static void knockbackForce(
            Level level,
            LivingEntity caster,
            float scale,
            double radius
    ) {
        AABB box = caster.getBoundingBox().inflate(radius);

        List<Entity> targets = level.getEntities(
                caster,
                box,
                e -> e instanceof LivingEntity && e != caster
        );

        for (Entity target : targets) {

            double dx = target.getX() - caster.getX();
            double dz = target.getZ() - caster.getZ();
            // dist is the squared horizontal distance, with a floor of 0.001, so dx / dist and dz
            // / dist form a vector of length 1 / distance. With scale 0.5, a target 1 block away
            // gets 0.5, and one 2 blocks away gets 2 / 4 × 0.5 = 0.25. A target straight above the
            // caster has dx = dz = 0 and gets no push.
            double dist = Math.max((dx * dx + dz * dz), 0.001D);

            // Targets that are sneaking get a third of the force, so 0.5 becomes about 0.167.
            double power = target.isShiftKeyDown() ? scale / 3.0F : scale;

            // The vertical component is 0, so the push is purely horizontal.
            target.push(
                    (dx / dist) * power,
                    0.0D,
                    (dz / dist) * power
            );
        }
    }

}
