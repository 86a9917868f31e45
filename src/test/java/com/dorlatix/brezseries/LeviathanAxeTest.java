/*
 * Drives a Game session through text commands (key presses, ticks, summons, look, tp, render) and
 * checks the Leviathan axe's moves by scanning the returned output lines and reading player and
 * entity state. Before each test, start() clears the static client aim flag, calls
 * RandomSource.seedAll with a fixed 7, starts a fresh Game and gives the axe, so no aim mode or
 * random state carries over between tests. play joins the output of several commands in the order
 * they ran, which lets tests compare line positions with indexOf. Some checks bypass the output
 * and read the persistent-data tag, the stamina and skill stack, or static client sets directly.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.entity.projectile.Frost_LaserBeam_Entity;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeEntity;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;
import com.dorlatix.brezseries.common.event.EFRetaClientModEvent;
import com.dorlatix.brezseries.common.event.state.AimingCameraEvent;
import com.dorlatix.brezseries.init.EFRModEffect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class LeviathanAxeTest {
    /**
     * Prefix of the output line printed when an axe animation begins; tests append the animation
     * name, for example ANIM + "axe_throw".
     */
    private static final String ANIM = "animation started efm_retaliation:biped/leviathan_axe/";
    private Game game;

    @BeforeEach
    void start() {
        AimingCameraEvent.AIMING = false; // the client's aim flag is static: each world starts with a client not aiming
        // Seeding happens before Game.start so the world is built with the fixed seed and
        // random-dependent outcomes repeat from run to run.
        RandomSource.seedAll(7L);
        this.game = Game.start();
        // Every test begins with the axe given to the player, which StartTest shows lands in the
        // main hand.
        this.play("give efm_retaliation:leviathan_axe");
    }

    /**
     * Runs each command in order and concatenates all of their output lines; the list is mutable,
     * so callers can addAll the output of later commands to it.
     */
    private List<String> play(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(this.game.exec(line));
        return out;
    }

    private static boolean has(List<String> out, String part) {
        return out.stream().anyMatch(s -> s.contains(part));
    }

    /**
     * Relies on the new zombie being the last entry of allEntities, so nothing else may be spawned
     * between the summon and this lookup; the zombie is placed at y 0.
     */
    private LivingEntity zombie(double x, double z) {
        this.play("summon minecraft:zombie " + x + " 0 " + z);
        List<Entity> all = this.game.server().allEntities();
        return (LivingEntity) all.get(all.size() - 1);
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return this.game.server().allEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Server-side half of aim mode: the boolean under efm_retaliation:special_aim_mode in the
     * player's persistent data, while AimingCameraEvent.AIMING is the client-side half.
     */
    private boolean aimTag() {
        return this.game.player().getPersistentData().m_128471_("efm_retaliation:special_aim_mode");
    }

    private PlayerPatch<?> patch() {
        return EpicFightCapabilities.getEntityPatch(this.game.player(), PlayerPatch.class);
    }

    @Test
    void special1TogglesAimingAndAnotherItemEndsIt() {
        // Aim mode is a toggle: the first special1 press sends Special1Packet to the server, which
        // answers with AimingCameraPacket, and afterwards both the tag and the client flag are set
        // and the fov is below 65.
        List<String> out = this.play("key special1 press", "tick 10");
        assertTrue(has(out, "packet C->S Special1Packet") && has(out, "packet S->C AimingCameraPacket"), out.toString());
        assertTrue(this.aimTag() && AimingCameraEvent.AIMING);
        assertTrue(this.game.fov() < 65.0D, "fov " + this.game.fov());

        // A second press toggles it off; after 40 ticks the fov must be back at 70.0 within 0.01.
        this.play("key special1 press", "tick 40");
        assertFalse(this.aimTag() || AimingCameraEvent.AIMING);
        assertEquals(70.0D, this.game.fov(), 0.01D);

        // Aim mode is entered again and then ended only by giving a different item (hack_knife),
        // with no further key press.
        this.play("key special1 press", "tick 2", "give efm_retaliation:hack_knife", "tick 2");
        assertFalse(this.aimTag() || AimingCameraEvent.AIMING);
    }

    @Test
    void aimedKey1ThrowsTheAxeAndKey3RecallsIt() {
        // The zombie stands 4 blocks along z, in the path of the throw.
        LivingEntity zombie = this.zombie(0, 4);
        // key1 only throws while aim mode is on; the 30 ticks let the axe fly, hit and stun the
        // zombie.
        List<String> out = this.play("key special1 press", "tick 2", "key key1 press", "tick 30");
        assertTrue(has(out, ANIM + "axe_throw"), out.toString());
        LeviathanAxeProjectile axe = this.all(LeviathanAxeProjectile.class).get(0);
        assertTrue(zombie.m_21223_() < 20.0F && has(out, "stun zombie"), out.toString());
        // State 1 is what the projectile holds after the hit; the recall below moves it to state
        // 5.
        assertEquals(1, axe.getState());
        // While the axe is out, the server sends SyncLeviAxeHiddenPacket, the client adds the
        // player's m_20148_ value to HIDDEN_PLAYERS, and the hand render reports the axe as
        // hidden.
        assertTrue(has(out, "packet S->C SyncLeviAxeHiddenPacket"));
        assertTrue(EFRetaClientModEvent.ClientLeviathanData.HIDDEN_PLAYERS.contains(this.game.player().m_20148_()));
        assertTrue(this.play("render").contains("hand efm_retaliation:leviathan_axe hidden"));

        // key3 recalls: it plays everlasting_allegiance_call and sets the projectile to state 5;
        // within 30 more ticks the projectile is removed and the axe is drawn in hand again.
        out = this.play("key key3 press", "tick 2");
        assertTrue(has(out, "animation started epicfight:biped/skill/everlasting_allegiance_call"), out.toString());
        assertEquals(5, axe.getState());
        out.addAll(this.play("tick 30"));
        assertTrue(axe.m_213877_() && has(out, "removed " + axe), out.toString());
        assertTrue(this.play("render").contains("hand efm_retaliation:leviathan_axe"));
    }

    @Test
    void special2AwakensForSixStaminaAndAnAwakenedMoveClearsIt() {
        // special2 starts frost_awaken, leaves the stamina at 9.0 and applies EFFECTFROST_AWAKEN.
        List<String> out = this.play("key special2 press", "tick 20");
        assertTrue(has(out, ANIM + "frost_awaken"), out.toString());
        assertEquals(9.0F, this.patch().getStamina());
        assertTrue(this.game.player().m_21023_(EFRModEffect.EFFECTFROST_AWAKEN.get()));

        // With stamina set to 5.0 the packet still reaches the server, but no animation plays and
        // no stamina is taken, so 5 is not enough for the move.
        this.patch().setStamina(5.0F);
        out = this.play("key special2 press", "tick 20");
        assertTrue(has(out, "Special2Packet") && !has(out, ANIM), out.toString());
        assertEquals(5.0F, this.patch().getStamina());

        // While awakened, the aimed key1 plays frozen_spike instead of axe_throw, and playing it
        // removes the awaken effect.
        out = this.play("key special1 press", "tick 2", "key key1 press", "tick 20");
        assertTrue(has(out, ANIM + "frozen_spike"), out.toString());
        assertTrue(has(out, "effect removed efm_retaliation:frost_awaken"));
        assertFalse(this.game.player().m_21023_(EFRModEffect.EFFECTFROST_AWAKEN.get()));
    }

    @Test
    void glacialRakeRaisesSpikeRowsThatFrostAndShakeTheCamera() {
        LivingEntity zombie = this.zombie(0, 4);
        // key1 then key3 within 6 ticks starts glacial_rake, which over 60 ticks must spawn
        // exactly 12 glacial_spike entities, shake the camera, and hurt and frost the zombie 4
        // blocks ahead.
        List<String> out = this.play("key key1 press", "tick 6", "key key3 press", "tick 60");
        assertTrue(has(out, ANIM + "glacial_rake"), out.toString());
        assertEquals(12, out.stream().filter(s -> s.startsWith("spawned efm_retaliation:glacial_spike")).count());
        assertTrue(has(out, "camera shake"), out.toString());
        assertTrue(zombie.m_21223_() < 20.0F && zombie.m_21023_(EFRModEffect.EFFECTFROSTED.get()));

        // A shake created 20 blocks away along z must print no camera shake line in the next 5
        // ticks.
        ScreenShakeEntity.create(this.game.server(), new Vec3(0.0D, 0.0D, 20.0D), 7.0F, 1.0F, 5, 5);
        out = this.play("tick 5");
        assertFalse(has(out, "camera shake"), "a shake out of its radius moves no camera: " + out);
    }

    @Test
    void serpentSnareChainsThrowsAndBurstsOnLanding() {
        // The snared zombie starts 2 blocks out and the bystander 17; the snared one must be
        // thrown past z 12 onto the ground, where the landing hurts the bystander with generic
        // damage.
        LivingEntity snared = this.zombie(0, 2);
        LivingEntity bystander = this.zombie(0, 17);
        // key1 then key2 starts serpent_snare_1; a second key2 after 5 ticks chains
        // serpent_snare_2.
        List<String> out = this.play("key key1 press", "key key2 press", "tick 5", "key key2 press", "tick 80");
        String on = " on " + this.game.player();
        // indexOf needs an exact line, so the text includes " on " and the player's toString; -1
        // from a missing line fails the first >= 0 check.
        int first = out.indexOf(ANIM + "serpent_snare_1" + on), second = out.indexOf(ANIM + "serpent_snare_2" + on);
        assertTrue(first >= 0 && first < second, out.toString());
        assertTrue(snared.m_20189_() > 12.0D && snared.m_20096_(), "thrown to " + snared.m_20182_());
        // The ssnare_start tag put on the snared zombie must be gone once the throw is over.
        assertFalse(snared.getPersistentData().m_128441_("efm_retaliation:ssnare_start"));
        assertTrue(bystander.m_21223_() < 20.0F && has(out, "hurt " + bystander + " by minecraft:generic"), out.toString());
    }

    @Test
    void mistOfHelheimFromTheGroundedAxeHurtsAndFrostsOverTime() {
        List<LivingEntity> zombies = List.of(this.zombie(3, 13), this.zombie(-3, 13), this.zombie(3, 19));
        // Three stacks of the weapon innate skill are needed; the output must show all three
        // consumed.
        this.patch().getSkill(SkillSlots.WEAPON_INNATE).setStack(3);
        // key4 then key3 starts mist_of_helheim, and the 150 ticks let the spawned mist pulse
        // several times over the three zombies.
        List<String> out = this.play("key key4 press", "tick 5", "key key3 press", "tick 150");
        assertTrue(has(out, ANIM + "mist_of_helheim") && has(out, "command invincible consumeStack 3"), out.toString());
        assertTrue(has(out, "spawned efm_retaliation:mist_of_helheim"), out.toString());
        for (LivingEntity zombie : zombies) {
            // Each zombie must take indirect_magic damage at least twice, so the mist hurts over
            // time rather than in a single hit.
            assertTrue(out.stream().filter(s -> s.startsWith("hurt " + zombie + " by minecraft:indirect_magic")).count() >= 2, out.toString());
        }
        assertTrue(has(out, "effect added efm_retaliation:frosted x1, 200 ticks to zombie"), "the mist frosts (3 in 10 pulses): " + out);
    }

    @Test
    void wrathOfTheFrostAncientBeamFollowsTheAim() {
        // The zombie stands at x 6, off the starting aim, so the beam at first misses it and its
        // m_21223_ value stays at 20.0.
        LivingEntity zombie = this.zombie(6, 0);
        // Two stacks let key4 then key2 start wotfa and spawn frost_laser_beam.
        this.patch().getSkill(SkillSlots.WEAPON_INNATE).setStack(2);
        List<String> out = this.play("key key4 press", "tick 5", "key key2 press", "tick 25");
        assertTrue(has(out, ANIM + "wotfa") && has(out, "spawned efm_retaliation:frost_laser_beam"), out.toString());
        assertEquals(20.0F, zombie.m_21223_());

        // After the player turns with look -90 0, the beam's getYaw must be 0 within 1e-3 and the
        // beam must now reach the zombie; it is removed within 60 more ticks.
        this.play("look -90 0", "tick 10");
        Frost_LaserBeam_Entity beam = this.all(Frost_LaserBeam_Entity.class).get(0);
        assertEquals(0.0F, beam.getYaw(), 1.0E-3F);
        assertTrue(zombie.m_21223_() < 20.0F);
        assertTrue(has(this.play("render"), "FrostLaserBeamRenderer"));
        this.play("tick 60");
        assertTrue(beam.m_213877_());
    }

    @Test
    void holdingKey1TenTicksWhileAimingSwingsVengefulSickle() {
        // Holding key1 for 12 ticks in aim mode must send LongPressPacket before CPComboInput and
        // swing vengeful_sickle rather than throw.
        List<String> out = this.play("key special1 press", "tick 2", "key key1 down", "tick 12", "key key1 up", "tick 5");
        int hold = out.indexOf("packet C->S LongPressPacket"), combo = out.indexOf("packet C->S CPComboInput");
        assertTrue(hold >= 0 && hold < combo, out.toString());
        assertTrue(has(out, ANIM + "vengeful_sickle") && !has(out, ANIM + "axe_throw"), out.toString());

        // start() is called again by hand to get a fresh world; a 9-tick hold stays under the hold
        // threshold, so the same input throws the axe.
        this.start();
        out = this.play("key special1 press", "tick 2", "key key1 down", "tick 9", "key key1 up", "tick 5");
        assertTrue(has(out, ANIM + "axe_throw") && !has(out, ANIM + "vengeful_sickle"), out.toString());
    }

    @Test
    void vengefulSickleBlastSparesItsOwnerStandingNear() {
        this.zombie(0, 2);
        // The player looks 20 degrees down to swing the sickle near the zombie at z 2, then is
        // moved to z 1 next to a bystander at (1, 1) while the blast plays out.
        List<String> out = this.play("look 0 -20", "key special1 press", "tick 2", "key key1 down", "tick 12", "key key1 up", "tick 20");
        out.addAll(this.play("tp 0 0 1"));
        LivingEntity bystander = this.zombie(1, 1);
        out.addAll(this.play("tick 40"));
        // The bystander must take indirect_magic damage credited to the player, the player must
        // take none, and the player's m_20189_ must still be 1.0.
        assertTrue(has(out, "hurt " + bystander + " by minecraft:indirect_magic (" + this.game.player() + ")"), out.toString());
        assertFalse(has(out, "hurt " + this.game.player()), out.toString());
        assertEquals(1.0D, this.game.player().m_20189_(), 1.0E-6D);
    }

    @Test
    void axeEntityWithAutoReturnFliesOutThenComesBackToItsOwner() {
        // The entity is built by hand and given (0, 1.5, 1) with m_6034_ and a 0.6 z vector with
        // m_20256_ before auto return is turned on and it is added to the level.
        LeviathanAxeEntity axe = new LeviathanAxeEntity(this.game.server(), this.game.player(), 5.0F, 4);
        axe.m_6034_(0.0D, 1.5D, 1.0D);
        axe.m_20256_(new Vec3(0.0D, 0.0D, 0.6D));
        axe.enableAutoReturn();
        this.game.server().m_7967_(axe);
        this.play("tick 18");
        double out = axe.m_20189_();
        // After 18 ticks its m_20189_ must exceed 4, proving it travelled out before turning back.
        assertTrue(out > 4.0D, "flew out to z " + out);
        List<String> back = this.play("tick 20");
        // Within 20 more ticks it must return to the player and be removed, shown both by
        // m_213877_ and by a removed line for the same entity.
        assertTrue(axe.m_213877_() && has(back, "removed " + axe), "stuck at " + axe.m_20182_() + ": " + back);
    }
}
