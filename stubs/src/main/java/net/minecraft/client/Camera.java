// Stand-in for Minecraft 1.20.1: net.minecraft.client.Camera.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;

    public void setup(Entity entity) { this.entity = entity; }

    public Vec3 m_90583_() { return this.entity == null ? Vec3.f_82478_ : this.entity.m_146892_(); }

    public Entity m_90592_() { return this.entity; }
}
