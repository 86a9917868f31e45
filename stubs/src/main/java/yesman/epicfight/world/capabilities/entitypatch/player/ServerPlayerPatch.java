// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

public class ServerPlayerPatch extends PlayerPatch<net.minecraft.server.level.ServerPlayer> {
}
