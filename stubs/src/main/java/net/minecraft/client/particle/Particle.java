// Stand-in for Minecraft 1.20.1: net.minecraft.client.particle.Particle.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.AABB;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected float f_107221_ = 0.6F;
    protected float f_107222_ = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;
    /** The type the engine made it for; null when it was made by hand. */
    ParticleType<?> type;
    private AABB bb;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.m_107250_(0.2F, 0.2F);
        this.m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (this.f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // The spread draws on the particle's own random source, where Minecraft's constructor uses
        // Math.random.
        this.f_107215_ = xd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.4D;
        this.f_107216_ = yd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.4D;
        this.f_107217_ = zd + (this.f_107223_.m_188500_() * 2.0D - 1.0D) * 0.4D;
        double speed = (this.f_107223_.m_188500_() + this.f_107223_.m_188500_() + 1.0D) * 0.15D;
        double length = Math.sqrt(this.f_107215_ * this.f_107215_ + this.f_107216_ * this.f_107216_ + this.f_107217_ * this.f_107217_);
        this.f_107215_ = this.f_107215_ / length * speed * 0.4D;
        this.f_107216_ = this.f_107216_ / length * speed * 0.4D + 0.1D;
        this.f_107217_ = this.f_107217_ / length * speed * 0.4D;
    }

    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * this.f_107226_;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        if (this.f_107218_) {
            this.f_107215_ *= 0.7D;
            this.f_107217_ *= 0.7D;
        }
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    /** Moves by the motion; with physics it stops on the ground. */
    public void m_6257_(double dx, double dy, double dz) {
        double y = this.f_107213_ + dy;
        if (this.f_107219_) {
            // Only the floor below is found: Minecraft's move collides the box against block
            // shapes on all three axes and stops horizontal motion at walls, while here the
            // particle passes through walls and ceilings.
            double floor = this.f_107208_.groundBelow(this.f_107212_ + dx, Math.max(y, this.f_107213_), this.f_107214_ + dz);
            this.f_107218_ = y <= floor && dy <= 0.0D;
            if (this.f_107218_) {
                y = floor;
                this.f_107216_ = 0.0D;
            }
        }
        this.m_107264_(this.f_107212_ + dx, y, this.f_107214_ + dz);
    }

    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float w = this.f_107221_ / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + this.f_107222_, z + w);
    }

    public void m_107250_(float width, float height) {
        this.f_107221_ = width;
        this.f_107222_ = height;
        if (this.bb != null) this.m_107264_(this.f_107212_, this.f_107213_, this.f_107214_);
    }

    public Particle m_6569_(float scale) {
        this.m_107250_(0.2F * scale, 0.2F * scale);
        return this;
    }

    public void m_107257_(int lifetime) { this.f_107225_ = lifetime; }

    public void m_107274_() { this.f_107220_ = true; }

    public boolean m_107276_() { return !this.f_107220_; }

    public AABB m_107277_() { return this.bb; }

    public AABB getRenderBoundingBox(float partialTicks) { return this.bb.m_82400_(1.0D); }

    public boolean shouldCull() { return true; }

    /** Full sky light, no block light: the flat world by day. */
    public int m_6355_(float partialTick) { return 15 << 20; }
}
