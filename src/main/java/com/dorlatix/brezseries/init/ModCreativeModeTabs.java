/*
 * Registers one creative tab whose icon, title translation key and item list are all given as
 * lambdas. Because of this, the ModItems entries are only read through get() when the tab is
 * built, not when this class loads. register(bus) attaches the deferred register to the mod event
 * bus. Without that call the tab is never registered and does not appear. The title key
 * creativetab.berserk_tab is looked up in the language files.
 */
package com.dorlatix.brezseries.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * The register's type fixes it to creative tabs. Combined with the namespace, the tab's id
     * becomes efm_retaliation:berserk_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "efm_retaliation");
    //创造模式物品栏
    public static final RegistryObject<CreativeModeTab> BERSERK_TAB = CREATIVE_MODE_TABS.register("berserk_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.BERSERK_SWORD.get())) // 自定义图标
                    .m_257941_(Component.m_237115_("creativetab.berserk_tab")) // 物品栏标题,可在lang改名
                    .m_257501_((pParameters, pOutput) -> {
                            // Items are handed to the tab one call at a time, in the listed order.
                            // An item from ModItems only appears here if a line for it is added.
                            // CUBE_ITEM and CUBE_EMPTY are not listed, so this tab does not show
                            // them.
                            pOutput.m_246326_(ModItems.STEEL_INGOT.get());
                            pOutput.m_246326_(ModItems.HIGH_STEEL_INGOT.get());
                        pOutput.m_246326_(ModItems.HIGH_STEEL_ARMOR_PLATE.get());
                            pOutput.m_246326_(ModItems.BROKEN_CHIP.get());
                            pOutput.m_246326_(ModItems.POWERED_CHIP.get());
                            pOutput.m_246326_(ModItems.CRYSTAL_OF_THE_SEA.get());
                        pOutput.m_246326_(ModItems.SEA_FRAGMENT.get());
                        pOutput.m_246326_(ModItems.EMPTY_RUNE.get());
                        pOutput.m_246326_(ModItems.RUNE_OF_ICE.get());
                        pOutput.m_246326_(ModItems.RUNE_OF_WIND.get());
                            pOutput.m_246326_(ModItems.LEVIATHAN_AXE.get());
                        pOutput.m_246326_(ModItems.DRAUPNIR_SPEAR.get());
                            pOutput.m_246326_(ModItems.HACK_KNIFE.get());
                        pOutput.m_246326_(ModItems.BERSERK_SWORD.get());
                        pOutput.m_246326_(ModItems.BERSERK_HELMET.get());
                        pOutput.m_246326_(ModItems.BERSERK_CHESTPLATE.get());
                        pOutput.m_246326_(ModItems.BERSERK_LEGGINGS.get());
                        pOutput.m_246326_(ModItems.BERSERK_BOOTS.get());
                    }).m_257652_()); // 返回构建后的创造标签页
    /**
     * Must be called with the mod event bus during setup so the queued tab entry gets registered.
     */
    public static void register(IEventBus bus){
        CREATIVE_MODE_TABS.register(bus);
    }

}
