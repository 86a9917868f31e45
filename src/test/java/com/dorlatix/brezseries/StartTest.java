/*
 * Starts a Game and checks the mod's registries hold the listed items, entity types and effects,
 * that its creative tab lists 18 items, that an unknown item id produces an output line starting
 * with error:, and that giving the axe puts it in the main hand, where status reports it.
 */
package com.dorlatix.brezseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlatix.brezseries.init.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import org.junit.jupiter.api.Test;
import standin.Game;

class StartTest {
    @Test
    void startLoadsTheModWithItsItemsEntitiesAndEffects() {
        Game game = Game.start();
        for (String item : List.of("leviathan_axe", "draupnir_spear", "hack_knife", "dragon_slayer", "berserk_helmet", "rune_of_ice")) {
            assertNotNull(BuiltInRegistries.ITEM.m_7745_(WwMod.identifier(item)), item);
        }
        for (String entity : List.of("leviathan_axe_projectile", "draupnir_spear_projectile", "glacial_spike", "screen_shake", "frost_laser_beam", "mist_of_helheim")) {
            assertNotNull(BuiltInRegistries.ENTITY_TYPE.m_7745_(WwMod.identifier(entity)), entity);
        }
        for (String effect : List.of("frosted", "frost_awaken", "stunned", "electrocute", "berserk_rage")) {
            assertNotNull(BuiltInRegistries.MOB_EFFECT.m_7745_(WwMod.identifier(effect)), effect);
        }
        List<String> tab = game.exec("tab");
        // The first line of the tab output names the tab and ends with its item count.
        assertTrue(tab.get(0).contains("efm_retaliation:berserk_tab") && tab.get(0).endsWith("18 items"), tab.get(0));

        List<String> out = game.exec("give efm_retaliation:no_such_item");
        // An unknown id is reported as output, not thrown, so the test only reads the first line.
        assertTrue(out.get(0).startsWith("error:"), out.toString());
        game.exec("give efm_retaliation:leviathan_axe");
        assertEquals(ModItems.LEVIATHAN_AXE.get(), game.player().m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        assertTrue(game.exec("status @s").get(0).contains("mainhand: 1 efm_retaliation:leviathan_axe"));
    }
}
