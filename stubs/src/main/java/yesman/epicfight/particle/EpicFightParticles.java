// Stand-in for Epic Fight: yesman.epicfight.particle.EpicFightParticles.
package yesman.epicfight.particle;

public class EpicFightParticles {
}
