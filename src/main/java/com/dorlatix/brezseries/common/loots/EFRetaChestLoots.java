/*
 * Adds an extra material pool to a fixed set of vanilla chest loot tables as they load. When the
 * load event fires, the handler checks the table's name against CHESTS. For a match it builds one
 * pool named "efm_retaliation:materials" from ten item entries, each made by material() from an
 * item, a weight and an upper count. Tables not named in CHESTS pass through unchanged.
 */
package com.dorlatix.brezseries.common.loots;

import com.dorlatix.brezseries.init.ModItems;

import java.util.Set;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "efm_retaliation")
public class EFRetaChestLoots {
    //会加入材料的原版宝箱
    private static final Set<String> CHESTS = Set.of("minecraft:chests/simple_dungeon", "minecraft:chests/abandoned_mineshaft",
            "minecraft:chests/stronghold_corridor", "minecraft:chests/desert_pyramid", "minecraft:chests/jungle_temple",
            "minecraft:chests/shipwreck_treasure", "minecraft:chests/buried_treasure", "minecraft:chests/ancient_city");

    @SubscribeEvent
    public static void modifyVanillaLootPools(LootTableLoadEvent e) {
        if (!CHESTS.contains(e.getName().toString())) {
            return;
        }
        // The weights here sum to 92, so under weighted selection steel ingot (20) is picked about
        // 22% of the time and each weight-3 entry about 3%.
        e.getTable().addPool(LootPool.m_79043_().name("efm_retaliation:materials")
                .m_165133_(UniformGenerator.m_165780_(0, 2))
                .m_79076_(material(ModItems.STEEL_INGOT.get(), 20, 3))
                .m_79076_(material(ModItems.BROKEN_CHIP.get(), 15, 2))
                .m_79076_(material(ModItems.SEA_FRAGMENT.get(), 15, 2))
                .m_79076_(material(ModItems.EMPTY_RUNE.get(), 12, 1))
                .m_79076_(material(ModItems.HIGH_STEEL_INGOT.get(), 8, 2))
                .m_79076_(material(ModItems.HIGH_STEEL_ARMOR_PLATE.get(), 6, 1))
                .m_79076_(material(ModItems.RUNE_OF_ICE.get(), 5, 1))
                .m_79076_(material(ModItems.RUNE_OF_WIND.get(), 5, 1))
                .m_79076_(material(ModItems.POWERED_CHIP.get(), 3, 1))
                .m_79076_(material(ModItems.CRYSTAL_OF_THE_SEA.get(), 3, 1))
                .m_79082_());
    }

    private static LootPoolSingletonContainer.Builder<?> material(ItemLike item, int weight, int maxCount) {
        // The count for an entry is drawn uniformly from 1 to maxCount, so maxCount 1 gives a
        // single item and 3 gives one to three.
        return LootItem.m_79579_(item).m_79707_(weight).m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, maxCount)));
    }
}
