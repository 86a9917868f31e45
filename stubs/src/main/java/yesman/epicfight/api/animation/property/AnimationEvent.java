// Stand-in for Epic Fight: yesman.epicfight.api.animation.property.AnimationEvent.
package yesman.epicfight.api.animation.property;

public class AnimationEvent {
}
