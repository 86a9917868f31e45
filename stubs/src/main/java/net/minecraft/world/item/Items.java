// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item SADDLE = register("saddle");
    public static final Item GOLDEN_APPLE = register("golden_apple");
    public static final Item NAME_TAG = register("name_tag");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item BREAD = register("bread");
    public static final Item WHEAT = register("wheat");
    public static final Item BUCKET = register("bucket");
    public static final Item REDSTONE = register("redstone");
    public static final Item COAL = register("coal");
    public static final Item BONE = register("bone");
    public static final Item GUNPOWDER = register("gunpowder");
    public static final Item ROTTEN_FLESH = register("rotten_flesh");
    public static final Item STRING = register("string");

    private static Item register(String name) {
        // All get default properties, so each stacks to 64, unlike Minecraft, where the saddle
        // stacks to 1 and the bucket to 16.
        return BuiltInRegistries.ITEM.register(new ResourceLocation(name), new Item(new Item.Properties()));
    }
}
