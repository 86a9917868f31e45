// Stand-in for Epic Fight: yesman.epicfight.api.animation.Pose (the joints' transforms at one moment; the stand-in's joints hold still, so it carries none).
package yesman.epicfight.api.animation;

public class Pose {
}
