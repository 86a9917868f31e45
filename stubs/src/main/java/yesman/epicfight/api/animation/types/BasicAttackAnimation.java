// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.BasicAttackAnimation.
package yesman.epicfight.api.animation.types;

public class BasicAttackAnimation extends AttackAnimation {
}
