// Stand-in for Epic Fight: yesman.epicfight.gameasset.Armatures.
package yesman.epicfight.gameasset;

public class Armatures {
}
