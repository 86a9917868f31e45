// Stand-in for Minecraft 1.20.1: net.minecraft.client.Camera (placed at an entity's eyes, looking as it looks).
package net.minecraft.client;

import org.joml.Quaternionf;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();

    /**
     * First person only: Minecraft's setup also takes the level and third-person flags and can
     * pull the camera back.
     */
    public void setup(Entity entity, float partialTick) {
        this.position = new Vec3(entity.f_19854_ + (entity.m_20185_() - entity.f_19854_) * partialTick,
                entity.f_19855_ + (entity.m_20186_() - entity.f_19855_) * partialTick + entity.m_20192_(),
                entity.f_19856_ + (entity.m_20189_() - entity.f_19856_) * partialTick);
        this.xRot = entity.getViewXRot(partialTick);
        this.yRot = entity.getViewYRot(partialTick);
        this.rotation.rotationYXZ(-this.yRot * ((float) Math.PI / 180F), this.xRot * ((float) Math.PI / 180F), 0.0F);
    }

    public Vec3 m_90583_() { return this.position; }

    public float m_90589_() { return this.xRot; }

    public float m_90590_() { return this.yRot; }

    public Quaternionf m_253121_() { return this.rotation; }
}
