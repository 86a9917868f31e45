// Stand-in for Epic Fight: yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes.
package yesman.epicfight.world.entity.ai.attribute;

public class EpicFightAttributes {
}
