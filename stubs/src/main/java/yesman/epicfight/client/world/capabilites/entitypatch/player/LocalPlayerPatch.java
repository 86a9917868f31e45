// Stand-in for Epic Fight: yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

public class LocalPlayerPatch extends yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch<net.minecraft.world.entity.player.Player> {
}
