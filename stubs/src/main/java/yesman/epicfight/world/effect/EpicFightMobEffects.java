// Stand-in for Epic Fight: yesman.epicfight.world.effect.EpicFightMobEffects.
package yesman.epicfight.world.effect;

public class EpicFightMobEffects {
}
