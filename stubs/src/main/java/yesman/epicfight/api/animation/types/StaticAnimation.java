// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.StaticAnimation.
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
}
