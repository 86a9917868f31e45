// Stand-in for Minecraft 1.20.1: net.minecraft.core.BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.x, v.y, v.z); }

    public int m_123341_() { return this.x; }

    public int getX() { return m_123341_(); }

    public int m_123342_() { return this.y; }

    public int getY() { return m_123342_(); }

    public int m_123343_() { return this.z; }

    public int getZ() { return m_123343_(); }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(this.x + dx, this.y + dy, this.z + dz); }

    public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }

    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }

    public BlockPos below() { return m_7495_(); }

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    public BlockPos above() { return m_7494_(); }

    public BlockPos m_7949_() { return new BlockPos(this.x, this.y, this.z); }

    /** Every position in the box between two corners, inclusive. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Builds a full list of new positions with z varying fastest; the game's version yields
        // one reused mutable position lazily with x varying fastest, so callers there must copy
        // each.
        List<BlockPos> out = new ArrayList<>();
        for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++)
            for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
                for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++) out.add(new BlockPos(i, j, k));
        return out;
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == this.x && p.y == this.y && p.z == this.z; }

    @Override
    public int hashCode() { return (this.y + this.z * 31) * 31 + this.x; }

    @Override
    public String toString() { return "[" + this.x + ", " + this.y + ", " + this.z + "]"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos(double x, double y, double z) { super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos set(double x, double y, double z) { return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    }
}
