// Stand-in for Epic Fight: yesman.epicfight.world.damagesource.EpicFightDamageSources.
package yesman.epicfight.world.damagesource;

public class EpicFightDamageSources {
}
