// Stand-in for Epic Fight: yesman.epicfight.api.animation.property.AnimationProperty.
package yesman.epicfight.api.animation.property;

public class AnimationProperty {
}
