/*
 * Builds and registers the Draupnir spear combo skill when the skill build event fires on the mod
 * bus. A root ComboNode sends each of four keys to its own branch. key1 leads to a light-attack
 * branch and key2 to an aimed gale-force branch. key3 leads to a heavy branch and key4 to a branch
 * of stack-spending skills. Each branch head picks among conditional child nodes, and most
 * finishers link keys 1 to 3 back to the first three heads, so combos loop without returning to
 * root. The tree is handed to DraupnirSpearComboSkill's builder, and the result is stored in
 * DRAUPNIR_COMBO.
 */
package com.dorlatix.brezseries.gameasset.comboskill;

import com.dorlatix.brezseries.data.conditions.state.DraupnirAimingCondition;
import com.dorlatix.brezseries.data.conditions.state.DraupnirDetonateCondition;
import com.dorlatix.brezseries.data.conditions.state.DraupnirSpearLimitCondition;
import com.dorlatix.brezseries.gameasset.animations.weapons.DraupnirSpearAnims;
import com.dorlatix.brezseries.gameasset.animations.weapons.LeviathanAxeAnims;
import com.dorlatix.brezseries.skill.weapon_innate.DraupnirSpearComboSkill;
import com.p1nero.invincible.api.events.TimeStampedEvent;
import com.p1nero.invincible.api.skill.ComboNode;
import com.p1nero.invincible.conditions.CooldownCondition;
import com.p1nero.invincible.conditions.DownCondition;
import com.p1nero.invincible.conditions.JumpCondition;
import com.p1nero.invincible.conditions.SprintingCondition;
import com.p1nero.invincible.conditions.StackCondition;
import com.p1nero.invincible.conditions.UpCondition;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkillDraupnirSpearCombo {
    private SkillDraupnirSpearCombo() {
        super();
    }

    /**
     * Null until buildSkillEvent runs, then holds the skill built as draupnir_spear_combo in the
     * efm_retaliation namespace.
     */
    public static Skill DRAUPNIR_COMBO;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) {
        // Worker bound to the same efm_retaliation id that the class subscribes under.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("efm_retaliation");

        ComboNode root = ComboNode.create();

        //comboA 多刺系列
        ComboNode comboA = ComboNode.create();
        // Jump-gated lunge at priority 2. It grants 1 second of stun immunity at amplifier 255
        // with particles hidden, at time stamp 0 rather than the 0.1 used on the light hits.
        ComboNode jumpAttack = ComboNode.createNode(DraupnirSpearAnims.HOPLITE_LUNGE).setCanBeInterrupt(true)
                .addCondition(new JumpCondition()).setPriority(2).setPlaySpeed(1F)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 1 255 true", false));
        // Sprint-gated opener at priority 1; its key1 link below continues into PHALANX_BREAKER_2.
        ComboNode dashAttack = ComboNode.createNode(DraupnirSpearAnims.PHALANX_BREAKER_1).addCondition(new SprintingCondition())
                .setPriority(1).setCanBeInterrupt(true).setPlaySpeed(1F).setImpactMultiplier(1F);
        ComboNode dashAttack2 = ComboNode.createNode(DraupnirSpearAnims.PHALANX_BREAKER_2)
                .setPlaySpeed(1F).setImpactMultiplier(1F);
        // The throw needs both the aiming and spear-limit conditions and has priority 5, above the
        // jump (2) and dash (1) openers that share comboA.
        ComboNode spear_throw = ComboNode.createNode(DraupnirSpearAnims.SPEAR_THROW).addCondition(new DraupnirAimingCondition())
                .addCondition(new DraupnirSpearLimitCondition())
                .setPriority(5)
                .setPlaySpeed(1F).setImpactMultiplier(1F);

        // Unconditioned first light hit; each light hit grants 1 second of stun immunity at time
        // stamp 0.1.
        ComboNode auto1 = ComboNode.createNode(DraupnirSpearAnims.LIGHT_A1)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false)).setPlaySpeed(1F);
        // comboA chooses among these four opening nodes by their conditions.
        comboA.addConditionNode(jumpAttack).addConditionNode(dashAttack).addConditionNode(auto1).addConditionNode(spear_throw);
        ComboNode aa = ComboNode.createNode(DraupnirSpearAnims.LIGHT_A2)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaa = ComboNode.createNode(DraupnirSpearAnims.LIGHT_A3)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaa = ComboNode.createNode(DraupnirSpearAnims.LIGHT_A4)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        // Rising wind branches off the fourth light hit on key3 rather than key1.
        ComboNode aaaac = ComboNode.createNode(DraupnirSpearAnims.RISING_WIND)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaaa = ComboNode.createNode(DraupnirSpearAnims.LIGHT_A5)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);

        //comboB
        ComboNode comboB = ComboNode.create();
        // Gale force also requires aiming and is comboB's only child.
        ComboNode galeForce = ComboNode.createNode(DraupnirSpearAnims.GALE_FORCE_START)
                .addCondition(new DraupnirAimingCondition())
                .setPriority(2).setPlaySpeed(1F);
        comboB.addConditionNode(galeForce);

        //comboC 横扫千军系列
        ComboNode comboC = ComboNode.create();
        // Detonation has priority 9, the highest value in this tree, and is gated by the detonate
        // condition.
        ComboNode c_detonate = ComboNode.createNode(DraupnirSpearAnims.DRAUPNIR_CALL).addCondition(new DraupnirDetonateCondition()).setPlaySpeed(1F).setPriority(9);
        ComboNode heavy_a1 = ComboNode.createNode(DraupnirSpearAnims.HEAVY_A1).setPlaySpeed(1F);
        ComboNode heavy_a2 = ComboNode.createNode(DraupnirSpearAnims.HEAVY_A2).setPlaySpeed(1F);
        ComboNode heavy_a3 = ComboNode.createNode(DraupnirSpearAnims.HEAVY_A3).setPlaySpeed(1F);
        // Up-gated advance at priority 2, against the down-gated deception at priority 1; heavy_a1
        // carries no condition.
        ComboNode general_advance_1 = ComboNode.createNode(DraupnirSpearAnims.GENERAL_ADVANCE_1).addCondition(new UpCondition())
                .setPriority(2).setCanBeInterrupt(true).setPlaySpeed(1F).setImpactMultiplier(1F);
        ComboNode general_advance_2 = ComboNode.createNode(DraupnirSpearAnims.GENERAL_ADVANCE_2).setPlaySpeed(1F)
                .setImpactMultiplier(1F);
        ComboNode general_deception = ComboNode.createNode(DraupnirSpearAnims.GENERAL_DECEPTION).addCondition(new DownCondition())
                .setPriority(1).setCanBeInterrupt(true).setPlaySpeed(1F).setImpactMultiplier(1F);
        // comboC chooses among heavy_a1, detonation, advance and deception; the key3 link on
        // comboC itself leads to heavy_a2.
        comboC.addConditionNode(heavy_a1).addConditionNode(c_detonate)
                .addConditionNode(general_advance_1).addConditionNode(general_deception);

        //comboD 消耗层数的技能
        ComboNode comboD = ComboNode.createNode(LeviathanAxeAnims.LEVIAXE_AIM2);
        // comboD is created with the LEVIAXE_AIM2 animation rather than empty like the other
        // heads. Each skill below pairs a StackCondition lower bound with a consumeStack command
        // of the same count: 3 here, 4 for windstorm and AOTA, and 5 for ruin. Each also grants 2
        // seconds of stun immunity at time stamp 0.
        ComboNode whisper_of_world = ComboNode.createNode(DraupnirSpearAnims.WHISPER_OF_THE_WORLD)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "invincible consumeStack 3", false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 2 255 true", false))
                .addCondition(new StackCondition(3, Integer.MAX_VALUE)).setPlaySpeed(1F);
        ComboNode the_finger_of_ruin = ComboNode.createNode(DraupnirSpearAnims.THE_FINGER_OF_RUIN)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "invincible consumeStack 5", false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 2 255 true", false))
                .addCondition(new StackCondition(5,Integer.MAX_VALUE)).setPlaySpeed(1F);
        ComboNode v_windstorm = ComboNode.createNode(DraupnirSpearAnims.VINDSVALR_WINDSTORM)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "invincible consumeStack 4", false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 2 255 true", false))
                .addCondition(new StackCondition(4,Integer.MAX_VALUE)).setPlaySpeed(1F);
        // On top of its stack bound of 4, AOTA adds a cooldown condition with cooldown 200 and the
        // spear-limit condition.
        ComboNode aota = ComboNode.createNode(DraupnirSpearAnims.AOTA)
                .addCondition(new CooldownCondition()).setNotCharge(true).setCooldown(200)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "invincible consumeStack 4", false))
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 2 255 true", false))
                .addCondition(new StackCondition(4,Integer.MAX_VALUE))
                .addCondition(new DraupnirSpearLimitCondition())
                .setPlaySpeed(1F);

        //下面是组装树
        comboA.key1(aa); //普通攻击
        // The light chain continues on key1 up to LIGHT_A5.
        aa.key1(aaa);
        aaa.key1(aaaa);
        aaaa.key1(aaaaa);
        // Key3 after the fourth light hit diverts to rising wind instead of the fifth hit.
        aaaa.key3(aaaac); //长冲突刺

        // The second stage is the dash opener's only follow-up; PHALANX_BREAKER_2 then loops like
        // the other finishers.
        dashAttack.key1(dashAttack2);

        // Repeated key3 presses step through HEAVY_A2 and then HEAVY_A3.
        comboC.key3(heavy_a2); //横扫
        heavy_a2.key3(heavy_a3);
        // The advance's second stage follows on key3.
        general_advance_1.key3(general_advance_2); //通用速刺

        // comboD maps key1 to whisper, key2 to AOTA, key3 to windstorm and key4 to ruin.
        comboD.key1(whisper_of_world);
        comboD.key2(aota);
        comboD.key3(v_windstorm);
        comboD.key4(the_finger_of_ruin);

        // Key4 is linked only here and on comboD, so the stack-spending skills are reached from
        // root and not from the loops below.
        root.key1(comboA);
        root.key2(comboB);
        root.key3(comboC);
        root.key4(comboD);

        //循环
        aaaaa.key1(comboA);
        // Together with key1 above, this finisher sends keys 1 to 3 back to comboA, comboB and
        // comboC; the finishers below repeat the same pattern.
        aaaaa.key2(comboB);
        aaaaa.key3(comboC);

        //循环
        heavy_a3.key1(comboA);
        heavy_a3.key2(comboB);
        heavy_a3.key3(comboC);

        //循环
        dashAttack2.key1(comboA);
        dashAttack2.key2(comboB);
        dashAttack2.key3(comboC);

        //循环
        spear_throw.key1(comboA);
        spear_throw.key2(comboB);
        spear_throw.key3(comboC);

        //循环
        c_detonate.key1(comboA);
        c_detonate.key2(comboB);
        c_detonate.key3(comboC);

        //循环
        general_advance_2.key1(comboA);
        general_advance_2.key2(comboB);
        general_advance_2.key3(comboC);

        //自循环
        aaaac.key1(comboA);
        aaaac.key2(comboB);
        // Rising wind links key3 to itself, so repeated key3 presses keep replaying RISING_WIND,
        // while key1 and key2 leave for comboA or comboB.
        aaaac.key3(aaaac);

        // Uses the combo builder with this root and GUI drawing enabled, and stores the built
        // skill in DRAUPNIR_COMBO.
        DRAUPNIR_COMBO = modRegistry.build("draupnir_spear_combo", DraupnirSpearComboSkill::new, DraupnirSpearComboSkill.createComboBasicAttack().setCombo(root).setShouldDrawGui(true));
    }
}
