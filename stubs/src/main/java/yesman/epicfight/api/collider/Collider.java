// Stand-in for Epic Fight: yesman.epicfight.api.collider.Collider (a hit box carried by a joint).
package yesman.epicfight.api.collider;

import net.minecraft.world.phys.AABB;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class Collider {
    /** The world box this collider covers, carried by the joint of the entity. */
    public abstract AABB getWorldBounds(LivingEntityPatch<?> entitypatch, Joint joint);
}
