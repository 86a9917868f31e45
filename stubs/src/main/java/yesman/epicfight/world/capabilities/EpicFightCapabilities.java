// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.EpicFightCapabilities.
package yesman.epicfight.world.capabilities;

public class EpicFightCapabilities {
}
