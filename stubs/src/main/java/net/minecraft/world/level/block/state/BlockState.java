// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() { return this.block; }

    public Block getBlock() { return m_60734_(); }

    public boolean m_60795_() { return this.block.isAir(); }

    public boolean isAir() { return m_60795_(); }

    public boolean isSolid() { return this.block.isSolid(); }

    public boolean m_60713_(Block block) { return this.block == block; }

    public boolean is(Block block) { return m_60713_(block); }

    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.m_246971_(BuiltInRegistries.BLOCK.m_7854_(this.block).orElseThrow()).m_203656_(tag);
    }

    /**
     * Only a full cube for solid blocks or nothing, while Minecraft gives each block its own
     * shape, such as half a cube for a slab.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return this.block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY; }

    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return this.block.isSolid(); }

    @Override
    public String toString() { return this.block.toString(); }
}
