// Stand-in for Minecraft 1.20.1: net.minecraft.world.phys.Vec3.
package net.minecraft.world.phys;

import net.minecraft.util.Mth;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public static final Vec3 ZERO = f_82478_;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = this.x = x;
        this.f_82480_ = this.y = y;
        this.f_82481_ = this.z = z;
    }

    public Vec3(org.joml.Vector3f v) {
        this(v.x(), v.y(), v.z());
    }

    public double m_7096_() { return this.x; }

    public double m_7098_() { return this.y; }

    public double m_7094_() { return this.z; }

    public Vec3 m_82541_() {
        double d = Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        return d < 1.0E-4D ? f_82478_ : new Vec3(this.x / d, this.y / d, this.z / d);
    }

    public Vec3 normalize() { return m_82541_(); }

    public double m_82526_(Vec3 o) { return this.x * o.x + this.y * o.y + this.z * o.z; }

    public Vec3 m_82537_(Vec3 o) {
        return new Vec3(this.y * o.z - this.z * o.y, this.z * o.x - this.x * o.z, this.x * o.y - this.y * o.x);
    }

    public Vec3 cross(Vec3 o) { return m_82537_(o); }

    public Vec3 m_82546_(Vec3 o) { return m_82492_(o.x, o.y, o.z); }

    public Vec3 subtract(Vec3 o) { return m_82546_(o); }

    public Vec3 m_82492_(double dx, double dy, double dz) { return m_82520_(-dx, -dy, -dz); }

    public Vec3 subtract(double dx, double dy, double dz) { return m_82492_(dx, dy, dz); }

    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.x, o.y, o.z); }

    public Vec3 add(Vec3 o) { return m_82549_(o); }

    public Vec3 m_82520_(double dx, double dy, double dz) { return new Vec3(this.x + dx, this.y + dy, this.z + dz); }

    public Vec3 add(double dx, double dy, double dz) { return m_82520_(dx, dy, dz); }

    public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }

    public double distanceTo(Vec3 o) { return m_82554_(o); }

    public double m_82557_(Vec3 o) {
        double dx = o.x - this.x, dy = o.y - this.y, dz = o.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }

    public Vec3 scale(double f) { return m_82490_(f); }

    public Vec3 m_82542_(double fx, double fy, double fz) { return new Vec3(this.x * fx, this.y * fy, this.z * fz); }

    public Vec3 multiply(double fx, double fy, double fz) { return m_82542_(fx, fy, fz); }

    public double m_82553_() { return Math.sqrt(m_82556_()); }

    public double length() { return m_82553_(); }

    public double m_82556_() { return this.x * this.x + this.y * this.y + this.z * this.z; }

    public double lengthSqr() { return m_82556_(); }

    public double m_165924_() { return Math.sqrt(m_165925_()); }

    public double m_165925_() { return this.x * this.x + this.z * this.z; }

    public double horizontalDistanceSqr() { return m_165925_(); }

    public Vec3 m_165921_(Vec3 to, double delta) {
        return new Vec3(Mth.m_14139_(delta, this.x, to.x), Mth.m_14139_(delta, this.y, to.y), Mth.m_14139_(delta, this.z, to.z));
    }

    public Vec3 lerp(Vec3 to, double delta) { return m_165921_(to, delta); }

    public Vec3 m_82496_(float angle) {
        float c = Mth.m_14089_(angle), s = Mth.m_14031_(angle);
        return new Vec3(this.x, this.y * c + this.z * s, this.z * c - this.y * s);
    }

    public Vec3 xRot(float angle) { return m_82496_(angle); }

    public Vec3 m_82524_(float angle) {
        float c = Mth.m_14089_(angle), s = Mth.m_14031_(angle);
        return new Vec3(this.x * c + this.z * s, this.y, this.z * c - this.x * s);
    }

    public Vec3 yRot(float angle) { return m_82524_(angle); }

    public static Vec3 m_82498_(float xRot, float yRot) {
        float f = Mth.m_14089_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f1 = Mth.m_14031_(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f2 = -Mth.m_14089_(-xRot * ((float) Math.PI / 180F));
        float f3 = Mth.m_14031_(-xRot * ((float) Math.PI / 180F));
        return new Vec3(f1 * f2, f3, f * f2);
    }

    public org.joml.Vector3f m_252839_() { return new org.joml.Vector3f((float) this.x, (float) this.y, (float) this.z); }

    @Override
    public boolean equals(Object o) {
        // Coordinates compare with ==, so 0.0 and -0.0 count as equal and a NaN coordinate never
        // does, while Minecraft compares each with Double.compare, where the reverse holds.
        return o instanceof Vec3 v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(this.x, this.y, this.z); }

    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", this.x, this.y, this.z); }
}
