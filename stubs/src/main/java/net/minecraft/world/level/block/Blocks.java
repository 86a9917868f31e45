// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(true, false));
    public static final Block AIR = f_50016_;
    public static final Block f_50626_ = register("void_air", new Block(true, false));
    public static final Block VOID_AIR = f_50626_;
    public static final Block STONE = register("stone", new Block(false, true));
    public static final Block WATER = register("water", new Block(false, false));
    /**
     * Grass is a plain BushBlock here, where Minecraft uses TallGrassBlock, a BushBlock subclass.
     */
    public static final Block GRASS = register("grass", new BushBlock());
    public static final Block IRON_BLOCK = register("iron_block", new Block(false, true));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(false, true));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(new ResourceLocation(name), block);
    }
}
