// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.BufferBuilder (records the vertices drawn into it).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f pending;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.vertices.clear(); }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.pending = new Vector3f((float) x, (float) y, (float) z);
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    @Override
    public VertexConsumer m_7421_(float u, float v) { return this; }

    @Override
    public VertexConsumer m_85969_(int packedLight) { return this; }

    @Override
    public void m_5752_() { this.vertices.add(this.pending); }

    /** The positions of the vertices ended so far, as the pose placed them. */
    public List<Vector3f> vertices() { return this.vertices; }

    public void clear() { this.vertices.clear(); }
}
