/*
 * A client-side textured fog particle that draws two differently rotated quads each frame. Both
 * quads use one shared size and alpha. Each tick it picks a sprite from its SpriteSet, moves by
 * its stored deltas and scales those deltas by f_172258_. The lifetime is 60 or 61. Size shrinks
 * with age, and alpha, recomputed at render time, stays between 0.3 and 0.8. Each vertex also gets
 * a small horizontal offset that depends on age and position.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.RainFogParticleOptions;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class RainFogParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    /**
     * The first static vector is only used as the axis of a zero-angle rotation. The second is
     * passed to quaternion.transform on every quad.
     */
    private static final Vector3f ROTATION_VECTOR = Util.m_137469_(new Vector3f(0.5f, 0.5f, 0.5f), Vector3f::normalize);
    private static final Vector3f TRANSFORM_VECTOR = new Vector3f(-1.0f, -1.0f, 0.0f);
    private static final float DEGREES_90 = (float) Math.PI / 2F;
    protected RainFogParticle(ClientLevel worldIn, double xCoord, double yCoord, double zCoord, double xd, double yd, double zd, float r, float g, float b, float a, float size, SpriteSet spriteSet) {
        super(worldIn, xCoord, yCoord, zCoord, xd, yd, zd);

        this.sprites = spriteSet;
        this.m_108339_(this.sprites);

        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;

        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
        this.f_107230_ = a;

        this.f_107663_ = size;
        this.f_107226_ = 0f;
        // (int)(Math.random() * 2D) is 0 or 1, so the lifetime is 60 or 61.
        this.f_107225_ = (int) (Math.random() * 2D) + 60;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public float m_5902_(float partialTicks) {
        // Size falls linearly but reaches zero only at 1.5 times the lifetime, so the particle
        // never shrinks to nothing. For example, with lifetime 60 at age 45, fade = 1 - 45/90 =
        // 0.5, and at age 60 it is still one third of full size.
        float fade = 1.0F - (this.f_107224_ + partialTicks) / (this.f_107225_ * 1.5f);
        return this.f_107663_ * (fade);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // The comparison uses the count from before the increment. With lifetime 60, removal
        // happens on the tick where the count reads 60, which is the 61st tick.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            // Calling m_108339_ every tick lets the SpriteSet choose a frame for the new age.
            this.m_108339_(this.sprites);
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= this.f_172258_;
            this.f_107216_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
        }
    }

    private float noise(float offset) {
        // Output is ten times m_14031_ of the offset scaled by 0.01. makeCornerVertex then
        // multiplies it by 0.02.
        return 10.0f * Mth.m_14031_(offset * 0.01f);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialticks) {
        // Alpha is 1 minus a clamped ratio, so it never goes above 0.8 or below 0.3. For example,
        // at age 0 the ratio -20/60 clamps to 0.2, giving 0.8, and at age 62 the ratio 42/60 = 0.7
        // gives 0.3.
        this.f_107230_ = 1.0f - Mth.m_14036_((this.f_107224_ + partialticks - 20) / (float) this.f_107225_, 0.2f, 0.7f);

        // 기존 포지션 기반 + 회전 페이스
        this.renderRotatedParticle(buffer, camera, partialticks, (quaternion) -> {
            // Each call builds a fresh quaternion, so the rotations added in one lambda do not
            // carry into the other quad.
            quaternion.mul(Axis.f_252436_.m_252961_(0.0f));
            quaternion.mul(Axis.f_252529_.m_252961_(-DEGREES_90));
        });
        this.renderRotatedParticle(buffer, camera, partialticks, (quaternion2) -> {
            quaternion2.mul(Axis.f_252436_.m_252961_(-(float) Math.PI));
            quaternion2.mul(Axis.f_252529_.m_252961_(+DEGREES_90));
        });
    }

    private void renderRotatedParticle(VertexConsumer pConsumer, Camera pRenderInfo, float pPartialTick, Consumer<Quaternionf> pQuaternion) {
        Vec3 cameraPos = pRenderInfo.m_90583_();
        float offsetX = (float) (Mth.m_14139_(pPartialTick, this.f_107209_, this.f_107212_) - cameraPos.m_7096_());
        float offsetY = (float) (Mth.m_14139_(pPartialTick, this.f_107210_, this.f_107213_) - cameraPos.m_7098_());
        float offsetZ = (float) (Mth.m_14139_(pPartialTick, this.f_107211_, this.f_107214_) - cameraPos.m_7094_());
        // The angle is 0, so this quaternion starts with no rotation whatever ROTATION_VECTOR
        // holds, and only the consumer's multiplications shape it.
        Quaternionf quaternion = new Quaternionf().setAngleAxis(0.0F, ROTATION_VECTOR.x(), ROTATION_VECTOR.y(), ROTATION_VECTOR.z());
        pQuaternion.accept(quaternion);
        quaternion.transform(TRANSFORM_VECTOR);

        // This is the unit quad from -1 to 1 in x and y. Each corner is rotated, multiplied by the
        // current size, then moved to the camera-relative position, in that order, so the scaling
        // happens around the particle's centre.
        Vector3f[] avector3f = new Vector3f[] {new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float particleSize = this.m_5902_(pPartialTick);

        for (int i = 0; i < 4; ++i) {
            Vector3f vector3f = avector3f[i];
            vector3f.rotate(quaternion);
            vector3f.mul(particleSize);
            vector3f.add(offsetX, offsetY, offsetZ);
        }

        int light = this.m_6355_(pPartialTick);
        // Corners 0 and 1 share the m_5952_ u value and corners 2 and 3 share m_5970_. The v
        // values alternate between m_5950_ and m_5951_ to match the corner order.
        this.makeCornerVertex(pConsumer, avector3f[0], this.m_5952_(), this.m_5950_(), light);
        this.makeCornerVertex(pConsumer, avector3f[1], this.m_5952_(), this.m_5951_(), light);
        this.makeCornerVertex(pConsumer, avector3f[2], this.m_5970_(), this.m_5951_(), light);
        this.makeCornerVertex(pConsumer, avector3f[3], this.m_5970_(), this.m_5950_(), light);
    }

    private void makeCornerVertex(VertexConsumer pConsumer, Vector3f pVec3f, float u, float v, int light) {
        // The wiggle depends only on age and position, not on the corner. All four corners of a
        // quad therefore shift together.
        Vec3 wiggle = new Vec3(this.noise((float) (this.f_107224_ + this.f_107212_)), this.noise((float) (this.f_107224_ - this.f_107212_)), this.noise((float) (this.f_107224_ + this.f_107214_)))
                .m_82490_(0.02F); // scale
        // Only the x and z wiggle components are applied. The y component is computed but left
        // out.
        pConsumer.m_5483_(pVec3f.x() + (float)wiggle.f_82479_, pVec3f.y(), pVec3f.z() + (float)wiggle.f_82481_)
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<RainFogParticleOptions> {

        private final SpriteSet spriteSet;

        public Factory(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(RainFogParticleOptions typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new RainFogParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, typeIn.r(), typeIn.g(), typeIn.b(), typeIn.a(), typeIn.size(), this.spriteSet);
        }
    }
}
