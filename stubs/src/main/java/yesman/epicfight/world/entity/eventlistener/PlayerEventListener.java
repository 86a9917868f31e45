// Stand-in for Epic Fight: yesman.epicfight.world.entity.eventlistener.PlayerEventListener.
package yesman.epicfight.world.entity.eventlistener;

public class PlayerEventListener {
}
