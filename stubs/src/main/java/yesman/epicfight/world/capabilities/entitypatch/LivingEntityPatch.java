// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch.
package yesman.epicfight.world.capabilities.entitypatch;

public abstract class LivingEntityPatch<T extends net.minecraft.world.entity.LivingEntity> {
}
