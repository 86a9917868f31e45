// Stand-in for Epic Fight: yesman.epicfight.api.animation.property.MoveCoordFunctions.
package yesman.epicfight.api.animation.property;

import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MoveCoordFunctions {
    /** Turns the entity toward its target. */
    public static final MoveCoordSetter TRACE_TARGET_LOCATION_ROTATION = (self, entitypatch) -> {
        LivingEntity entity = entitypatch.getOriginal(), target = entitypatch.getTarget();
        if (target == null || !target.m_6084_()) return;
        float yaw = (float) Math.toDegrees(Math.atan2(target.m_20189_() - entity.m_20189_(), target.m_20185_() - entity.m_20185_())) - 90.0F;
        entity.lookAt(yaw, entity.m_146909_());
    };

    public interface MoveCoordSetter {
        void set(StaticAnimation self, LivingEntityPatch<?> entitypatch);
    }
}
