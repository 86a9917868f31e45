// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int packedOverlay);

    VertexConsumer m_85969_(int packedLight);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v, int packedOverlay, int packedLight, float nx, float ny, float nz) {
        this.m_5483_(x, y, z);
        this.m_85950_(r, g, b, a);
        this.m_7421_(u, v);
        this.m_86008_(packedOverlay);
        this.m_85969_(packedLight);
        this.m_5601_(nx, ny, nz);
        this.m_5752_();
    }
}
