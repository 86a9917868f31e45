// Stand-in for Epic Fight: yesman.epicfight.gameasset.EpicFightSounds.
package yesman.epicfight.gameasset;

public class EpicFightSounds {
}
