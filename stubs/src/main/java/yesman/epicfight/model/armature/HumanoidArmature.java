// Stand-in for Epic Fight: yesman.epicfight.model.armature.HumanoidArmature.
package yesman.epicfight.model.armature;

public class HumanoidArmature {
}
