/*
 * A trail particle that recomputes its position on every m_5989_ call as a point on a circle
 * around the entity found by EntityId, so the inherited trail follows the orbit. getOrbitPosition
 * combines a random start angle and a random signed speed with f_107224_. When no entity is found,
 * the particle is passed to m_107274_. The trail fades with f_107224_ and shortens to at most 10
 * samples near the end of f_107225_. Factory builds it from StormParticleOptions.
 */
package com.dorlatix.brezseries.client.particle;

import com.dorlatix.brezseries.client.particle.options.StormParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

// a wind trail circling its entity at the given width (radius) and height, as long as the entity is there
public class StormParticle extends AbstractTrailParticle {

    private static final ResourceLocation STORM_TEXTURE = new ResourceLocation("efm_retaliation", "textures/particle/storm.png");
    /**
     * -1 means no entity; any other value is looked up with m_6815_ on f_107208_.
     */
    private final int EntityId;
    private final float width;
    private final float height;
    private final float initialYRot;
    private final float rotateByAge;

    public StormParticle(ClientLevel world, double x, double y, double z, float r, float g, float b, float width, float height, int EntityId) {
        super(world, x, y, z, 0, 0, 0, r, g, b);
        this.EntityId = EntityId;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        // f_107225_ is 20 plus m_188503_(20).
        this.f_107225_ = 20 + this.f_107223_.m_188503_(20);
        this.initialYRot = this.f_107223_.m_188501_() * 360.0F;
        // Signed degrees per unit of f_107224_: the magnitude is 10 plus 10 times a draw, and
        // m_188499_ picks the direction. For example, a draw of 0.5 gives 15 or -15.
        this.rotateByAge = (10.0F + this.f_107223_.m_188501_() * 10.0F) * (this.f_107223_.m_188499_() ? -1.0F : 1.0F);
        this.width = width;
        this.height = height;

        // Needs initialYRot, rotateByAge, width and height, all set above, so this call must stay
        // after them. Both coordinate triples take the orbit point.
        Vec3 vec3 = getOrbitPosition();
        this.f_107212_ = this.f_107209_ = vec3.f_82479_;
        this.f_107213_ = this.f_107210_ = vec3.f_82480_;
        this.f_107214_ = this.f_107211_ = vec3.f_82481_;
        this.f_107215_ = this.f_107216_ = this.f_107217_ = 0.0D;
    }

    public Entity getFromEntity() {
        return this.EntityId == -1 ? null : this.f_107208_.m_6815_(this.EntityId);
    }

    public Vec3 getOrbitPosition() {
        Entity from = this.getFromEntity();
        // Without an entity, the centre is the particle's own current position.
        Vec3 center = from != null ? from.m_20182_() : new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
        // For example, initialYRot 90, rotateByAge 15 and f_107224_ 4 give 150 degrees.
        float angle = this.initialYRot + this.rotateByAge * this.f_107224_;
        // The offset (0, height, width) is turned with m_82524_ by the angle in radians, so width
        // sets how far out the point sits and height how high.
        return center.m_82549_(new Vec3(0.0D, this.height, this.width).m_82524_((float) Math.toRadians(angle)));
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Alpha falls from 1 towards 0 as f_107224_ approaches f_107225_.
        this.trailA = 1.0F - (float) this.f_107224_ / this.f_107225_;

        // Runs after super.m_5989_, so the trail has already recorded the position from before
        // this move.
        Vec3 vec3 = getOrbitPosition();
        this.f_107212_ = vec3.f_82479_;
        this.f_107213_ = vec3.f_82480_;
        this.f_107214_ = vec3.f_82481_;

        if (this.getFromEntity() == null) {
            this.m_107274_();
        }
    }

    @Override
    public int sampleCount() {
        // Fewer samples as the end nears: f_107225_ 30 at f_107224_ 25 gives 5. The result is
        // never below 1 and never above 10.
        return Math.max(1, Math.min(10, this.f_107225_ - this.f_107224_));
    }

    @Override
    public float getTrailHeight() {
        return 0.5F;
    }

    @Override
    public int m_6355_(float partialTick) {
        // 240 in the low 16 bits only; the high half is 0.
        return 240;
    }

    @Override
    public ResourceLocation getTrailTexture() {
        return STORM_TEXTURE;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements ParticleProvider<StormParticleOptions> {

        @Override
        public Particle m_6966_(StormParticleOptions data, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            // Colour, width and height pass through unchanged; the xd, yd and zd arguments are not
            // used.
            return new StormParticle(level, x, y, z, data.r(), data.g(), data.b(), data.width(), data.height(), data.entityid());
        }
    }
}
