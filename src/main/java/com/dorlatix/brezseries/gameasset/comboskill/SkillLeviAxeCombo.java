/*
 * Builds a weapon combo skill as a tree of ComboNode objects and registers it once, when
 * SkillBuildEvent fires on the mod bus. The root maps five key inputs (key1, key2, key3, key1_2,
 * key4) to entry nodes. Entry nodes made with ComboNode.create() play no animation and only hold
 * conditional children, each with its own conditions and priority. Animation nodes chain to
 * follow-ups through the key methods, and each chain end links back to the same five entries so a
 * new combo can start there. Time events on nodes run commands or lambdas at set points of an
 * animation, and the built skill is stored in the static field.
 */
package com.dorlatix.brezseries.gameasset.comboskill;

import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.data.conditions.keys.EFRLongPressCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviAxeAimingCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviathanAxeRecallCondition;
import com.dorlatix.brezseries.data.conditions.state.WeaponInHandCondition;
import com.dorlatix.brezseries.gameasset.animations.weapons.LeviathanAxeAnims;
import com.dorlatix.brezseries.init.EFRModEffect;
import com.dorlatix.brezseries.skill.weapon_innate.LeviathanAxeComboSkill;
import com.p1nero.invincible.api.events.TimeStampedEvent;
import com.p1nero.invincible.api.skill.ComboNode;
import com.p1nero.invincible.conditions.CooldownCondition;
import com.p1nero.invincible.conditions.DownCondition;
import com.p1nero.invincible.conditions.JumpCondition;
import com.p1nero.invincible.conditions.MobEffectCondition;
import com.p1nero.invincible.conditions.SprintingCondition;
import com.p1nero.invincible.conditions.StackCondition;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.client.input.EpicFightKeyMappings;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

