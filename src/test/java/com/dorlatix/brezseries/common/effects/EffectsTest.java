/*
 * Checks the custom status effects by driving a fresh Game through text commands. Each test calls
 * Game.start, issues summon, effect and tick commands through exec, and then reads either the
 * affected entity's attribute values or the output lines that exec returns. Zombies are addressed
 * as 2 and 3, the ids they get in the order they are summoned. The entity and value helpers turn
 * those ids and attributes into the numbers the assertions compare. Each effect is checked while
 * active and again after clearing, when its values must return to their base.
 */
package com.dorlatix.brezseries.common.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

class EffectsTest {
    /**
     * Casts whatever the server's m_6815_ gives for the id to LivingEntity, so a non-living entity
     * at that id would throw ClassCastException.
     */
    private static LivingEntity entity(Game game, int id) { return (LivingEntity) game.server().m_6815_(id); }

    private static double value(LivingEntity e, Attribute a) { return e.m_21133_(a); }

    @Test
    void frostedSlowsMovementAndAttackAndSendsSnowflakesUntilCleared() {
        Game game = Game.start();
        game.exec("summon minecraft:zombie 0 0 3");
        // Amplifier 1 scales both checked attributes by 0.8, so 0.23 becomes 0.184 and 4.0 becomes
        // 3.2.
        game.exec("effect give 2 efm_retaliation:frosted 10 1");
        LivingEntity zombie = entity(game, 2);
        assertEquals(0.23 * 0.8, value(zombie, Attributes.f_22279_), 1e-6);
        assertEquals(4.0 * 0.8, value(zombie, Attributes.f_22283_), 1e-6);
        // contains compares whole lines, so one of the three ticks must print exactly this line,
        // with its x1 count.
        assertTrue(game.exec("tick 3").contains("particle efm_retaliation:snowflake x1"));
        // Clearing long before the 10 seconds run out checks that removal, not expiry, takes the
        // modifiers off.
        game.exec("effect clear 2 efm_retaliation:frosted");
        assertEquals(0.23, value(zombie, Attributes.f_22279_), 1e-6);
        assertEquals(4.0, value(zombie, Attributes.f_22283_), 1e-6);
    }

    @Test
    void electrocuteHurtsOverTimeThenShocksAndChainsToTheOtherElectrocuted() {
        Game game = Game.start();
        game.exec("summon minecraft:zombie 0 0 3");
        game.exec("summon minecraft:zombie 3 0 3");
        // Both zombies get 5 seconds of electrocute, and 100 ticks at 20 per second covers the
        // whole duration.
        game.exec("effect give @e[type=minecraft:zombie] efm_retaliation:electrocute 5 0");
        List<String> out = game.exec("tick 100");
        // The count is exact, so an extra discharge, from the chain or from a repeated shock,
        // fails the test just as a missing one does.
        assertEquals(2, out.stream().filter(l -> l.startsWith("sound efm_retaliation:electric_discharge")).count());
        assertTrue(out.stream().anyMatch(l -> l.startsWith("hurt zombie#2 by efm_retaliation:electrocute")));
        assertTrue(out.stream().anyMatch(l -> l.startsWith("hurt zombie#3 by efm_retaliation:electrocute")));
        assertTrue(out.contains("packet S->C LightningZapPacket"));
        assertTrue(out.contains("effect removed efm_retaliation:electrocute from zombie#2"));
        // m_21223_ must end below 14 for both zombies, so each one was hurt.
        assertTrue(entity(game, 2).m_21223_() < 14.0F && entity(game, 3).m_21223_() < 14.0F);
    }

    /** The final shock reaches an electrocuted zombie 15 blocks away only when rain, water or a conductor widens its 12-block radius. */
    @Test
    void electrocuteChainRadiusGrowsInRainWaterAndNearConductors() {
        // Any hurt line counts, so passing with no setup also shows that zombie 3's own
        // electrocute does not hurt it within 25 ticks.
        assertFalse(shockReachesFarZombie(game -> {}));
        assertTrue(shockReachesFarZombie(game -> game.server().setRaining(true)));
        assertTrue(shockReachesFarZombie(game -> game.server().m_7731_(new BlockPos(0, 0, 3), Blocks.WATER.m_49966_(), 3)));
        // The iron block sits at (1,-1,3), next to the block under zombie 2.
        assertTrue(shockReachesFarZombie(game -> game.server().m_7731_(new BlockPos(1, -1, 3), Blocks.IRON_BLOCK.m_49966_(), 3)));
    }

