/*
 * Plays the Draupnir spear's moves in a scripted game and checks what each one does: which
 * animation the output reports, which projectiles, tornadoes and storms appear, and how zombies
 * are hurt, stunned, moved or lifted. Each scenario builds its world through start, which resets
 * the static aiming flag, gives the spear and plays the setup lines; every command returns output
 * lines that the helpers filter and count. The random sources are reseeded before every test, and
 * the client's static hidden-player set is read directly to see when the player's held spear is
 * hidden.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.common.entity.effect.DraupnirArtilleryEntity;
import com.dorlatix.brezseries.common.entity.effect.DraupnirFingerStormEntity;
import com.dorlatix.brezseries.common.entity.effect.DraupnirTornadoEntity;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
import com.dorlatix.brezseries.common.event.EFRetaClientModEvent;
import com.dorlatix.brezseries.common.event.state.AimingCameraEvent;
import com.dorlatix.brezseries.init.EFRModEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class DraupnirSpearTest {
    /**
     * This static set is shared with the client event code and is never cleared here, so the
     * checks on it depend on the throw adding the player and later removing them.
     */
    private static final Set<UUID> HIDDEN = EFRetaClientModEvent.ClientDraupnirSpearData.HIDDEN_PLAYERS;

    @BeforeEach
    void seed() {
        // A fixed seed before each test makes the random parts of these moves give the same result
        // on every run.
        RandomSource.seedAll(8L);
    }

    /** A fresh world, the spear in the main hand, the setup lines played, then (if asked) aiming on. */
    private static Game start(boolean aim, String... setup) {
        AimingCameraEvent.AIMING = false; // the client's aim flag is static: each world starts with a client not aiming
        Game game = Game.start();
        play(game, "give efm_retaliation:draupnir_spear");
        play(game, setup);
        // The setup lines get one tick to take effect before the aim key is pressed, and aiming
        // then gets two ticks to switch on.
        play(game, "tick 1");
        if (aim) play(game, "key special1 press", "tick 2");
        return game;
    }

    private static List<String> play(Game game, String... lines) {
        List<String> out = new ArrayList<>();
        // Output from every line is joined in order, so a count on the result covers the whole
        // sequence of commands.
        for (String line : lines) out.addAll(game.exec(line));
        return out;
    }

    private static String started(String animation) {
        // The trailing " on " stops a short name from matching a longer one; for example,
        // started("spear_throw") would not match a line for "spear_throw_b".
        return "animation started efm_retaliation:biped/draupnir_spear/" + animation + " on ";
    }

    private static <T extends Entity> List<T> all(Game game, Class<T> type) {
        // Keeps every server entity of the given class; when only one matches, get(0) is that
        // entity.
        return game.server().allEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static long count(List<String> out, String part) {
        // This is a substring match, so a part such as "hurt " + zombie also counts lines that
        // carry more text after it.
        return out.stream().filter(l -> l.contains(part)).count();
    }

    private static SkillContainer innate(Game game) {
        // Tests set this container's stack before the key4 sequences and read it back afterwards.
        return EpicFightCapabilities.getEntityPatch(game.player(), PlayerPatch.class).getSkill(SkillSlots.WEAPON_INNATE);
    }

    @Test
    void spearThrowSticksAndFollowsHoldingKey1DrillsAndEightSpearsStopTheThrow() {
        Game game = start(true, "summon minecraft:zombie 0 0 6");
        Zombie zombie = all(game, Zombie.class).get(0);
        UUID player = game.player().m_20148_();
        // Pressing key1 while aiming throws the spear; six ticks later the throw animation has
        // started and the player is in the hidden set.
        List<String> out = play(game, "key key1 press", "tick 6");
        assertTrue(count(out, started("spear_throw")) > 0, out.toString());
        assertTrue(HIDDEN.contains(player));
        out = play(game, "tick 14");
        assertFalse(HIDDEN.contains(player));
        DraupnirSpearProjectile spear = all(game, DraupnirSpearProjectile.class).get(0);
        assertEquals(6, spear.getState());
        // Twenty ticks after the press the spear is in state 6, the zombie has taken exactly one
        // hit and been pushed past z 7 from its start at 6, and the spear sits at the zombie's z
        // and at its y plus the stuck offset.
        assertTrue(count(out, "hurt " + zombie) == 1 && zombie.m_20189_() > 7.0D, out.toString());
        assertEquals(zombie.m_20189_(), spear.m_20189_(), 0.01D);
        assertEquals(zombie.m_20186_() + spear.getStuckYOffset(), spear.m_20186_(), 0.01D);

        game = start(true, "summon minecraft:zombie 0 0 6");
        zombie = all(game, Zombie.class).get(0);
        // Holding key1, rather than pressing it, gives the drill: exactly one spear spawns, and it
        // reports state 3.
        out = play(game, "key key1 down", "tick 16");
        assertTrue(count(out, started("spear_drill")) > 0 && count(out, "spawned efm_retaliation:draupnir_spear_projectile") == 1, out.toString());
        assertEquals(3, all(game, DraupnirSpearProjectile.class).get(0).getState());
        out.addAll(play(game, "tick 4"));
        // Four more ticks must show at least three LONG stuns and two hits on the zombie, which
        // means the drill hits repeatedly.
        assertTrue(count(out, "stun " + zombie + " LONG") >= 3 && count(out, "hurt " + zombie) >= 2, out.toString());
        play(game, "key key1 up", "look 90 0", "tick 10");

        // Keeps throwing until eight spears exist, and every press must start a throw; the drill's
        // spear counts toward the eight.
        while (all(game, DraupnirSpearProjectile.class).size() < 8) {
            assertTrue(count(play(game, "key key1 press", "tick 12"), started("spear_throw")) > 0);
        }
        out = play(game, "key key1 press", "tick 12");
        // With eight spears out, a ninth press falls back to light_a1 with no throw, and the count
        // stays at eight.
        assertTrue(count(out, started("light_a1")) > 0 && count(out, started("spear_throw")) == 0, out.toString());
        assertEquals(8, all(game, DraupnirSpearProjectile.class).size());
    }

    @Test
    void draupnirCallDetonatesThePlayersSpearsOneAfterAnother() {
        Game game = start(true, "summon minecraft:zombie 0 0 6");
        Zombie zombie = all(game, Zombie.class).get(0);
        // Two throws, the second after turning, leave two spears for the call.
        play(game, "key key1 press", "tick 12", "look 90 0", "key key1 press", "tick 12");
        assertEquals(2, all(game, DraupnirSpearProjectile.class).size());
        float health = zombie.m_21223_();
        List<String> out = play(game, "key key3 press", "tick 8");
        assertTrue(count(out, started("draupnir_call")) > 0, out.toString());
        // Eight ticks after key3 both spears report state 4, before either one is removed.
        assertEquals(2, all(game, DraupnirSpearProjectile.class).stream().filter(s -> s.getState() == 4).count());
        List<Integer> removedAt = new ArrayList<>();
        // Removal is sampled one tick at a time for 12 ticks; the two spears must go at different
        // ticks, the second one later.
        for (int t = 0; t < 12; t++) {
            if (count(play(game, "tick 1"), "removed efm_retaliation:draupnir_spear_projectile") > 0) removedAt.add(t);
        }
        assertEquals(2, removedAt.size(), removedAt.toString());
        assertTrue(removedAt.get(1) > removedAt.get(0));
        assertTrue(zombie.m_21223_() < health);
        assertTrue(all(game, DraupnirSpearProjectile.class).isEmpty());
    }

    @Test
    void withoutAimingOrSpearsOutTheSpearsMovesFallBackToThePlainOnes() {
        Game game = start(false);
        List<String> out = play(game, "key key1 press", "tick 12", "key key2 press", "tick 12", "key key3 press", "tick 12");
        // Cutting each started line just after " on " leaves exactly the started() prefix. Without
        // aim or spears, key1 and key2 give the plain light and heavy openers and key3 starts
        // nothing, so the list holds only these two.
        assertEquals(List.of(started("light_a1"), started("heavy_a1")), out.stream().filter(l -> l.startsWith("animation started"))
                .map(l -> l.substring(0, l.indexOf(" on ") + 4)).toList());
        assertTrue(all(game, DraupnirSpearProjectile.class).isEmpty());
    }

    @Test
    void movingBackTurnsKey3IntoTheDeceptionUntilStopped() {
        Game game = start(false, "move back");
        // While moving back, key3 gives the deception; after stopping, the same key gives
        // heavy_a1, and only these two animations start over all the lines.
        List<String> out = play(game, "key key3 press", "tick 40", "move stop", "tick 1", "key key3 press", "tick 12");
        assertEquals(List.of(started("general_deception"), started("heavy_a1")), out.stream().filter(l -> l.startsWith("animation started"))
                .map(l -> l.substring(0, l.indexOf(" on ") + 4)).toList());
    }

    @Test
    void aotaThrowsASpearThatBecomesArtilleryRainingSpearsOnTheZombies() {
        // aimed a little up: thrown from the hand's rest height the spear would land before it turns (tick 9)
        Game game = start(false, "look 0 -10");
        // Five columns (x from -6 to 6 in steps of 3) and three rows (z 23, 26 and 29) give 15
        // zombies ahead of the player.
        for (int x = -6; x <= 6; x += 3) {
            for (int z = 23; z <= 29; z += 3) play(game, "summon minecraft:zombie " + x + " 0 " + z);
        }
        // The stack starts at 5 before key4 and then key2, and afterwards it must read 1.
        innate(game).setStack(5);
        List<String> out = play(game, "key key4 press", "tick 5", "key key2 press", "tick 120");
        assertTrue(count(out, started("artillery_of_the_ancients")) > 0, out.toString());
        assertEquals(1, innate(game).getStack());
        assertEquals(1, count(out, "spawned efm_retaliation:draupnir_artillery"));
        // A single artillery entity spawns, rains down more than ten spears and is gone within the
        // 120 ticks.
        assertTrue(count(out, "spawned efm_retaliation:draupnir_spear_projectile") > 10, out.toString());
        assertTrue(all(game, DraupnirArtilleryEntity.class).isEmpty());
        long hurt = all(game, Zombie.class).stream().filter(z -> z.m_21223_() < 20.0F).count();
        // The number of zombies below their full 20 health must be no greater than the number of
        // indirect_magic hit lines that name the player as the source.
        assertTrue(hurt > 0 && count(out, "by minecraft:indirect_magic (" + game.player() + ")") >= hurt, out.toString());
    }

    @Test
    void tornadoesWanderHurtAndEndAndTheFingerOfRuinPullsLiftsAndHurts() {
        Game game = start(false, "summon minecraft:zombie 0 0 3");
        // Four key1 presses spaced 8, 8, 10 and 9 ticks apart, then key3, lead to rising_wind.
        List<String> out = play(game, "key key1 press", "tick 8", "key key1 press", "tick 8", "key key1 press", "tick 10",
                "key key1 press", "tick 9", "key key3 press", "tick 20");
        assertTrue(count(out, started("rising_wind")) > 0, out.toString());
        DraupnirTornadoEntity tornado = all(game, DraupnirTornadoEntity.class).get(0);
        double startX = tornado.m_20185_(), startZ = tornado.m_20189_();
        play(game, "tick 20");
        // Within 20 ticks the tornado must move more than one block, measured as |dx| + |dz|;
        // after 30 more ticks it is removed.
        assertTrue(Math.abs(tornado.m_20185_() - startX) + Math.abs(tornado.m_20189_() - startZ) > 1.0D);
        play(game, "tick 30");
        assertTrue(tornado.m_213877_() && all(game, DraupnirTornadoEntity.class).isEmpty());

        game = start(false, "summon minecraft:zombie -3 0 4", "summon minecraft:zombie 0 0 4", "summon minecraft:zombie 3 0 4");
        innate(game).setStack(4);
        out = play(game, "key key4 press", "tick 5", "key key3 press", "tick 40");
        assertTrue(count(out, started("vindsvalr_windstorm")) > 0, out.toString());
        // Stack 4, then key4 and key3, gives the windstorm with six tornadoes; over 160 ticks they
        // hurt every zombie, push each one past z 4.5 from its start at 4, and are all removed.
        assertEquals(6, all(game, DraupnirTornadoEntity.class).size());
        out.addAll(play(game, "tick 160"));
        for (Zombie zombie : all(game, Zombie.class)) {
            assertTrue(zombie.m_21223_() < 20.0F && zombie.m_20189_() > 4.5D, zombie + " " + zombie.m_20182_());
        }
        assertEquals(6, count(out, "removed efm_retaliation:draupnir_tornado"));

        game = start(false, "summon minecraft:zombie 2 0 3");
        Zombie zombie = all(game, Zombie.class).get(0);
        innate(game).setStack(5);
        out = play(game, "key key4 press", "tick 5", "key key4 press", "tick 40");
        assertTrue(count(out, started("the_finger_of_ruin")) > 0, out.toString());
        DraupnirFingerStormEntity storm = all(game, DraupnirFingerStormEntity.class).get(0);
        // Only the x distance from the zombie, which starts at x 2, to the storm is compared;
        // after 30 ticks it must be smaller, the zombie must be above ground, and it must have
        // taken two indirect_magic hits.
        double before = Math.abs(zombie.m_20185_() - storm.m_20185_());
        out = play(game, "tick 30");
        assertTrue(Math.abs(zombie.m_20185_() - storm.m_20185_()) < before && zombie.m_20186_() > 0.0D, zombie.m_20182_() + " " + storm.m_20182_());
        assertTrue(count(out, "hurt " + zombie + " by minecraft:indirect_magic") >= 2, out.toString());
    }

    @Test
    void galeForceLoopsWhileKey2IsHeldPullsAndLaunchesAndWhisperStuns() {
        Game game = start(true, "summon minecraft:zombie 0 0 3", "summon minecraft:zombie 1 0 4");
        List<Zombie> zombies = all(game, Zombie.class);
        List<String> out = play(game, "key key2 down", "tick 20");
        // Holding key2 while aiming starts gale force and loops it at least twice in 20 ticks, and
        // both zombies, summoned at x 0 and x 1, must end at x below 0.
        assertTrue(count(out, started("gale_force_start")) > 0 && count(out, started("gale_force_loop")) >= 2, out.toString());
        assertTrue(zombies.stream().allMatch(z -> z.m_20185_() < 0.0D), "pulled toward the spear tip");
        out = play(game, "tick 10", "key key2 up", "tick 6");
        assertTrue(count(out, started("gale_force_release")) > 0, out.toString());
        play(game, "tick 2");
        // Two ticks after the release animation, both zombies must be thrown past z 6 and above y
        // 0.5.
        for (Zombie zombie : zombies) assertTrue(zombie.m_20189_() > 6.0D && zombie.m_20186_() > 0.5D, zombie + " " + zombie.m_20182_());

        game = start(false, "summon minecraft:zombie 0 0 2", "summon minecraft:zombie 1 0 2.5");
        innate(game).setStack(3);
        // Stack 3, then key4 and key1, gives whisper_of_the_world, which must leave every zombie
        // with the stunned effect after 50 ticks.
        out = play(game, "key key4 press", "tick 5", "key key1 press", "tick 50");
        assertTrue(count(out, started("whisper_of_the_world")) > 0, out.toString());
        for (Zombie zombie : all(game, Zombie.class)) assertTrue(zombie.m_21023_(EFRModEffect.EFFECT_STUNNED.get()), zombie.toString());
    }

    @Test
    void renderDrawsTheSpearHeadFirstAlongItsFlightAndAStuckOneAtTheAngleItWentIn() {
        Game game = start(true, "summon minecraft:zombie 0 0 12");
        play(game, "key key1 press", "tick 6");
        DraupnirSpearProjectile spear = all(game, DraupnirSpearProjectile.class).get(0);
        List<String> frame = play(game, "render");
        // While a thrown spear is out, the hand render reports the held spear as hidden.
        assertTrue(frame.contains("hand efm_retaliation:draupnir_spear hidden"), frame.toString());
        // thrown along +z: drawn lengthwise along z, the head (0.8 from the model's pivot, the shaft 2.1) ahead
        double[] box = drawn(frame, spear);
        double z = spear.m_20189_();
        // The box holds min x, y, z and then max x, y, z: the draw is under 0.5 wide in x, reaches
        // 0.5 to 1 ahead of the spear's z and more than 2 behind it.
        assertTrue(box[3] - box[0] < 0.5D && box[5] - z > 0.5D && box[5] - z < 1.0D && z - box[2] > 2.0D, z + " " + Arrays.toString(box));
        play(game, "tick 20");
        assertEquals(6, spear.getState());
        // After 20 more ticks the spear is stuck; its yaw and pitch are taken now and must not
        // change over the next 10 ticks.
        float yaw = spear.m_146908_(), pitch = spear.m_146909_();
        assertTrue(Math.abs(yaw) < 1.0F && pitch < 0.0F, yaw + " " + pitch); // went in along +z, sinking
        Zombie zombie = all(game, Zombie.class).get(0);
        box = drawn(play(game, "render"), spear);
        play(game, "tick 10");
        assertEquals(yaw, spear.m_146908_());
        assertEquals(pitch, spear.m_146909_());
        // stuck: only the shaft shows, out of the zombie on the side it came from, the same over the ticks
        double[] later = drawn(play(game, "render"), spear);
        // The drawn shaft ends short of the zombie's z, is longer than 1.5 and starts within 2.5
        // of the zombie; ten ticks later its z length matches to within 0.01.
        assertTrue(box[5] < zombie.m_20189_() && box[5] - box[2] > 1.5D && zombie.m_20189_() - box[2] < 2.5D, zombie.m_20189_() + " " + Arrays.toString(box));
        assertEquals(box[2] - box[5], later[2] - later[5], 0.01D);
    }

    /** The bounds (min x y z, max x y z) of the spear's draw. */
    private static double[] drawn(List<String> frame, Entity entity) {
        // Takes the first render line for this entity from DraupnirSpearProjRenderer; if there is
        // none, the test fails and shows the whole frame.
        String line = frame.stream().filter(l -> l.startsWith("render " + entity + " DraupnirSpearProjRenderer")).findFirst()
                .orElseThrow(() -> new AssertionError(frame.toString()));
        // Takes the text between the brackets, drops "..", and splits on whitespace, so "[0 1 2 ..
        // 3 4 5]" becomes {0, 1, 2, 3, 4, 5}.
        return Arrays.stream(line.substring(line.indexOf('[') + 1, line.indexOf(']')).replace("..", "").trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray();
    }
}
