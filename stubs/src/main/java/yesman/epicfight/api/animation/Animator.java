// Stand-in for Epic Fight: yesman.epicfight.api.animation.Animator (an entity's animation player; the stand-in's animations move no joint, so its pose is the rest pose).
package yesman.epicfight.api.animation;

public class Animator {
    public Pose getPose(float partialTicks) { return new Pose(); }
}
