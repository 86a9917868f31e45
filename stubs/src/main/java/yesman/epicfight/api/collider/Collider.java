// Stand-in for Epic Fight: yesman.epicfight.api.collider.Collider.
package yesman.epicfight.api.collider;

public abstract class Collider {
}
