/*
 * Checks the mod's items, each test in a fresh Game: the creative tab order, tooltip lines, the
 * berserk armor set bonus with the dragon_slayer, and dungeon chest loot. Tests send text commands
 * through exec and compare the returned lines, or read the player's attributes and effects
 * directly. wearing builds the armored player and hitUntilStunImmune then hits it repeatedly, so
 * the full-set and missing-piece tests run the same steps with four and with three pieces.
 */
package com.dorlatix.brezseries.common.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;
import standin.Game;
import yesman.epicfight.world.effect.EpicFightMobEffects;

class ItemsTest {
    @Test
    void creativeTabListsTheModsItemsInOrder() {
        List<String> tab = Game.start().exec("tab");
        // The first output line is skipped, and each remaining line is trimmed and cut after the
        // efm_retaliation: prefix; List equality makes the order part of the check.
        assertEquals(List.of("steel_ingot", "high_steel_ingot", "high_steel_armor_plate", "broken_chip", "powered_chip", "crystal_of_the_sea",
                        "sea_fragment", "empty_rune", "rune_of_ice", "rune_of_wind", "leviathan_axe", "draupnir_spear", "hack_knife", "dragon_slayer",
                        "berserk_helmet", "berserk_chestplate", "berserk_leggings", "berserk_boots"),
                tab.subList(1, tab.size()).stream().map(l -> l.trim().substring("efm_retaliation:".length())).toList());
    }

    @Test
    void tooltipsShowTheItemsDescriptions() {
        Game game = Game.start();
        // powered_chip must print exactly its name line and then desc0, while rune_of_ice and
        // hack_knife only need desc0 among their lines.
        assertEquals(List.of("tooltip item.efm_retaliation.powered_chip", "tooltip item.efm_retaliation.powered_chip.desc0"), game.exec("tooltip efm_retaliation:powered_chip"));
        assertTrue(game.exec("tooltip efm_retaliation:rune_of_ice").contains("tooltip item.efm_retaliation.rune_of_ice.desc0"));
        assertTrue(game.exec("tooltip efm_retaliation:hack_knife").contains("tooltip item.efm_retaliation.hack_knife.desc0"));
        // The helmet's lines are desc and desc2, with no desc0.
        assertEquals(List.of("tooltip item.efm_retaliation.berserk_helmet", "tooltip item.efm_retaliation.berserk_helmet.desc", "tooltip item.efm_retaliation.berserk_helmet.desc2"),
                game.exec("tooltip efm_retaliation:berserk_helmet"));
    }

    @Test
    void fullBerserkSetWithTheDragonSlayerSpeedsUpAndCanGrantStunImmunity() {
        Game game = wearing("head", "chest", "legs", "feet");
        // With all four pieces f_22279_ reads 0.11, against 0.1 when one is missing.
        assertEquals(0.11, game.player().m_21133_(Attributes.f_22279_), 1e-6);
        assertTrue(hitUntilStunImmune(game.player()));
        game.exec("tick");
        // The count of 4 means one BerserkArmorModel line for each worn piece.
        assertEquals(4, game.exec("render").stream().filter(l -> l.startsWith("armour player#1") && l.contains("BerserkArmorModel")).count());
    }

    @Test
    void missingPieceGivesNeitherSpeedNorStunImmunity() {
        Game game = wearing("head", "chest", "legs");
        assertEquals(0.1, game.player().m_21133_(Attributes.f_22279_), 1e-6);
        assertFalse(hitUntilStunImmune(game.player()));
    }

    /**
     * Seeds RandomSource with 3 before start so the hits give the same outcome on each run, equips
     * each named slot, hands over the dragon_slayer and ticks once before returning.
     */
    private static Game wearing(String... slots) {
        RandomSource.seedAll(3L);
        Game game = Game.start();
        for (String slot : slots) {
            // Any slot other than head, chest or legs maps to boots, which is how feet gets them.
            game.exec("equip " + slot + " efm_retaliation:berserk_" + switch (slot) {
                case "head" -> "helmet";
                case "chest" -> "chestplate";
                case "legs" -> "leggings";
                default -> "boots";
            });
        }
        game.exec("give efm_retaliation:dragon_slayer");
        game.exec("tick");
        return game;
    }

    private static boolean hitUntilStunImmune(Player player) {
        // Stops once STUN_IMMUNITY appears or after 40 hits of 1.0, with f_19802_ zeroed before
        // each hit so every hit starts from the same state.
        for (int i = 0; i < 40 && !player.m_21023_(EpicFightMobEffects.STUN_IMMUNITY.get()); i++) {
            player.f_19802_ = 0;
            player.m_6469_(player.m_269291_().m_269109_(), 1.0F);
        }
        // The check comes after the loop, so 40 hits without the effect give false.
        return player.m_21023_(EpicFightMobEffects.STUN_IMMUNITY.get());
    }

    @Test
    void chestLootGainsTheModsMaterials() {
        Game game = Game.start();
        // Twenty rolls are joined into one string, so both checks look across all the rolls and a
        // failure prints every roll.
        String rolls = IntStream.range(0, 20).mapToObj(i -> game.exec("loot minecraft:chests/simple_dungeon"))
                .flatMap(List::stream).collect(Collectors.joining("\n"));
        assertTrue(rolls.contains("efm_retaliation:"), rolls);
        assertTrue(rolls.contains("minecraft:"), rolls);
    }
}
