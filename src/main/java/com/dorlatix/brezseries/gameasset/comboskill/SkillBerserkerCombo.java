/*
 * Builds and registers the berserker weapon-innate combo skill when the skill build event fires on
 * the mod bus. It assembles a tree of ComboNode objects. The root's key1 branch opens with a jump,
 * dash or plain first hit and then walks a seven-hit light chain. The root's key3 branch plays a
 * berserk-mode animation that spends one stack. The finished tree goes to BerserkerSkill's
 * builder, and the result is stored in the BERSERKER field.
 */
package com.dorlatix.brezseries.gameasset.comboskill;

import com.dorlatix.brezseries.gameasset.animations.weapons.BerserkAnimations;
import com.dorlatix.brezseries.skill.weapon_innate.BerserkerSkill;
import com.p1nero.invincible.api.events.TimeStampedEvent;
import com.p1nero.invincible.api.skill.ComboNode;
import com.p1nero.invincible.conditions.CooldownCondition;
import com.p1nero.invincible.conditions.JumpCondition;
import com.p1nero.invincible.conditions.SprintingCondition;
import com.p1nero.invincible.conditions.StackCondition;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

@Mod.EventBusSubscriber(modid = "efm_retaliation", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkillBerserkerCombo {
    private SkillBerserkerCombo() {
    }

    /**
     * Null until buildSkillEvent runs, then holds the skill built from the combo tree below.
     */
    public static Skill BERSERKER;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent build) {
        // Registry worker bound to the efm_retaliation namespace, the same mod id this class
        // subscribes under, so the skill built at the end is named berserker in that namespace.
        SkillBuildEvent.ModRegistryWorker modRegistry = build.createRegistryWorker("efm_retaliation");

        // Root node with no animation; it only dispatches key1 to comboA and key3 to comboC.
        ComboNode root = ComboNode.create();
        ComboNode comboA = ComboNode.create();
        // Jump-gated opener at priority 2. Its command at time stamp 0.1 gives stun immunity for 1
        // second at amplifier 255 with particles hidden, per the vanilla effect command syntax.
        ComboNode jumpAttack = ComboNode.createNode(BerserkAnimations.BERSERK_JUMP_ATTACK).setCanBeInterrupt(true)
                .addCondition(new JumpCondition()).setPriority(2).setPlaySpeed(0.95F)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false));
        // Sprint-gated opener at priority 1, reusing the stock greatsword dash with a 1.36 impact
        // multiplier.
        ComboNode dashAttack = ComboNode.createNode(Animations.GREATSWORD_DASH).addCondition(new SprintingCondition())
                .setPriority(1).setCanBeInterrupt(true).setPlaySpeed(1F).setImpactMultiplier(1.36F);
        // Unlike the jump and dash nodes, auto1 carries no condition and plays faster, at 1.35
        // speed.
        ComboNode auto1 = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO1)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false)).setPlaySpeed(1.35F);
        // comboA picks among these three opening nodes by their conditions; the key1 link set on
        // comboA itself below leads on to aa.
        comboA.addConditionNode(jumpAttack).addConditionNode(dashAttack).addConditionNode(auto1);
        ComboNode aa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO2)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO3)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO4)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaaa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO5)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaaaa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO6)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode aaaaaaa = ComboNode.createNode(BerserkAnimations.BERSERK_AUTO7)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0.1F, "effect give @s epicfight:stun_immunity 1 255 true", false))
                .setPlaySpeed(1F);
        ComboNode comboC = ComboNode.create();
        // Berserk mode needs a stack count bounded below by 1 and a passing cooldown condition,
        // sets cooldown 500, and at time stamp 0 gives 2 seconds of stun immunity instead of the 1
        // second on the light hits.
        ComboNode c_auto = ComboNode.createNode(BerserkAnimations.BERSERK_MODE)
                .addCondition(new StackCondition(1, Integer.MAX_VALUE))
                .addCondition(new CooldownCondition())
                .setNotCharge(true).setCooldown(500)
                .addTimeEvent(TimeStampedEvent.createTimeCommandEvent(0F, "effect give @s epicfight:stun_immunity 2 255 true", false))
                .addTimeEvent(new TimeStampedEvent(0.1F, entityPatch -> {
                    // Only a server-side player patch has its stack changed; any other patch skips
                    // the decrement.
                    if (entityPatch instanceof ServerPlayerPatch serverPlayerPatch) {
                        SkillContainer container = serverPlayerPatch.getSkill(SkillSlots.WEAPON_INNATE);
                        // Spends one stack through the weapon-innate container and synchronizes
                        // it, e.g. 3 stacks become 2, with the StackCondition lower bound of 1
                        // gating entry to this node.
                        container.getSkill().setStackSynchronize(container, container.getStack() - 1);
                    }
                }))
                .setPlaySpeed(1.F);
        comboC.addConditionNode(c_auto);
        // Each key1 advances the light chain one hit, from AUTO2 through AUTO7; these middle hits
        // get no key3 link.
        comboA.key1(aa);
        aa.key1(aaa);
        aaa.key1(aaaa);
        aaaa.key1(aaaaa);
        aaaaa.key1(aaaaaa);
        aaaaaa.key1(aaaaaaa);
        root.key1(comboA);
        root.key3(comboC);
        // The seventh hit, the jump opener and the dash opener all send key1 back to comboA and
        // key3 to comboC, so the chain can restart or switch to berserk mode.
        aaaaaaa.key1(comboA);
        aaaaaaa.key3(comboC);
        jumpAttack.key1(comboA);
        jumpAttack.key3(comboC);
        dashAttack.key1(comboA);
        dashAttack.key3(comboC);
        // Uses BerserkerSkill's combo builder with this root and GUI drawing enabled, and stores
        // the built skill.
        BERSERKER = modRegistry.build("berserker", BerserkerSkill::new, BerserkerSkill.createComboBasicAttack().setCombo(root).setShouldDrawGui(true));
    }
}
