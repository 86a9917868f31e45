// Stand-in for Epic Fight: yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import net.minecraft.client.player.LocalPlayer;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class LocalPlayerPatch extends PlayerPatch<LocalPlayer> {
    public LocalPlayerPatch(LocalPlayer original) {
        super(original);
    }

    /** As Epic Fight's: asks the server to play it (CPPlayAnimation); the server plays it and sends it back. */
    @Override
    public void playAnimationSynchronized(AnimationAccessor<?> animation, float transitionTime, float playSpeed) {
        EpicFightNetworkManager.sendToServer(new EpicFightNetworkManager.CPPlayAnimation(animation.registryName().toString(), playSpeed));
    }
}
