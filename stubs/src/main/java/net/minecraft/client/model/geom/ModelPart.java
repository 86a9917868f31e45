// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.ModelPart (a baked part: its cubes drawn through the pose, its children after).
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void m_233560_(PartPose pose) { this.initialPose = pose; }

    public void m_233569_() { this.m_171322_(this.initialPose); }

    public void m_171322_(PartPose pose) {
        this.f_104200_ = pose.x();
        this.f_104201_ = pose.y();
        this.f_104202_ = pose.z();
        this.f_104203_ = pose.xRot();
        this.f_104204_ = pose.yRot();
        this.f_104205_ = pose.zRot();
    }

    public void m_104315_(ModelPart other) {
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
    }

    public boolean m_233562_(String name) { return this.children.containsKey(name); }

    public ModelPart m_171324_(String name) {
        ModelPart part = this.children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public Stream<ModelPart> m_171331_() { return Stream.concat(Stream.of(this), this.children.values().stream().flatMap(ModelPart::m_171331_)); }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!this.f_104207_ || this.cubes.isEmpty() && this.children.isEmpty()) return;
        poseStack.m_85836_();
        this.m_104299_(poseStack);
        for (Cube cube : this.cubes) cube.m_171332_(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : this.children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /**
     * No scaling step here: Minecraft's part also scales by its own x, y and z scale after
     * rotating.
     */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(this.f_104200_ / 16.0F, this.f_104201_ / 16.0F, this.f_104202_ / 16.0F);
        if (this.f_104203_ != 0.0F || this.f_104204_ != 0.0F || this.f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(this.f_104205_, this.f_104204_, this.f_104203_));
        }
    }

    public void m_252854_(Vector3f offset) {
        this.f_104200_ += offset.x();
        this.f_104201_ += offset.y();
        this.f_104202_ += offset.z();
    }

    public void m_253123_(Vector3f offset) {
        this.f_104203_ += offset.x();
        this.f_104204_ += offset.y();
        this.f_104205_ += offset.z();
    }

    /** A box: its 8 corners make 6 faces of 4 vertices, each face with its part of the box's texture. */
    public static class Cube {
        private static final int[][] FACES = {{5, 4, 0, 1}, {2, 3, 7, 6}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final Vector3f[] NORMALS = {new Vector3f(0, -1, 0), new Vector3f(0, 1, 0), new Vector3f(-1, 0, 0), new Vector3f(0, 0, -1), new Vector3f(1, 0, 0), new Vector3f(0, 0, 1)};
        private final Vector3f[] corners = new Vector3f[8];
        private final float[][] uvs = new float[6][];

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d, float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            float x0 = x - growX, y0 = y - growY, z0 = z - growZ, x1 = x + w + growX, y1 = y + h + growY, z1 = z + d + growZ;
            for (int i = 0; i < 8; i++) {
                this.corners[i] = new Vector3f((i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1).div(16.0F);
            }
            float u = texU, v = texV;
            float[][] rects = {{u + d, v, u + d + w, v + d}, {u + d + w, v, u + d + w + w, v + d}, {u, v + d, u + d, v + d + h},
                    {u + d, v + d, u + d + w, v + d + h}, {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
            for (int f = 0; f < 6; f++) {
                float[] rc = rects[f];
                // Mirroring here only swaps each face's u range; Minecraft's Cube also swaps the
                // box's x sides and reverses each face's vertex order and normal.
                this.uvs[f] = mirror ? new float[]{rc[2] / texWidth, rc[1] / texHeight, rc[0] / texWidth, rc[3] / texHeight}
                        : new float[]{rc[0] / texWidth, rc[1] / texHeight, rc[2] / texWidth, rc[3] / texHeight};
            }
        }

        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f matrix = pose.m_252922_();
            for (int f = 0; f < 6; f++) {
                float[] uv = this.uvs[f];
                Vector3f n = matrix.transformDirection(NORMALS[f], new Vector3f()).normalize();
                for (int i = 0; i < 4; i++) {
                    Vector3f p = matrix.transformPosition(this.corners[FACES[f][i]], new Vector3f());
                    float u = i == 0 || i == 3 ? uv[2] : uv[0], v = i < 2 ? uv[1] : uv[3];
                    consumer.m_5954_(p.x(), p.y(), p.z(), r, g, b, a, u, v, overlay, light, n.x(), n.y(), n.z());
                }
            }
        }
    }
}
