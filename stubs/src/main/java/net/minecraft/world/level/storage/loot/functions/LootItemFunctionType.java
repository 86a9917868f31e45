// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.functions.LootItemFunctionType.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemFunctionType {
}
