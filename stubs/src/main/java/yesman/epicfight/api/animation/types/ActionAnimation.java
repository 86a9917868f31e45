// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.ActionAnimation.
package yesman.epicfight.api.animation.types;

public class ActionAnimation extends StaticAnimation {
}
