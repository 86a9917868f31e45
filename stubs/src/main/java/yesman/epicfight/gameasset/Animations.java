// Stand-in for Epic Fight: yesman.epicfight.gameasset.Animations.
package yesman.epicfight.gameasset;

public class Animations {
}
