// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.BushBlock.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock() {
        super(false, false);
    }
}
