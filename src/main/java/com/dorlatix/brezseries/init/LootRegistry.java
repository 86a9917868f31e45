/*
 * Holds a deferred register of loot item function types under the efm_retaliation namespace;
 * register hooks it onto the given event bus so Forge fills it during registration.
 */
package com.dorlatix.brezseries.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

//战利品注册：宝箱材料只用原版的物品条目与数量函数，这里不需要自定义条目
public class LootRegistry {
    public static final DeferredRegister<LootItemFunctionType> LOOT_FUNCTIONS = DeferredRegister.create(new ResourceLocation("loot_function_type"), "efm_retaliation");

    public static void register(IEventBus bus) {
        LOOT_FUNCTIONS.register(bus);
    }
}