@Mod.EventBusSubscriber(modid = "efm_retaliation",bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkillLeviAxeCombo {
 	/**
 	 * Assigned only at the end of buildSkillEvent, so it stays null until that event has run.
 	 */
 	public static Skill LEVIATHAN_AXE_COMBO;

    @SubscribeEvent
    public static void buildSkillEvent(final SkillBuildEvent build) {
        // The worker is tied to the efm_retaliation namespace, so the skill built at the end is
        // registered under that id.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("efm_retaliation");

        // Root plays nothing itself; it only maps the five key inputs to entry nodes, wired near
        // the end.
        ComboNode root = ComboNode.create();

        // Key1 from root and from every chain end lands here; its children carry different
        // conditions and priorities, from 2 for the dash attack up to 8 for frozen_spike, while
        // auto1 sets none.
        ComboNode a = ComboNode.create();

        // At 0.1 of the animation a command gives stun_immunity for 1 second at amplifier 255 with
        // particles hidden; the same command recurs on many nodes below, and only the stack
        // finishers change its duration.
        ComboNode jumpAttack = ComboNode.createNode(LeviathanAxeAnims.LEVIATHAN_FURY).setCanBeInterrupt(true).addCondition(new JumpCondition()).setPriority(3).setPlaySpeed(1.1F).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        ComboNode dashAttack = ComboNode.createNode(LeviathanAxeAnims.FROST_RUSH).addCondition(new SprintingCondition()).setPriority(2).setCanBeInterrupt(true).setPlaySpeed(1.5F).setImpactMultiplier(1);
        ComboNode heavy_a1 = ComboNode.createNode(LeviathanAxeAnims.HEAVY_A1).setPlaySpeed(1.45F).setImpactMultiplier(1);
        ComboNode axe_throw = ComboNode.createNode(LeviathanAxeAnims.AXE_THROW).addCondition(new LeviAxeAimingCondition()).setPriority(5).setPlaySpeed(1.4F).setImpactMultiplier(1);
        // Needs both sprinting and the frost_awaken effect, and clears that effect at 0.44 of the
        // animation, so one awaken is spent per use; frozen_spike, frozen_lance (0.49) and
        // frozen_ascent (0.66) follow the same pattern.
        ComboNode frost_beach = ComboNode.createNode(LeviathanAxeAnims.FROST_BEACH).setPriority(7).addCondition(new SprintingCondition()).addCondition(new MobEffectCondition(false, EFRModEffect.EFFECTFROST_AWAKEN, 0)).setPlaySpeed(1.25F).setImpactMultiplier(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.44F, "effect clear @s efm_retaliation:frost_awaken", false));
        ComboNode frozen_spike = ComboNode.createNode(LeviathanAxeAnims.FROZEN_SPIKE).addCondition(new LeviAxeAimingCondition()).setPriority(8).addCondition(new MobEffectCondition(false, EFRModEffect.EFFECTFROST_AWAKEN, 0)).setPlaySpeed(1.35F).setImpactMultiplier(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.44F, "effect clear @s efm_retaliation:frost_awaken", false));
        // Sets no condition, unlike every other child of a.
        ComboNode auto1 = ComboNode.createNode(LeviathanAxeAnims.LIGHT_A1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false)).setPlaySpeed(1.5F)
                .addTimeEvent(new TimeStampedEvent(0.1F, entityPatch -> {
                    LivingEntity living = entityPatch.getOriginal();
                    living.m_9236_();
                    // Only when the f_46443_ flag of the level from m_9236_ is set does it call
                    // m_90857_ on the weapon-innate key mapping; otherwise the event does nothing.
                    if (living.m_9236_().f_46443_) EpicFightKeyMappings.WEAPON_INNATE_SKILL.m_90857_();
                }));
        // Besides aiming, needs key1 held within the range 10 to Integer.MAX_VALUE, so the upper
        // bound is effectively open. Its priority 6 sits between axe_throw (5) and frozen_spike
        // (8), which share the aiming condition.
        ComboNode vengeful_sickle_1 = ComboNode.createNode(LeviathanAxeAnims.VENGEFUL_SICKLE).addCondition(new LeviAxeAimingCondition()).addCondition((new EFRLongPressCondition("efm_retaliation:invinciblelib_key1", 10, Integer.MAX_VALUE))).setPriority(6).setPlaySpeed(1.4F).setImpactMultiplier(1);

        a.addConditionNode(auto1).addConditionNode(jumpAttack).addConditionNode(dashAttack).addConditionNode(axe_throw).addConditionNode(vengeful_sickle_1).addConditionNode(frozen_spike).addConditionNode(frost_beach);
        // aa and ac both require WeaponInHandCondition, so the second light hit and the key3
        // branch from a need the weapon in hand.
        ComboNode aa = ComboNode.createNode(LeviathanAxeAnims.LIGHT_A2).addCondition(new WeaponInHandCondition()).setPlaySpeed(1.5F);
        ComboNode ac = ComboNode.createNode(LeviathanAxeAnims.GLACIAL_RAKE).addCondition(new WeaponInHandCondition()).setPlaySpeed(1.5F);
        ComboNode aaa = ComboNode.createNode(LeviathanAxeAnims.LIGHT_A3).setPlaySpeed(1.5F);
        ComboNode aaaa = ComboNode.createNode(LeviathanAxeAnims.LIGHT_A4).setPlaySpeed(1.5F);
        ComboNode heavy_a2 = ComboNode.createNode(LeviathanAxeAnims.HEAVY_A2).setPlaySpeed(1.45F);
        ComboNode heavy_a3 = ComboNode.createNode(LeviathanAxeAnims.HEAVY_A3).setPlaySpeed(1.45F);
        ComboNode aaac = ComboNode.createNode(LeviathanAxeAnims.PRIDE_OF_THE_FROST).setPlaySpeed(1.4F);

        // Reached by key2; both children require frost_awaken, and frozen_lance also needs aiming.
        ComboNode b = ComboNode.create();
        ComboNode evasive_storm = ComboNode.createNode(LeviathanAxeAnims.EVASIVE_STORM_THROW).addCondition(new DownCondition()).setPriority(2).setPlaySpeed(1.1F);
        ComboNode frozen_lance = ComboNode.createNode(LeviathanAxeAnims.FROZEN_LANCE).addCondition(new LeviAxeAimingCondition()).setPriority(8).addCondition(new MobEffectCondition(false, EFRModEffect.EFFECTFROST_AWAKEN, 0)).setPlaySpeed(1.27F).setImpactMultiplier(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.49F, "effect clear @s efm_retaliation:frost_awaken", false));
        ComboNode frozen_ascent = ComboNode.createNode(LeviathanAxeAnims.FROZEN_ASCENT).setPriority(5).addCondition(new MobEffectCondition(false, EFRModEffect.EFFECTFROST_AWAKEN, 0)).setPlaySpeed(1.35F).setImpactMultiplier(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.66F, "effect clear @s efm_retaliation:frost_awaken", false));

        b.addConditionNode(frozen_lance).addConditionNode(frozen_ascent);

        // Reached by key3; c_recall needs the recall condition (priority 5), evasive_storm needs
        // DownCondition (priority 2), and heavy_a1 has no condition.
        ComboNode c = ComboNode.create();
        ComboNode whirling_storm = ComboNode.createNode(LeviathanAxeAnims.WHIRLING_STORM).setPriority(2).setPlaySpeed(1.1F);
        // The lambda runs at the very start of the animation and only for a ServerPlayerPatch,
        // which is what lets the later cast of the level to ServerLevel hold.
        ComboNode c_recall = ComboNode.createNode(Animations.EVERLASTING_ALLEGIANCE_CALL).addCondition(new LeviathanAxeRecallCondition()).setPlaySpeed(1.1F).setPriority(5).addTimeEvent(new TimeStampedEvent(0.0F, entityPatch -> {
            if(entityPatch instanceof ServerPlayerPatch serverPlayerPatch){
                LivingEntity living = entityPatch.getOriginal();
                Level level = living.m_9236_();
                // The damage set on the projectile below is a fifth of this attribute value; for
                // example a base of 10 gives 2.
                float base = (float) living.m_21133_(Attributes.f_22281_);
                CompoundTag tag = living.getPersistentData();
                // Without a UUID stored under this key the event ends here, before any lookup.
                if(!tag.m_128403_("efm_retaliation:leviathanaxe_recaller")){
                    return;
                }
                UUID uuid = tag.m_128342_("efm_retaliation:leviathanaxe_recaller");
                // Looks up the entity by UUID in the server level; if it is not a
                // LeviathanAxeProjectile, nothing changes.
                Entity entity = ((ServerLevel) level).m_8791_(uuid);
                if (entity instanceof LeviathanAxeProjectile axe){
                    if(entity != null){
                        // Sets state 5 on the projectile and then its damage; these are the only
                        // effects of the recall event.
                        axe.setState(5);
                        axe.setDamage(base*0.2f);
                    }
                }
            }
        }));
        ComboNode return_whirlwind_1 = ComboNode.createNode(LeviathanAxeAnims.RETURN_WHIRLWIND_1).setPlaySpeed(1.4F);
        ComboNode return_whirlwind_2 = ComboNode.createNode(LeviathanAxeAnims.RETURN_WHIRLWIND_2).setPlaySpeed(1.4F);
        ComboNode returning_storm = ComboNode.createNode(LeviathanAxeAnims.RETURNING_STORM).setPlaySpeed(1.1F);

        ComboNode whirling_sweep_1 = ComboNode.createNode(LeviathanAxeAnims.WHIRLING_SWEEP_1).addCondition(new WeaponInHandCondition()).setPlaySpeed(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        ComboNode whirling_sweep_2 = ComboNode.createNode(LeviathanAxeAnims.WHIRLING_SWEEP_2).setPlaySpeed(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        ComboNode whirling_sweep_3 = ComboNode.createNode(LeviathanAxeAnims.WHIRLING_SWEEP_3).setPlaySpeed(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));

        ComboNode whirlwind_throw_1 = ComboNode.createNode(LeviathanAxeAnims.WHIRLWIND_THROW_1).addCondition(new WeaponInHandCondition()).setPlaySpeed(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        ComboNode whirlwind_throw_2 = ComboNode.createNode(LeviathanAxeAnims.WHIRLWIND_THROW_2).setPlaySpeed(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        // Two separate aim nodes share one animation: ad_stance is reached by key1_2 and branches
        // to ad_stance_A/B, while ad_stance2 is reached by key4 from a and branches to the
        // whirling sweep and whirlwind throw chains.
        ComboNode ad_stance = ComboNode.createNode(LeviathanAxeAnims.LEVIAXE_AIM);
        ComboNode ad_stance2 = ComboNode.createNode(LeviathanAxeAnims.LEVIAXE_AIM);

        ComboNode vengeful_sickle = ComboNode.createNode(LeviathanAxeAnims.VENGEFUL_SICKLE).addCondition(new LeviAxeAimingCondition()).setPriority(5).setPlaySpeed(1.4F).setImpactMultiplier(1);
        ComboNode serpent_snare = ComboNode.createNode(LeviathanAxeAnims.SERPENT_SNARE_1).addCondition(new WeaponInHandCondition()).setPriority(2).setPlaySpeed(1).setImpactMultiplier(1).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));

        // Wrapper nodes without animation give each aim stance a conditional choice on one key;
        // vengeful_sickle (aiming, priority 5) sits beside whirling_storm (priority 2).
        ComboNode ad_stance_A = ComboNode.create().addConditionNode(vengeful_sickle).addConditionNode(whirling_storm);
        ComboNode ad_stance_B = ComboNode.create().addConditionNode(serpent_snare);
        ComboNode ad_stance2_A = ComboNode.create().addConditionNode(whirling_sweep_1);
        ComboNode ad_stance2_B = ComboNode.create().addConditionNode(whirlwind_throw_1);

        c.addConditionNode(c_recall).addConditionNode(evasive_storm).addConditionNode(heavy_a1);

        // Key4 entry: plays an aim animation with the weapon in hand, then maps each of key1 to
        // key4 to one stack finisher.
        ComboNode d = ComboNode.createNode(LeviathanAxeAnims.LEVIAXE_AIM2).addCondition(new WeaponInHandCondition());

        // Needs at least 2 stacks, spends 2 and grants 2 seconds of stun immunity at time 0; wotfa
        // costs 2 for 3 seconds, and mist_of_helheim costs 3 for 1 second and needs the weapon in
        // hand.
        ComboNode hel_touch = ComboNode.createNode(LeviathanAxeAnims.HEL_TOUCH).addCondition(new StackCondition(2, Integer.MAX_VALUE)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"invincible consumeStack 2",false)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"effect give @s epicfight:stun_immunity 2 255 true",false)).setPlaySpeed(1);
        ComboNode wotfa = ComboNode.createNode(LeviathanAxeAnims.WRATH_OF_THE_FROST_ANCIENT).addCondition(new StackCondition(2, Integer.MAX_VALUE)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"invincible consumeStack 2",false)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"effect give @s epicfight:stun_immunity 3 255 true",false)).setPlaySpeed(1);
        ComboNode mist_of_helheim = ComboNode.createNode(LeviathanAxeAnims.MIST_OF_HELHEIM).addCondition(new StackCondition(3, Integer.MAX_VALUE)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"invincible consumeStack 3",false)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"effect give @s epicfight:stun_immunity 1 255 true",false)).setPlaySpeed(1).addCondition(new WeaponInHandCondition());
        // Gated by both a cooldown of 140 and at least 5 stacks; it spends 5 stacks and grants 4
        // seconds of stun immunity, with setNotCharge(true) set on it.
        ComboNode breath_of_thamur = ComboNode.createNode(LeviathanAxeAnims.BREATH_OF_THAMUR).addCondition(new CooldownCondition()).setNotCharge(true).setCooldown(140).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"invincible consumeStack 5",false)).addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.0f,"effect give @s epicfight:stun_immunity 4 255 true",false)).addCondition(new StackCondition(5, Integer.MAX_VALUE)).setPlaySpeed(1);

        // Light chain: key1 runs a, aa, aaa, aaaa; key3 on aaa branches to aaac, and key3 from a
        // goes to ac.
        a.key1(aa);//近战main
        aa.key1(aaa);//近战main
        aaa.key1(aaaa);
        aaa.key3(aaac);
        heavy_a1.key3(heavy_a2);
        heavy_a2.key3(heavy_a3);
        ad_stance.key1(ad_stance_A);
        ad_stance.key2(ad_stance_B);
        // After a recall, key1 restarts at a, key3 starts the two-step return whirlwind and key4
        // plays returning_storm.
        c_recall.key1(a);
        c_recall.key3(return_whirlwind_1);
        c_recall.key4(returning_storm);
        return_whirlwind_1.key3(return_whirlwind_2);
        a.key3(ac);
        a.key4(ad_stance2);
        ad_stance2.key1(ad_stance2_A);
        whirling_sweep_1.key1(whirling_sweep_2);
        whirling_sweep_2.key1(whirling_sweep_3);
        ad_stance2.key2(ad_stance2_B);
        whirlwind_throw_1.key2(whirlwind_throw_2);
        d.key1(hel_touch);
        d.key2(wotfa);
        d.key3(mist_of_helheim);
        d.key4(breath_of_thamur);

        // These five links are repeated on every chain end below, so each one offers the same
        // entries as root.
        root.key1(a);
        root.key2(b);
        root.key3(c);
        root.key1_2(ad_stance);
        root.key4(d);

        aaaa.key1(a);
        aaaa.key2(b);
        aaaa.key3(c);
        aaaa.key1_2(ad_stance);
        aaaa.key4(d);

        aaac.key1(a);
        aaac.key2(b);
        aaac.key3(c);
        aaac.key1_2(ad_stance);
        aaac.key4(d);

        heavy_a3.key1(a);
        heavy_a3.key2(b);
        heavy_a3.key3(c);
        heavy_a3.key1_2(ad_stance);
        heavy_a3.key4(d);

        whirling_sweep_3.key1(a);//近战main
        whirling_sweep_3.key2(b);
        whirling_sweep_3.key3(c);
        whirling_sweep_3.key1_2(ad_stance);
        whirling_sweep_3.key4(d);

        return_whirlwind_2.key1(a);
        return_whirlwind_2.key2(b);
        return_whirlwind_2.key3(c);
        return_whirlwind_2.key1_2(ad_stance);
        return_whirlwind_2.key4(d);

        ac.key1(a);
        ac.key2(b);
        ac.key3(c);
        ac.key4(d);
        ac.key1_2(ad_stance);

        whirlwind_throw_2.key1(a);
        whirlwind_throw_2.key2(b);
        whirlwind_throw_2.key3(c);
        whirlwind_throw_2.key4(d);
        whirlwind_throw_2.key1_2(ad_stance);

        // Each of these four throwing or aiming attacks can follow up with key3 into the recall
        // node.
        axe_throw.key3(c_recall);
        vengeful_sickle_1.key3(c_recall);
        frozen_spike.key3(c_recall);
        frozen_lance.key3(c_recall);

        // Builds with a max press time of 1, the root tree and the GUI shown, then stores the
        // skill in the static field.
        LEVIATHAN_AXE_COMBO = modRegistry.build("leviathan_axe_combo", LeviathanAxeComboSkill::new, LeviathanAxeComboSkill.createComboBasicAttack().setMaxPressTime(1).setCombo(root).setShouldDrawGui(true));
    }

    /**
     * Private constructor; the class only holds the static builder method and field.
     */
    private SkillLeviAxeCombo() {}
}
