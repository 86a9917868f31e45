// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

public abstract class PlayerPatch<T extends net.minecraft.world.entity.player.Player> extends yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch<T> {
}
