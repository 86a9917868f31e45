// Stand-in for Minecraft 1.20.1: net.minecraft.world.phys.shapes.VoxelShape.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape(0.0D);
    public static final VoxelShape BLOCK = new VoxelShape(1.0D);
    private final double size;

    private VoxelShape(double size) {
        this.size = size;
    }

    public boolean m_83281_() { return this.size <= 0.0D; }

    /**
     * Empty gives 0 here, not Minecraft's negative infinity.
     */
    public double m_83297_(Direction.Axis axis) { return this.size; }
}
