/*
 * Exercises the hack knife's electric moves and the dragon slayer's seven-swing combo and berserk
 * mode, each in a fresh scripted game, reusing play, has and innate from WeaponSkillsTest. The
 * checks read the zombies' electrocute effect and health, the player's position, the innate
 * skill's stack and the logged output lines.
 */
package com.dorlatix.brezseries;

import static com.dorlatix.brezseries.WeaponSkillsTest.has;
import static com.dorlatix.brezseries.WeaponSkillsTest.innate;
import static com.dorlatix.brezseries.WeaponSkillsTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.init.EFRModEffect;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import standin.Game;
import yesman.epicfight.skill.SkillContainer;

class HackKnivesDragonSlayerTest {
    static List<Zombie> zombies(Game game) {
        // Lists every zombie on the server; the tests pick them out by index.
        return game.server().allEntities().stream().filter(Zombie.class::isInstance).map(Zombie.class::cast).toList();
    }

    /**
     * Returns null when the zombie has no electrocute effect, and the tests use that as the case
     * where the move did not reach it.
     */
    static MobEffectInstance electrocute(Zombie zombie) { return zombie.m_21124_(EFRModEffect.EFFECT_ELECTROCUTE.get()); }

    static void stacks(Game game, int n) {
        SkillContainer container = innate(game);
        // Sets the innate stack through the skill's setStackSynchronize, with the container passed
        // in, before the move that needs the stacks.
        container.getSkill().setStackSynchronize(container, n);
    }

    @Test
    void hackKnifeMovesElectrocuteWhatTheyReach() {
        Game game = Game.start();
        List<String> out = play(game, "give efm_retaliation:hack_knife", "summon minecraft:zombie 1 0 2", "summon minecraft:zombie 0 0 8",
                "key key1 press", "tick 3", "key key3 press", "tick 30");
        assertTrue(has(out, "animation started efm_retaliation:biped/hack_knife/electro_stab_1"), out.toString());
        Zombie near = zombies(game).get(0), far = zombies(game).get(1);
        // The zombie at (1, 0, 2) is reached, so it is electrocuted and below 20 health; the one
        // at (0, 0, 8) keeps full health and has no effect.
        assertTrue(electrocute(near) != null && near.m_21223_() < 20.0F);
        assertTrue(electrocute(far) == null && far.m_21223_() == 20.0F);
        assertTrue(has(out, "client particles efm_retaliation:electricity") && has(out, "client particles efm_retaliation:lightning_zap"), out.toString());

        game = Game.start();
        // Sprinting into key3 also electrocutes a zombie two blocks ahead.
        play(game, "give efm_retaliation:hack_knife", "summon minecraft:zombie 0 0 2", "sprint on", "key key3 press", "tick 20");
        assertNotNull(electrocute(zombies(game).get(0)));

        game = Game.start();
        play(game, "give efm_retaliation:hack_knife", "summon minecraft:zombie 1.5 0 -1", "summon minecraft:zombie -1.5 0 -1");
        stacks(game, 2);
        out = play(game, "key key3 press", "tick 5", "key key3 press", "tick 30");
        assertTrue(has(out, "animation started efm_retaliation:biped/hack_knife/zapping_dance"), out.toString());
        // With two stacks, pressing key3 twice gives zapping_dance; both zombies, placed behind
        // the player and to either side at z -1, must get electrocute with m_19564_ equal to 1.
        assertTrue(zombies(game).stream().allMatch(z -> electrocute(z) != null && electrocute(z).m_19564_() == 1), out.toString());

        game = Game.start();
        out = play(game, "give efm_retaliation:hack_knife", "summon minecraft:zombie 1.5 0 -1",
                "key key1 press", "tick 8", "key key1 press", "tick 8", "key key1 press", "tick 8", "key key3 press", "tick 20");
        assertTrue(has(out, "animation started efm_retaliation:biped/hack_knife/electro_whip"), out.toString());
        Zombie lifted = zombies(game).get(0);
        double top = 0.0D;
        // Reads the height before each tick, 20 samples in all, and keeps the highest; the whip
        // must lift the zombie above y 1.
        for (int i = 0; i < 20; i++, game.tick(1)) top = Math.max(top, lifted.m_20186_());
        assertTrue(top > 1.0D && electrocute(lifted) != null && lifted.m_21223_() < 20.0F);
    }

