// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.culling.Frustum (what a camera sees: boxes in a cone of 60 degrees around its look, within 128 blocks).
package net.minecraft.client.renderer.culling;

import net.minecraft.client.Camera;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Frustum {
    private static final double COS_HALF_ANGLE = Math.cos(Math.toRadians(60.0D));
    private final Vec3 origin;
    private final Vec3 look;

    public Frustum(Camera camera) {
        this.origin = camera.m_90583_();
        this.look = Vec3.m_82498_(camera.m_90589_(), camera.m_90590_());
    }

    /**
     * Minecraft's frustum instead tests boxes against clip planes taken from the view and
     * projection matrices.
     */
    public boolean m_113029_(AABB box) {
        if (box.m_82390_(this.origin)) return true;
        for (int i = 0; i < 8; i++) {
            Vec3 d = new Vec3((i & 1) == 0 ? box.minX : box.maxX, (i & 2) == 0 ? box.minY : box.maxY, (i & 4) == 0 ? box.minZ : box.maxZ).m_82546_(this.origin);
            double length = d.m_82553_();
            if (length <= 128.0D && d.m_82526_(this.look) >= length * COS_HALF_ANGLE) return true;
        }
        return false;
    }
}
