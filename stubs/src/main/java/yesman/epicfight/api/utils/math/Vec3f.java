// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.Vec3f.
package yesman.epicfight.api.utils.math;

public class Vec3f {
}
