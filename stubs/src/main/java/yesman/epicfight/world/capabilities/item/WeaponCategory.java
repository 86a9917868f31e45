// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.WeaponCategory.
package yesman.epicfight.world.capabilities.item;

public interface WeaponCategory {
}
