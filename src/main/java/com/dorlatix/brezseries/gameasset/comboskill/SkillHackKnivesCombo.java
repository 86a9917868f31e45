/*
 * Builds a branching combo tree for the hack knives weapon and registers it as a skill when the
 * mod bus fires SkillBuildEvent. Each ComboNode wraps one animation, and key1 and key3 links say
 * which node follows on each input. Condition nodes A and C choose among child nodes by jumping,
 * sprinting or stack count. Nodes are created first and linked afterwards, so every node must
 * exist before its key links are set. The finished root is passed to the skill builder, and the
 * result is stored in a static field.
 */
package com.dorlatix.brezseries.gameasset.comboskill;

import com.dorlatix.brezseries.gameasset.animations.weapons.HackKnifeAnims;
import com.dorlatix.brezseries.skill.weapon_innate.HackKnivesComboSkill;
import com.p1nero.invincible.api.events.TimeStampedEvent;
import com.p1nero.invincible.api.skill.ComboNode;
import com.p1nero.invincible.conditions.JumpCondition;
import com.p1nero.invincible.conditions.SprintingCondition;
import com.p1nero.invincible.conditions.StackCondition;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;

/**
 * Static subscription on the MOD bus means buildSkillEvent runs without an instance, tied to the
 * given mod id.
 */
@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkillHackKnivesCombo {

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) {
        // The registry worker namespaces the built skill under "efm_retaliation".
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("efm_retaliation");

        // The root has no animation; it only routes the first key1 press to A and the first key3
        // press to C.
        ComboNode root = ComboNode.create();

        ComboNode A = ComboNode.create();
        // The timed command runs at 0.1, applying stun_immunity for 1 second at amplifier 255 with
        // particles hidden; most attack nodes below repeat it.
        ComboNode jump_attack = ComboNode.createNode(Animations.DAGGER_DUAL_AIR_SLASH)
                .setCanBeInterrupt(true).addCondition(new JumpCondition()).setPriority(2).setPlaySpeed(1f)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false));
        // Priority 1 against jump_attack's 2 ranks the two conditioned entries in A; autoA1 has no
        // condition.
        ComboNode dash_attack = ComboNode.createNode(HackKnifeAnims.KNIVES_DASHATTACK)
                .addCondition(new SprintingCondition()).setPriority(1).setCanBeInterrupt(true).setPlaySpeed(1f).setImpactMultiplier(1.36f);
        ComboNode autoA1 = ComboNode.createNode(HackKnifeAnims.KNIVES_A1)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        // A holds three alternatives, not a sequence; its key links below serve whichever
        // alternative played.
        A.addConditionNode(jump_attack).addConditionNode(dash_attack).addConditionNode(autoA1);
        ComboNode autoA2 = ComboNode.createNode(HackKnifeAnims.KNIVES_A2)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        ComboNode autoAC = ComboNode.createNode(HackKnifeAnims.ELECTRO_STAB_1)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        ComboNode autoAAC = ComboNode.createNode(HackKnifeAnims.ELECTRO_STAB_2)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        // Play speeds below 1 slow the third and fourth swings; autoA4 at 0.65 is the slowest in
        // the tree.
        ComboNode autoA3 = ComboNode.createNode(HackKnifeAnims.KNIVES_A3)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(0.7f);
        ComboNode autoAAAC = ComboNode.createNode(HackKnifeAnims.ELECTRO_WHIP)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(0.95f);
        ComboNode autoA4 = ComboNode.createNode(HackKnifeAnims.KNIVES_A4)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(0.65f);

        ComboNode C = ComboNode.create();
        ComboNode autoCA = ComboNode.createNode(HackKnifeAnims.KNIVES_C_ATTACK)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        ComboNode dash_attackC = ComboNode.createNode(HackKnifeAnims.KNIVES_DASHATTACK_C)
                .addCondition(new SprintingCondition()).setPriority(1).setCanBeInterrupt(true)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1f,"effect give @s epicfight:stun_immunity 1 255 true",false))
                .setPlaySpeed(1f);
        C.addConditionNode(autoCA).addConditionNode(dash_attackC);

        // StackCondition(2, Integer.MAX_VALUE) admits this node only at a stack count of 2 or
        // more; at time 0 it runs consumeStack 1 and grants 2 seconds of stun immunity.
        ComboNode backstab = ComboNode.createNode(HackKnifeAnims.DISCHARGE_BACKSTAB)
                .addCondition(new StackCondition(2,Integer.MAX_VALUE))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0f,"invincible consumeStack 1",false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0f,"effect give @s epicfight:stun_immunity 2 255 true",false))
                .setPlaySpeed(1f);
        // Same gate and stack use as backstab, with 3 seconds of stun immunity.
        ComboNode zappingdance = ComboNode.createNode(HackKnifeAnims.ZAPPING_DANCE)
                .addCondition(new StackCondition(2,Integer.MAX_VALUE))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0f,"invincible consumeStack 1",false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0f,"effect give @s epicfight:stun_immunity 3 255 true",false))
                .setPlaySpeed(1f);

        // key1 chain: A, autoA2, autoA3, autoA4; key3 at each of the first three steps branches to
        // a separate electro finisher.
        A.key1(autoA2);
        autoA2.key1(autoA3);
        autoA3.key1(autoA4);
        A.key3(autoAC);
        autoA2.key3(autoAAC);
        autoA3.key3(autoAAAC);

        root.key1(A);
        root.key3(C);

        C.key3(zappingdance);
        C.key1(backstab);

        // autoA4 loops back into both conditioned openers, so the chain can restart without
        // returning to root.
        autoA4.key1(A);
        autoA4.key3(C);

        //进出动画的连接
        dash_attack.key1(A);
        dash_attack.key3(C);
        dash_attackC.key1(A);
        dash_attackC.key3(C);
        jump_attack.key1(A);
        jump_attack.key3(C);

        autoAC.key1(A);
        autoAC.key3(C);
        autoAAC.key1(A);
        autoAAC.key3(C);
        autoAAAC.key3(C);
        autoAAAC.key1(A);

        backstab.key1(A);
        backstab.key3(C);
        zappingdance.key1(A);
        zappingdance.key3(C);



        // setCombo(root) hands over the whole linked tree; setShouldDrawGui(true) turns on the
        // skill's GUI.
        HACK_KNIVES_COMBO = modRegistry.build("hack_knives_combo", HackKnivesComboSkill::new, HackKnivesComboSkill.createComboBasicAttack().setCombo(root).setShouldDrawGui(true));

    }

    /**
     * A private constructor blocks instantiation; all members are static.
     */
    private SkillHackKnivesCombo(){}

    /**
     * Stays null until buildSkillEvent has run.
     */
    public static Skill HACK_KNIVES_COMBO;

}
