// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.EntityState.
package yesman.epicfight.api.animation.types;

public class EntityState {
}
