// Stand-in for Epic Fight: yesman.epicfight.data.conditions.Condition.
package yesman.epicfight.data.conditions;

public interface Condition<T> {
}
