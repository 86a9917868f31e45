// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.CapabilityItem.
package yesman.epicfight.world.capabilities.item;

public class CapabilityItem {
}