    /**
     * Setup runs before the summons, so the rain or the placed block is already there. Zombie 2's
     * 2-second effect is the one expected to end and shock; zombie 3's 10-second effect keeps it
     * electrocuted and so a chain target.
     */
    private static boolean shockReachesFarZombie(java.util.function.Consumer<Game> setup) {
        Game game = Game.start();
        setup.accept(game);
        game.exec("summon minecraft:zombie 0 0 3");
        game.exec("summon minecraft:zombie 15 0 3");
        game.exec("effect give 2 efm_retaliation:electrocute 2 0");
        game.exec("effect give 3 efm_retaliation:electrocute 10 0");
        return game.exec("tick 25").stream().anyMatch(l -> l.startsWith("hurt zombie#3"));
    }

    @Test
    void berserkRageSpeedsUpAndMultipliesArmorNegationUntilCleared() {
        Game game = Game.start();
        Player player = game.player();
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        // frost_awaken goes first, so armor negation starts at 10 rather than 0 and berserk_rage
        // has a value to raise: 10 becomes 15.
        game.exec("effect give @s efm_retaliation:frost_awaken 10 0");
        game.exec("effect give @s efm_retaliation:berserk_rage 10 0");
        assertEquals(15.0, value(player, EpicFightAttributes.ARMOR_NEGATION.get()), 1e-6);
        assertEquals(0.13, value(player, Attributes.f_22279_), 1e-6);
        assertEquals(1.25F, patch.getAttackSpeedFactor(), 1e-6);
        // Clearing only berserk_rage must leave frost_awaken's 10 in place, while f_22279_ goes
        // from 0.13 back to 0.1 and the attack speed factor from 1.25 back to 1.0.
        game.exec("effect clear @s efm_retaliation:berserk_rage");
        assertEquals(10.0, value(player, EpicFightAttributes.ARMOR_NEGATION.get()), 1e-6);
        assertEquals(0.1, value(player, Attributes.f_22279_), 1e-6);
        assertEquals(1.0F, patch.getAttackSpeedFactor(), 1e-6);
    }

    @Test
    void frostAwakenAddsArmorNegationUntilCleared() {
        Game game = Game.start();
        game.exec("effect give @s efm_retaliation:frost_awaken 10 0");
        assertEquals(10.0, value(game.player(), EpicFightAttributes.ARMOR_NEGATION.get()), 1e-6);
        game.exec("effect clear @s efm_retaliation:frost_awaken");
        assertEquals(0.0, value(game.player(), EpicFightAttributes.ARMOR_NEGATION.get()), 1e-6);
    }

    @Test
    void stunnedHoldsItsTargetUntilCleared() {
        Game game = Game.start();
        game.exec("summon minecraft:zombie 0 0 3");
        game.exec("effect give 2 efm_retaliation:stunned 5 0");
        // f_22279_ reads exactly 0, not a fraction of 0.23.
        assertEquals(0.0, value(entity(game, 2), Attributes.f_22279_), 1e-6);
        // With no effect id, clear removes every effect from zombie 2, stunned included.
        game.exec("effect clear 2");
        assertEquals(0.23, value(entity(game, 2), Attributes.f_22279_), 1e-6);
    }

    /** Resisted hits raise the adaptation to level 5 at most (35% less damage) and 500 ticks at most. */
    @Test
    void berserkAdaptationIsCapped() {
        // Seeding before start makes the same hits resisted on every run.
        RandomSource.seedAll(7L);
        Game game = Game.start();
        Player player = game.player();
        game.exec("effect give @s efm_retaliation:berserk_rage 60 0");
        float lastTaken = 0;
        for (int i = 0; i < 60; i++) {
            // Each hit starts from the same state: m_21153_ is set back to 20 and f_19802_ to 0,
            // so lastTaken, which is 20 minus m_21223_, covers that hit alone.
            player.m_21153_(20.0F);
            player.f_19802_ = 0;
            player.m_6469_(game.server().m_269111_().m_269109_(), 2.0F);
            lastTaken = 20.0F - player.m_21223_();
        }
        var data = player.getPersistentData();
        assertEquals(5, data.m_128451_("efm_retaliation:berserk_rage_adaptation_level"));
        assertEquals(500, data.m_128451_("efm_retaliation:berserk_rage_adaptation_time"));
        // At level 5 a 2.0 hit loses 35%: 2.0 * 0.65 = 1.3 taken on the final hit.
        assertEquals(2.0F * 0.65F, lastTaken, 1e-4);
    }
}
