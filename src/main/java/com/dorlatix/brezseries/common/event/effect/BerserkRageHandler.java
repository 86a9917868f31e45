/*
 * Gives entities under the berserk rage effect a stacking damage resistance and, for players,
 * faster attacks. When such an entity is hurt, any active adaptation scales the damage down, and
 * then a roll may raise the adaptation level and extend its timer. Both values are stored in the
 * entity's persistent data under the two tag keys. Each living tick counts the timer down and
 * deletes both keys once it is spent, and for players it adds or removes an attack-speed listener
 * depending on the effect. Public helpers clear the stored data or add and remove the same
 * listener.
 */
package com.dorlatix.brezseries.common.event.effect;

import com.dorlatix.brezseries.init.EFRModEffect;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

@Mod.EventBusSubscriber
public class BerserkRageHandler {
    /**
     * Fixed id for the attack-speed listener, so every add and remove in these methods targets the
     * same entry.
     */
    private static final UUID EVENT_UUID = UUID.fromString("d2e288ff-f6b3-47ae-8a49-7a1ece4e4160");
    
    /**
     * Persistent-data keys shared by the hurt handler, the tick countdown and
     * removeDamageAdaption; level and time are written and cleared together.
     */
    private static final String TAG_ADAPTATION_LEVEL = "efm_retaliation:berserk_rage_adaptation_level";
    private static final String TAG_ADAPTATION_TIME = "efm_retaliation:berserk_rage_adaptation_time";
    
    // Probability of resisting damage (30%)
    private static final float PROC_CHANCE = 0.3f;
    // Base damage reduction (15%)
    private static final float INITIAL_REDUCTION = 0.15f;
    // Damage reduction increase per resist (5%)
    private static final float REDUCTION_PER_PROC = 0.05f;
    // Maximum damage reduction cap (35%)
    private static final float MAX_REDUCTION = 0.35f;
    // Base effect duration (10 seconds)
    private static final int INITIAL_DURATION = 200;
    // Duration extension per resist (5 seconds)
    private static final int DURATION_PER_PROC = 100;
    // Maximum duration cap (25 seconds)
    private static final int MAX_DURATION = 500;
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        
        // Entities without berserk rage take normal damage and gain no adaptation, though a
        // running timer still counts down in onLivingTick.
        if (!entity.m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get())) {
            return;
        }
        
        CompoundTag data = entity.getPersistentData();
        int adaptationLevel = data.m_128451_(TAG_ADAPTATION_LEVEL);
        int adaptationTime = data.m_128451_(TAG_ADAPTATION_TIME);
        
        // The reduction applies before the roll, so a proc only strengthens later hits; for
        // example, level 3 gives 0.25, turning 10 damage into 7.5.
        if (adaptationTime > 0) {
            float reduction = getReduction(adaptationLevel);
            event.setAmount(event.getAmount() * (1.0f - reduction));
        }
        
        // Determine if damage is resisted
        if (entity.m_217043_().m_188501_() >= PROC_CHANCE) {
            // Rolls at or above PROC_CHANCE end here without changing the stored adaptation.
            return;
        }
        
        // Successfully resist
        if (adaptationLevel <= 0) {
            // The first proc, or the first after the keys were cleared, starts at level 1 for 200
            // ticks; later procs add a level and 100 ticks, giving 200, 300, 400, then 500.
            adaptationLevel = 1;
            adaptationTime = INITIAL_DURATION;
        } else {
            adaptationLevel++;
            adaptationTime += DURATION_PER_PROC;
        }
        
        // Level 5 is where getReduction reaches exactly its 0.35 cap, and the timer stops at 500
        // ticks.
        adaptationLevel = Math.min(adaptationLevel, 5);
        adaptationTime = Math.min(adaptationTime, MAX_DURATION);
        
        data.m_128405_(TAG_ADAPTATION_LEVEL, adaptationLevel);
        data.m_128405_(TAG_ADAPTATION_TIME, adaptationTime);
    }
    
    private static float getReduction(int level) {
        if (level <= 0) {
            return 0.0f;
        }
        
        // Level 1 gives 0.15 and each extra level adds 0.05; the min holds any level above 5 at
        // 0.35.
        return Math.min(INITIAL_REDUCTION + (level - 1) * REDUCTION_PER_PROC, MAX_REDUCTION);
    }
    
    // Update adaptation effect timer each tick
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        CompoundTag data = entity.getPersistentData();
        
        // Entities that never procced skip both the countdown and the listener handling.
        if (!data.m_128441_(TAG_ADAPTATION_TIME)) {
            return;
        }
        
        int time = data.m_128451_(TAG_ADAPTATION_TIME);
        // A spent timer removes both keys, so the next proc restarts at level 1.
        if (time <= 0) {
            data.m_128473_(TAG_ADAPTATION_TIME);
            data.m_128473_(TAG_ADAPTATION_LEVEL);
            return;
        }
        
        // One tick comes off per living tick, and the timer is deleted on the tick after it
        // reaches zero.
        time--;
        data.m_128405_(TAG_ADAPTATION_TIME, time);
        
        // Listener handling runs only while the timer key exists, so it depends on the adaptation
        // window as well as on the effect.
        if (entity instanceof Player player) {
            PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
            
            if (player.m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get())) {
                if (patch != null) {
                    // Registered under EVENT_UUID on each such tick; the listener multiplies
                    // attack speed by 1.25, so 2.0 becomes 2.5.
                    patch.getEventListener().addEventListener(
                        PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, 
                        EVENT_UUID,
                        e -> {
                            float attackSpeed = e.getAttackSpeed();
                            e.setAttackSpeed(attackSpeed * 1.25f);
                        }
                    );
                }
            } else if (!player.m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get()) && patch != null) {
                // Once the effect is gone, the listener is removed by the same id.
                patch.getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
            }
        }
    }
    
    // Clear the stored damage adaptation data
    public static void removeDamageAdaption(LivingEntity entity) {
        // Each key is removed only if present, so calling this on an entity with no adaptation
        // changes nothing.
        CompoundTag data = entity.getPersistentData();
        if (data.m_128441_(TAG_ADAPTATION_TIME)) {
            data.m_128473_(TAG_ADAPTATION_TIME);
        }
        if (data.m_128441_(TAG_ADAPTATION_LEVEL)) {
            data.m_128473_(TAG_ADAPTATION_LEVEL);
        }
    }
    
    /**
     * Uses the same 1.25 multiplier and id as the tick handler, so either removal path undoes it;
     * players without an Epic Fight patch are skipped.
     */
    public static void applyAttackSpeedModifier(Player player) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (patch == null) {
            return;
        }
        
        patch.getEventListener().addEventListener(
            PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, 
            EVENT_UUID,
            e -> e.setAttackSpeed(e.getAttackSpeed() * 1.25f)
        );
    }
    
    /**
     * Removes by EVENT_UUID, which covers listeners added here or by onLivingTick.
     */
    public static void removeAttackSpeedModifier(Player player) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        if (patch == null) {
            return;
        }
        
        patch.getEventListener().removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
    }
}
