/*
 * Shows one short-lived lightning bolt from a spawn point to a target point. The constructor
 * builds a LightningBoltData from the given colour, noise, spread and branch values, with the
 * bolt's end measured from the spawn point, and hands it to a LightningRender once. Each tick pins
 * the particle in place and removes it when f_107224_ reaches its lifetime of 10. Each frame,
 * rendering builds its own pose stack moved from the camera to the particle and lets
 * LightningRender draw into the client's shared buffer source, which is flushed at once.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.LightningZapParticleOptions;
import com.dorlatix.brezseries.client.renderer.custom.LightningBoltData;
import com.dorlatix.brezseries.client.renderer.custom.LightningRender;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector4f;

public class LightningZapParticle extends Particle {

    /**
     * Holds the bolt set up in the constructor; the render method asks it to draw every frame with
     * the partial tick.
     */
    private LightningRender lightningRender = new LightningRender();
    private final float parallel_noise;
    private final float spread;
    private final float branches_init;
    private final float branches_conti;

    protected LightningZapParticle(ClientLevel level, double x, double y, double z, double targetX, double targetY, double targetZ,
                                   float red, float green, float blue, float size, float parallel_noise, float spread, float branches_init, float branches_conti,
                                   LightningZapParticleOptions options) {
        super(level, x, y, z);

        this.m_107250_(6.0f, 6.0f);
        this.f_107225_ = 10;
        // The end is relative because the pose stack in the render method is already moved to the
        // particle; spawn (10, 64, 0) with target (13, 70, 0) gives (3, 6, 0).
        Vec3 lightningTo = new Vec3(targetX - x, targetY - y, targetZ - z);
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
        this.parallel_noise = parallel_noise;
        this.branches_init = branches_init;
        this.branches_conti = branches_conti;
        this.spread = spread;
        // Alpha is fixed at 0.75, and the colour is the red, green and blue just stored.
        LightningBoltData.BoltRenderInfo renderInfo = new LightningBoltData.BoltRenderInfo(parallel_noise, spread, branches_init, branches_conti, new Vector4f(f_107227_, f_107228_, f_107229_, 0.75f), 0.24f);
        // The bolt starts at the local origin, and its lifespan is tied to f_107225_ so bolt and
        // particle end together.
        LightningBoltData bolt = new LightningBoltData(renderInfo, Vec3.f_82478_, lightningTo, 5).size(size).fade(LightningBoltData.FadeFunction.fade(0.5f)).lifespan(this.f_107225_).spawn(LightningBoltData.SpawnFunction.CONSECUTIVE);
        this.lightningRender.update(this, bolt, 1f);
    }

    /**
     * Inflating by zero returns the particle's own box unchanged; because shouldCull is false, the
     * bolt is drawn even when this box is off-screen.
     */
    @Override
    public AABB getRenderBoundingBox(float pPartialTicks) {
        return this.m_107277_().m_82400_(0.0);
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Previous coordinates are copied from current ones and velocity is zeroed, so
        // interpolation in the render method gives the same point for any partial tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.f_107215_ = 0.0d;
        this.f_107216_ = 0.0d;
        this.f_107217_ = 0.0d;

        // With f_107225_ at 10, removal happens on the tick where f_107224_ reaches 10.
        if (this.f_107224_ >= this.f_107225_) {
            this.m_107274_();
        } else {
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107216_ -= this.f_107226_;
        }
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // Drawing goes through the client's shared buffer source rather than pBuffer, because
        // LightningRender takes a MultiBufferSource.
        MultiBufferSource.BufferSource multibuffersource$buffersource = Minecraft.m_91087_().m_91269_().m_110104_();
        Vec3 vec3 = pRenderInfo.m_90583_();
        float px = (float)Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_);
        float py = (float)Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_);
        float pz = (float)Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_);
        PoseStack posestack = new PoseStack();
        posestack.m_85836_();
        // Moving by minus the camera position and then by the interpolated particle position puts
        // the bolt's local origin at the particle, in camera-relative space.
        posestack.m_85837_(-vec3.f_82479_, -vec3.f_82480_, -vec3.f_82481_);
        posestack.m_252880_(px, py, pz);

        this.lightningRender.render(pPartialTicks, posestack, multibuffersource$buffersource);

        // Flushes the buffered bolt geometry within this call instead of leaving it for later.
        multibuffersource$buffersource.m_109911_();
        posestack.m_85849_();
    }

    /**
     * xd, yd and zd are passed on as the absolute target point, not as a velocity.
     */
    public static class Factory implements ParticleProvider<LightningZapParticleOptions> {

        @Override
        public Particle m_6966_(LightningZapParticleOptions option, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new LightningZapParticle(level, x, y, z, xd, yd, zd,
                    option.r(), option.g(), option.b(), option.size(),
                    option.parallel_noise(), option.spread(), option.branches_init(), option.branches_conti(),
                    option);
        }
    }
}
