// Stand-in for Epic Fight: yesman.epicfight.api.animation.AnimationManager.
package yesman.epicfight.api.animation;

public class AnimationManager {
}
