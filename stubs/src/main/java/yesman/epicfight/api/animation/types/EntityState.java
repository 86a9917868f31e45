// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.EntityState (the states an animation puts its entity in).
package yesman.epicfight.api.animation.types;

public class EntityState {
    public static final StateFactor<Boolean> MOVEMENT_LOCKED = new StateFactor<>("movement_locked", false);
    public static final StateFactor<Boolean> CAN_BASIC_ATTACK = new StateFactor<>("can_basic_attack", true);

    public record StateFactor<T>(String name, T defaultValue) {}
}
