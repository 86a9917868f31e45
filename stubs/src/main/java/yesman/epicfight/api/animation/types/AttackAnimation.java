// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.AttackAnimation.
package yesman.epicfight.api.animation.types;

public class AttackAnimation extends ActionAnimation {
}
