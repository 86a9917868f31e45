// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.RenderType (a way of drawing; a textured one knows its texture).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    /**
     * Built without a shader shard; Minecraft's entity types each add their own shader state.
     */
    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = Util.m_143827_(texture -> m_173215_("entity_cutout_no_cull",
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
            CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110661_(f_110110_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    private static final Function<ResourceLocation, RenderType> ENTITY_TRANSLUCENT = Util.m_143827_(texture -> m_173215_("entity_translucent",
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true,
            CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110685_(f_110139_).m_110661_(f_110110_).m_110671_(f_110152_).m_110677_(f_110154_).m_110691_(true)));
    /**
     * Uses the translucent blend shard and no shader or output target, where Minecraft's lightning
     * type has its own shader, additive lightning blending and the weather target.
     */
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_110687_(f_110114_).m_110685_(f_110139_).m_110691_(false));

    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    /**
     * Buffer size, crumbling and sorting flags are dropped; Minecraft's RenderType keeps them for
     * buffer allocation and translucent sorting.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    public VertexFormat m_110508_() { return this.format; }

    public VertexFormat.Mode m_173186_() { return this.mode; }

    /** The texture this type draws with; null for an untextured type. */
    public ResourceLocation texture() { return null; }

    public static RenderType m_110458_(ResourceLocation texture) { return ENTITY_CUTOUT_NO_CULL.apply(texture); }

    public static RenderType m_110473_(ResourceLocation texture) { return ENTITY_TRANSLUCENT.apply(texture); }

    public static RenderType m_110502_() { return LIGHTNING; }

    protected static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> {}, () -> {}) {
            @Override
            public ResourceLocation texture() { return state.texture; }
        };
    }

    public static final class CompositeState {
        final ResourceLocation texture;
        final List<RenderStateShard> states;

        private CompositeState(ResourceLocation texture, List<RenderStateShard> states) {
            this.texture = texture;
            this.states = states;
        }

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();
            private ResourceLocation texture;

            private CompositeStateBuilder add(RenderStateShard state) {
                this.states.add(state);
                return this;
            }

            public CompositeStateBuilder m_173290_(TextureStateShard state) {
                this.texture = state.texture;
                return add(state);
            }

            public CompositeStateBuilder m_173292_(RenderStateShard shader) { return add(shader); }

            public CompositeStateBuilder m_110685_(RenderStateShard transparency) { return add(transparency); }

            public CompositeStateBuilder m_110661_(RenderStateShard cull) { return add(cull); }

            public CompositeStateBuilder m_110671_(RenderStateShard lightmap) { return add(lightmap); }

            public CompositeStateBuilder m_110677_(RenderStateShard overlay) { return add(overlay); }

            public CompositeStateBuilder m_110675_(RenderStateShard output) { return add(output); }

            public CompositeStateBuilder m_110687_(RenderStateShard writeMask) { return add(writeMask); }

            /**
             * The outline flag is ignored; Minecraft's state records it to decide whether the type
             * also draws into the entity outline.
             */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(this.texture, List.copyOf(this.states)); }
        }
    }
}
