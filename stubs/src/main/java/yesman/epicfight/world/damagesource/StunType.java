// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.StunType.
package yesman.epicfight.world.damagesource;

public enum StunType {
    NONE, SHORT, LONG, HOLD, KNOCKDOWN, NEUTRALIZE, FALL
}
