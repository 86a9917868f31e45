// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.ValueModifier.
package yesman.epicfight.api.utils.math;

public interface ValueModifier {
}
