// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.TextureSheetParticle (with SingleQuadParticle's camera-facing quad).
package net.minecraft.client.particle;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    protected void m_108337_(TextureAtlasSprite sprite) { this.f_108321_ = sprite; }

    public void m_108335_(SpriteSet sprites) { this.m_108337_(sprites.m_213979_(this.f_107223_)); }

    public void m_108339_(SpriteSet sprites) {
        if (!this.f_107220_) this.m_108337_(sprites.m_5819_(this.f_107224_, this.f_107225_));
    }

    public float m_5902_(float partialTick) { return this.f_107663_; }

    @Override
    public Particle m_6569_(float scale) {
        this.f_107663_ *= scale;
        return super.m_6569_(scale);
    }

    protected float m_5970_() { return this.f_108321_.m_118409_(); }

    protected float m_5952_() { return this.f_108321_.m_118410_(); }

    protected float m_5951_() { return this.f_108321_.m_118411_(); }

    protected float m_5950_() { return this.f_108321_.m_118412_(); }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - cam.x);
        float y = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - cam.y);
        float z = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - cam.z);
        Quaternionf rotation = new Quaternionf(camera.m_253121_()).rotateZ(Mth.m_14179_(partialTick, this.f_107204_, this.f_107231_));
        float size = this.m_5902_(partialTick);
        float[][] corners = {{-1, -1, this.m_5952_(), this.m_5950_()}, {-1, 1, this.m_5952_(), this.m_5951_()}, {1, 1, this.m_5970_(), this.m_5951_()}, {1, -1, this.m_5970_(), this.m_5950_()}};
        int light = this.m_6355_(partialTick);
        for (float[] c : corners) {
            Vector3f p = new Vector3f(c[0], c[1], 0.0F).rotate(rotation).mul(size).add(x, y, z);
            consumer.m_5483_(p.x(), p.y(), p.z()).m_7421_(c[2], c[3]).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }
    }
}
