// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.BufferBuilder (records the vertices drawn into it; as the game's, each element is taken only in its format's order, and a vertex ended before all are filled throws).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private final List<Vector3f> vertices = new ArrayList<>();
    private VertexFormat format;
    private int elementIndex;
    private Vector3f pending;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.format = format;
        this.elementIndex = 0;
        this.vertices.clear();
    }

    /** Takes the element if it is the one the format expects next, as the game's BufferVertexConsumer does; any other is ignored. */
    private VertexConsumer element(String name) {
        if (this.format.elements.get(this.elementIndex).equals(name)) {
            this.elementIndex = (this.elementIndex + 1) % this.format.elements.size();
        }
        return this;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (this.format.elements.get(this.elementIndex).equals("Position")) this.pending = new Vector3f((float) x, (float) y, (float) z);
        return this.element("Position");
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this.element("Color"); }

    @Override
    public VertexConsumer m_7421_(float u, float v) { return this.element("UV0"); }

    @Override
    public VertexConsumer m_86008_(int packedOverlay) { return this.element("UV1"); }

    @Override
    public VertexConsumer m_85969_(int packedLight) { return this.element("UV2"); }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) { return this.element("Normal"); }

    @Override
    public void m_5752_() {
        if (this.elementIndex != 0) throw new IllegalStateException("Not filled all elements of the vertex");
        this.vertices.add(this.pending);
    }

    /** The positions of the vertices ended so far, as the pose placed them. */
    public List<Vector3f> vertices() { return this.vertices; }

    public void clear() { this.vertices.clear(); }
}
