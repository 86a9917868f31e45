/*
 * Builds two render types keyed by a texture location, one named "glow_effect" and one named
 * "trail_effect", each produced by a function field that takes the location and returns a
 * RenderType. The static getters only apply those fields. Extending RenderType lets the lambdas
 * use the inherited shard constants and the m_173215_ factory without qualifying them.
 */
package com.dorlatix.brezseries.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EFRetaRenderTypes extends RenderType
{
    /**
     * Only forwards every argument to the RenderType constructor.
     */
    public EFRetaRenderTypes(String name, VertexFormat vertexFormat, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable stateShardSetup, Runnable stateShardClear)
    {
        super(name, vertexFormat, mode, bufferSize, affectsCrumbling, sortOnUpload, stateShardSetup, stateShardClear);
    }

    public static RenderType getGlowingEffect(ResourceLocation textureLocation)
    {
        return GLOWING_EFFECT.apply(textureLocation);
    }
    
    public static RenderType getTrailEffect(ResourceLocation textureLocation)
    {
        return TRAIL_EFFECT.apply(textureLocation);
    }

    /**
     * Static fields are set when the class loads, so the getters above read them already set even
     * though they are declared later.
     */
    public static final Function<ResourceLocation, RenderType> GLOWING_EFFECT = Util.m_143827_(textureLocation -> 
    {
        // The glow state adds a texture shard for the given location and ends with
        // m_110691_(false), where the trail state passes true.
        RenderType.CompositeState RenderType$compositestate = RenderType.CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(textureLocation, false, false)).m_173292_(f_173068_).m_110685_(f_110139_).m_110677_(f_110154_).m_110687_(f_110115_).m_110691_(false);
        return m_173215_("glow_effect", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, RenderType$compositestate);
    });

    public static final Function<ResourceLocation, RenderType> TRAIL_EFFECT = Util.m_143827_(textureLocation -> 
    {
        // The trail state sets more shards than the glow state, and takes its last one from
        // RenderStateShard.f_110114_ where the glow state uses f_110115_.
        RenderType.CompositeState RenderType$compositestate = RenderType.CompositeState.m_110628_().m_173292_(f_173064_).m_173290_(new RenderStateShard.TextureStateShard(textureLocation, false, false)).m_110685_(f_110139_).m_110675_(f_110129_).m_110671_(f_110152_).m_110661_(f_110110_).m_110677_(f_110154_).m_110687_(RenderStateShard.f_110114_).m_110691_(true);
        // The buffer size is 1536, six times the 256 used for the glow type; both types use QUADS
        // and the same vertex format.
        return m_173215_("trail_effect", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 1536, true, true, RenderType$compositestate);
    });
}
