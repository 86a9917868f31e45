// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.OpenMatrix4f.
package yesman.epicfight.api.utils.math;

public class OpenMatrix4f {
}
