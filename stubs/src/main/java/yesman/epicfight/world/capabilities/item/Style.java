// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.item.Style (a way a weapon is held; each has its own innate skill).
package yesman.epicfight.world.capabilities.item;

public interface Style {
}
