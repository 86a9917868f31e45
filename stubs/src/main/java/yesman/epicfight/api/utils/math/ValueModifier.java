// Stand-in for Epic Fight: yesman.epicfight.api.utils.math.ValueModifier.
package yesman.epicfight.api.utils.math;

public interface ValueModifier {
    float getTotalValue(float base);

    static ValueModifier multiplier(float value) { return base -> base * value; }

    static ValueModifier adder(float value) { return base -> base + value; }
}
