// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.EpicFightDamageTypeTags.
package yesman.epicfight.world.damagesource;

public class EpicFightDamageTypeTags {
}
