// Stand-in for Epic Fight: yesman.epicfight.api.collider.MultiOBBCollider (oriented boxes swept along the entity's move of the last tick).
package yesman.epicfight.api.collider;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MultiOBBCollider extends Collider {
    private final int count;
    private final Vec3 halfSize;
    private final Vec3 center;

    public MultiOBBCollider(int count, double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        this.count = count;
        this.halfSize = new Vec3(vertexX, vertexY, vertexZ);
        this.center = new Vec3(centerX, centerY, centerZ);
    }

    /** Each box at the joint's place in the pose of its moment, turned by the body yaw. */
    @Override
    public AABB getWorldBounds(LivingEntityPatch<?> entitypatch, Joint joint) {
        LivingEntity entity = entitypatch.getOriginal();
        double yaw = Math.toRadians(entity.f_20883_), sin = Math.abs(Math.sin(yaw)), cos = Math.abs(Math.cos(yaw));
        double hx = cos * this.halfSize.x + sin * this.halfSize.z, hz = sin * this.halfSize.x + cos * this.halfSize.z;
        OpenMatrix4f bodyYaw = new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20883_ + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F));
        Vec3 from = new Vec3(entity.f_19854_, entity.f_19855_, entity.f_19856_);
        AABB box = null;
        for (int i = 1; i <= this.count; i++) {
            float partialTicks = (float) i / this.count;
            Vec3 local = OpenMatrix4f.transform(entitypatch.getArmature().getBoundTransformFor(entitypatch.getAnimator().getPose(partialTicks), joint), this.center);
            Vec3 c = OpenMatrix4f.transform(bodyYaw, local).m_82549_(from.m_165921_(entity.m_20182_(), partialTicks));
            AABB obb = new AABB(c.x - hx, c.y - this.halfSize.y, c.z - hz, c.x + hx, c.y + this.halfSize.y, c.z + hz);
            // Hits rest on one axis-aligned box around every swept box, coarser than Epic Fight,
            // which tests the oriented boxes.
            box = box == null ? obb : new AABB(Math.min(box.minX, obb.minX), Math.min(box.minY, obb.minY), Math.min(box.minZ, obb.minZ),
                    Math.max(box.maxX, obb.maxX), Math.max(box.maxY, obb.maxY), Math.max(box.maxZ, obb.maxZ));
        }
        return box;
    }
}
