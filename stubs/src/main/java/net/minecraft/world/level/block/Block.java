// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean air;
    private final boolean solid;
    private final BlockState defaultState;

    public Block(boolean air, boolean solid) {
        this.air = air;
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public BlockState m_49966_() { return this.defaultState; }

    public boolean isAir() { return this.air; }

    public boolean isSolid() { return this.solid; }

    /**
     * Prints only the registry key, without the Block{...} wrapper Minecraft adds.
     */
    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.m_7981_(this)); }
}
