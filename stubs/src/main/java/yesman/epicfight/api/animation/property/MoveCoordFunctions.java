// Stand-in for Epic Fight: yesman.epicfight.api.animation.property.MoveCoordFunctions.
package yesman.epicfight.api.animation.property;

public class MoveCoordFunctions {
}