    @Test
    void dischargeBackstabTeleportsBehindItsTarget() {
        Game game = Game.start();
        // the zombie, at yaw 0, faces the player looking back at it along -z
        play(game, "give efm_retaliation:hack_knife", "tp 0 0 6", "look 180 0", "summon minecraft:zombie 0 0 4.2");
        stacks(game, 2);
        List<String> out = play(game, "key key3 press", "tick 5");
        Zombie target = zombies(game).get(0);
        assertTrue(has(out, "hurt zombie"), out.toString());
        out = play(game, "key key1 press", "tick 1");
        // Waits up to 30 single ticks for the player to leave z 6, keeping only the last output,
        // so the afterimage must show on the tick the player moves.
        for (int i = 0; i < 30 && game.player().m_20189_() == 6.0D; i++) out = play(game, "tick 1");
        assertTrue(has(out, "particle epicfight:white_afterimage"), out.toString());
        // The player ends 1.4 behind the target, so a zombie at 4.2 puts the player near z 2.8,
        // give or take 0.05; the stack drops from 2 to 1.
        assertEquals(target.m_20189_() - 1.4D, game.player().m_20189_(), 0.05D);
        assertEquals(1, innate(game).getStack());
        out = play(game, "tick 5");
        assertTrue(has(out, "[efm_retaliation:biped/hack_knife/discharge_backstab]"), out.toString());
        // Five ticks later the backstab's own hit line appears, and the target's electrocute reads
        // 2 from m_19564_.
        assertEquals(2, electrocute(target).m_19564_());
    }

    @Test
    void whipSlamGoesOnPastAnEntityWithoutACombatPatch() {
        Game game = Game.start();
        List<String> out = play(game, "give efm_retaliation:hack_knife", "summon minecraft:armor_stand -1.5 0 -0.8", "summon minecraft:zombie 1.5 0 -0.8",
                "key key1 press", "tick 8", "key key1 press", "tick 8", "key key1 press", "tick 8", "key key3 press", "tick 30");
        Zombie zombie = zombies(game).get(0);
        // An armor stand stands on the other side of the swing, and the slam must still stun the
        // zombie (HOLD 0.90s) and electrocute it.
        assertTrue(has(out, "stun " + zombie + " HOLD 0.90s"), out.toString());
        assertNotNull(electrocute(zombie));
    }

    @Test
    void dischargeBackstabWithNoTargetGoesBehindTheNearestEntity() {
        Game game = Game.start();
        play(game, "give efm_retaliation:hack_knife");
        stacks(game, 2);
        // key3 runs with nothing around; the zombies at z 10 and z 20 are summoned only
        // afterwards.
        play(game, "key key3 press", "tick 5", "summon minecraft:zombie 0 0 10", "summon minecraft:zombie 0 0 20");
        play(game, "key key1 press", "tick 20");
        // key1 goes behind the nearer zombie, so the player ends at 10 - 1.4 = 8.6.
        assertEquals(10.0D - 1.4D, game.player().m_20189_(), 0.05D);
    }

    @Test
    void dragonSlayerChainsSevenSwingsAndBerserkModeGivesTheRage() {
        Game game = Game.start();
        game.exec("give efm_retaliation:dragon_slayer");
        // Each press, 14 ticks after the last, must start the next of berserk_auto_1 to
        // berserk_auto_7, in order.
        for (int i = 1; i <= 7; i++) {
            List<String> out = play(game, "key key1 press", "tick 14");
            assertTrue(has(out, "animation started efm_retaliation:biped/berserk/berserk_auto_" + i), i + " " + out);
        }
        play(game, "tick 40");
        stacks(game, 1);
        List<String> out = play(game, "key key3 press", "tick 12");
        assertTrue(has(out, "animation started efm_retaliation:biped/berserk/berserk_mode"), out.toString());
        // Berserk mode takes the single stack down to 0, gives the rage effect and shows its
        // overlay in the render.
        assertEquals(0, innate(game).getStack());
        assertTrue(game.player().m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get()));
        assertTrue(has(game.exec("render"), "overlay efm_retaliation:textures/gui/overlay/berserker_rage.png"));
        // After 400 ticks the effect is gone and the overlay is no longer drawn.
        game.tick(400);
        assertFalse(game.player().m_21023_(EFRModEffect.EFFECT_BERSERK_RAGE.get()));
        assertFalse(has(game.exec("render"), "berserker_rage"));
    }
}
