// Stand-in for Epic Fight: yesman.epicfight.api.collider.MultiOBBCollider.
package yesman.epicfight.api.collider;

public class MultiOBBCollider extends Collider {
}
