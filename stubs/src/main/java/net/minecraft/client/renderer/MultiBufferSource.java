// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import standin.Frame;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** One recording buffer per render type, begun with its format; ending the batch draws each of them. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return this.builders.computeIfAbsent(type, t -> {
                BufferBuilder builder = new BufferBuilder();
                builder.m_166779_(t.m_173186_(), t.m_110508_());
                return builder;
            });
        }

        public void m_109911_() {
            this.builders.forEach((type, builder) -> Frame.drawn(type.texture() != null ? type.texture() : type, builder));
            this.builders.clear();
        }
    }
}
