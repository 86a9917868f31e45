// Stand-in for Epic Fight: yesman.epicfight.api.animation.Joint (a joint of an armature, at a fixed spot of the body: x right, y up, -z forward).
package yesman.epicfight.api.animation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class Joint {
    private final String name;
    private final Vec3 position;

    public Joint(String name, double x, double y, double z) {
        this.name = name;
        this.position = new Vec3(x, y, z);
    }

    /** Where a point given in this joint's frame is in the world, with the entity at {@code pos} turned by its body yaw. */
    public Vec3 toWorld(LivingEntity entity, Vec3 pos, Vec3 local) {
        double yaw = Math.toRadians(entity.f_20883_), sin = Math.sin(yaw), cos = Math.cos(yaw);
        double x = this.position.x + local.x, y = this.position.y + local.y, forward = -(this.position.z + local.z);
        return pos.m_82520_(-cos * x - sin * forward, y, -sin * x + cos * forward);
    }

    @Override
    public String toString() { return this.name; }
}
