/*
 * Exercises weapon behaviour through Game commands and through direct calls on the mod's Condition
 * classes. The static helpers take the game as a parameter, and innate returns the player's
 * WEAPON_INNATE container, whose stack, cooldown and data manager the tests read and set. The
 * condition tests set persistent-data tags, the static HIDDEN_AXE set and skill data by hand, then
 * call predicate on a ServerPlayerPatch, so each rule is checked without playing any animation.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.data.conditions.EFRetaPressTimeCondition;
import com.dorlatix.brezseries.data.conditions.keys.EFRLongPressCondition;
import com.dorlatix.brezseries.data.conditions.state.DraupnirAimingCondition;
import com.dorlatix.brezseries.data.conditions.state.DraupnirDetonateCondition;
import com.dorlatix.brezseries.data.conditions.state.DraupnirSpearLimitCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviAxeAimingCondition;
import com.dorlatix.brezseries.data.conditions.state.LeviathanAxeRecallCondition;
import com.dorlatix.brezseries.data.conditions.state.WeaponInHandCondition;
import com.dorlatix.brezseries.gameasset.EFRetaConditions;
import com.dorlatix.brezseries.skill.EFRetaDataKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import standin.Game;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class WeaponSkillsTest {
    static final String ANIM = "animation started efm_retaliation:biped/";

    static List<String> play(Game game, String... lines) {
        // Stream.toList returns an unmodifiable list, so callers reassign out instead of appending
        // to it.
        return Arrays.stream(lines).flatMap(l -> game.exec(l).stream()).toList();
    }

    static boolean has(List<String> out, String text) { return out.stream().anyMatch(l -> l.contains(text)); }

    static ServerPlayerPatch patch(Game game) { return EpicFightCapabilities.getEntityPatch(game.player(), ServerPlayerPatch.class); }

    static SkillContainer innate(Game game) { return patch(game).getSkill(SkillSlots.WEAPON_INNATE); }

    /**
     * Each row gives the weapon id, the first and second light attack paths, the full dash
     * animation id, the heavy attack path and the innate skill name; the empty heavy cell for
     * dragon_slayer arrives as null.
     */
    @ParameterizedTest
    @CsvSource({
            "leviathan_axe, leviathan_axe/light_a1, leviathan_axe/light_a2, efm_retaliation:biped/leviathan_axe/frost_rush, leviathan_axe/heavy_a1, leviathan_axe_combo",
            "draupnir_spear, draupnir_spear/light_a1, draupnir_spear/light_a2, efm_retaliation:biped/draupnir_spear/phalanx_breaker_1, draupnir_spear/heavy_a1, draupnir_spear_combo",
            "hack_knife, hack_knife/knives_auto_1, hack_knife/knives_auto_2, efm_retaliation:biped/hack_knife/knives_dashattack, hack_knife/knives_c_attack, hack_knives_combo",
            "dragon_slayer, berserk/berserk_auto_1, berserk/berserk_auto_2, epicfight:biped/combat/greatsword_dash, , berserker"})
    void basicChain(String weapon, String first, String second, String dash, String heavy, String skill) {
        Game game = Game.start();
        // The zombie stands 2 blocks ahead so the first light attack lands; the hurt line must
        // carry that animation in brackets.
        List<String> out = play(game, "give efm_retaliation:" + weapon, "summon minecraft:zombie 0 0 2", "key key1 press", "tick 10");
        assertTrue(has(out, ANIM + first + " on player"), out.toString());
        assertTrue(out.stream().anyMatch(l -> l.startsWith("hurt zombie") && l.contains("[efm_retaliation:biped/" + first + "]")), out.toString());
        // A second press 10 ticks later plays the second attack; status must show it as the
        // current animation and show the innate skill with its stack.
        out = play(game, "key key1 press", "tick 10", "status @s");
        assertTrue(has(out, ANIM + second) && has(out, "animation efm_retaliation:biped/" + second), out.toString());
        assertTrue(has(out, "innate efm_retaliation:" + skill + " stack "), out.toString());

        // The 60 idle ticks come first, so the sprinting press starts the dash attack rather than
        // continuing the light combo.
        out = play(game, "tick 60", "sprint on", "key key1 press", "tick 5", "sprint off", "tick 60");
        assertTrue(has(out, "animation started " + dash), out.toString());
        out = play(game, "key key3 press", "tick 5");
        // With heavy null the expected text reads ANIM + "null", which must be absent; otherwise
        // the heavy animation must play.
        assertEquals(heavy != null, has(out, ANIM + heavy), out.toString());
        out = game.exec("tooltip efm_retaliation:" + weapon);
        assertTrue(has(out, "tooltip skill.efm_retaliation." + skill + "[20]") && has(out, "skill.efm_retaliation." + skill + ".tooltip1"), out.toString());
    }

    @Test
    void berserkModeIsRefusedUntilAStackIsEarnedAndAgainWhileOnCooldown() {
        Game game = Game.start();
        // Without a stack, key3 must start no animation at all.
        List<String> out = play(game, "give efm_retaliation:dragon_slayer", "key key3 press", "tick 10");
        assertFalse(has(out, "animation started"), out.toString());
        // Two rounds of summoning a zombie and striking it must earn at least one stack.
        for (int i = 0; i < 2; i++) play(game, "summon minecraft:zombie 0 0 2", "key key1 press", "tick 30");
        int stacks = innate(game).getStack();
        assertTrue(stacks > 0);

        out = play(game, "key key3 press", "tick 10");
        assertTrue(has(out, ANIM + "berserk/berserk_mode"), out.toString());
        // Entering berserk costs exactly one stack and starts a cooldown above 400 ticks.
        assertEquals(stacks - 1, innate(game).getStack());
        assertTrue(innate(game).getCooldown() > 400);

        // Stacks earned during the cooldown do not unlock the move: key3 is refused until the
        // remaining cooldown is ticked away, after which it works again.
        for (int i = 0; i < 2; i++) play(game, "tick 40", "summon minecraft:zombie 0 0 2", "key key1 press", "tick 30");
        assertTrue(innate(game).getStack() > 0);
        out = play(game, "key key3 press", "tick 10");
        assertFalse(has(out, "berserk_mode"), out.toString());
        game.tick(innate(game).getCooldown());
        assertTrue(has(play(game, "key key3 press", "tick 10"), ANIM + "berserk/berserk_mode"));
    }

    @Test
    void stateConditionsFollowTheThrownWeaponsAndTheAim() {
        Game game = Game.start();
        ServerPlayerPatch patch = patch(game);
        ServerPlayer player = game.player();
        CompoundTag data = player.getPersistentData();
        game.exec("give efm_retaliation:leviathan_axe");
        // WeaponInHandCondition holds while the axe is in hand and turns false once the recaller
        // tag points at a live axe or the player is in HIDDEN_AXE.
        assertTrue(new WeaponInHandCondition().predicate(patch));
        assertFalse(new LeviAxeAimingCondition().predicate(patch));
        // The aim tag alone turns LeviAxeAimingCondition on, while DraupnirAimingCondition stays
        // false with the axe; with the spear in hand the two swap.
        data.m_128379_("efm_retaliation:special_aim_mode", true);
        assertTrue(new LeviAxeAimingCondition().predicate(patch));
        assertFalse(new DraupnirAimingCondition().predicate(patch));

        assertFalse(new LeviathanAxeRecallCondition().predicate(patch));
        LeviathanAxeProjectile axe = new LeviathanAxeProjectile(game.server(), player, 5.0F, 1);
        game.server().m_7967_(axe);
        // The recall condition needs the recaller tag to hold the m_20148_ value of a spawned axe,
        // and turns false once that axe is set to state 5.
        data.m_128362_("efm_retaliation:leviathanaxe_recaller", axe.m_20148_());
        assertTrue(new LeviathanAxeRecallCondition().predicate(patch));
        assertFalse(new WeaponInHandCondition().predicate(patch));
        axe.setState(5);
        assertFalse(new LeviathanAxeRecallCondition().predicate(patch));
        data.m_128473_("efm_retaliation:leviathanaxe_recaller");
        // HIDDEN_AXE is a static set, so the player's m_20148_ is removed again after the check to
        // keep it out of later tests.
        LeviathanAxeProjectile.HIDDEN_AXE.add(player.m_20148_());
        assertFalse(new WeaponInHandCondition().predicate(patch) || new LeviAxeAimingCondition().predicate(patch));
        LeviathanAxeProjectile.HIDDEN_AXE.remove(player.m_20148_());

        game.exec("give efm_retaliation:draupnir_spear");
        assertTrue(new DraupnirAimingCondition().predicate(patch) && !new LeviAxeAimingCondition().predicate(patch));
        assertFalse(new DraupnirDetonateCondition().predicate(patch));
        List<DraupnirSpearProjectile> spears = new ArrayList<>();
        // The limit condition must hold before each of eight spawns and fail once eight spears
        // exist.
        for (int i = 0; i < 8; i++) {
            assertTrue(new DraupnirSpearLimitCondition().predicate(patch), "spears out: " + i);
            DraupnirSpearProjectile spear = new DraupnirSpearProjectile(game.server(), player, 5.0F, 4);
            game.server().m_7967_(spear);
            spears.add(spear);
        }
        assertFalse(new DraupnirSpearLimitCondition().predicate(patch));
        assertFalse(new DraupnirDetonateCondition().predicate(patch));
        // Detonate stays false with eight spears out until one of them is set to state 6.
        spears.get(3).setState(6);
        assertTrue(new DraupnirDetonateCondition().predicate(patch));
    }

    @Test
    void pressConditionsReadTheHoldOfTheirKey() {
        Game game = Game.start();
        ServerPlayerPatch patch = patch(game);
        game.exec("give efm_retaliation:leviathan_axe");
        // Watches key1 with 10 and Integer.MAX_VALUE as its hold bounds; a 12-tick hold passes.
        EFRLongPressCondition heldKey1 = new EFRLongPressCondition("efm_retaliation:invinciblelib_key1", 10, Integer.MAX_VALUE);
        play(game, "key key1 down", "tick 12", "key key1 up", "tick 1");
        assertTrue(heldKey1.predicate(patch));
        // Reading the serialized tag into a fresh (0, 0) condition must give the same answer, so
        // the key and bounds survive serializePredicate and read.
        assertTrue(new EFRLongPressCondition(0, 0).read(heldKey1.serializePredicate()).predicate(patch));
        // A short press after 40 ticks replaces the recorded hold, which is then under the 10-tick
        // minimum.
        play(game, "tick 40", "key key1 press", "tick 3");
        assertFalse(heldKey1.predicate(patch));

        SkillDataManager skillData = innate(game).getDataManager();
        // With bounds 5 and 20, a timer of 10 passes only once IS_PRESSED is true, and a timer of
        // 21 fails for being above 20.
        EFRetaPressTimeCondition pressTime = new EFRetaPressTimeCondition(5, 20);
        skillData.setData(EFRetaDataKeys.PRESS_TIMER.get(), 10);
        assertFalse(pressTime.predicate(patch));
        skillData.setData(EFRetaDataKeys.IS_PRESSED.get(), true);
        assertTrue(pressTime.predicate(patch));
        skillData.setData(EFRetaDataKeys.PRESS_TIMER.get(), 21);
        assertFalse(pressTime.predicate(patch));
        CompoundTag onlyMin = new CompoundTag();
        onlyMin.m_128405_("min", 1);
        // A tag holding min without max is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new EFRetaPressTimeCondition().read(onlyMin));

        @SuppressWarnings("unchecked")
        Condition<ServerPlayerPatch> innateHeld = (Condition<ServerPlayerPatch>) EFRetaConditions.EFR_LONGPRESS_CONDITION.get().get();
        skillData.setData(EFRetaDataKeys.INNATE_PRESS_TIMER.get(), 3);
        assertFalse(innateHeld.predicate(patch));
        skillData.setData(EFRetaDataKeys.INNATE_LONG_PRESS.get(), true);
        assertTrue(innateHeld.predicate(patch));
        // rune_of_ice leaves the innate slot with no skill, and with getSkill null the condition
        // must return false.
        game.exec("give efm_retaliation:rune_of_ice");
        assertNull(innate(game).getSkill());
        assertFalse(innateHeld.predicate(patch));
    }
}
