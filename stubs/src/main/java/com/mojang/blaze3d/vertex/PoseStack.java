// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.add(new Pose(new Matrix4f()));
    }

    public void m_85836_() { this.poses.addLast(new Pose(new Matrix4f(this.m_85850_().pose))); }

    public void m_85849_() { this.poses.removeLast(); }

    public Pose m_85850_() { return this.poses.getLast(); }

    public void m_85837_(double x, double y, double z) { this.m_252880_((float) x, (float) y, (float) z); }

    public void m_252880_(float x, float y, float z) { this.m_85850_().pose.translate(x, y, z); }

    public void m_85841_(float x, float y, float z) { this.m_85850_().pose.scale(x, y, z); }

    public void m_252781_(Quaternionf rotation) { this.m_85850_().pose.rotate(rotation); }

    /**
     * Each pose holds only the position matrix; Mojang's also keeps a normal matrix that scale and
     * rotate update.
     */
    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() { return this.pose; }
    }
}
