// Stand-in for Epic Fight: yesman.epicfight.model.armature.HumanoidArmature (the biped skeleton: its root, chest and the two tool joints, the hands held out into the swing).
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class HumanoidArmature extends Armature {
    public final Joint rootJoint = new Joint("Root", 0.0F, 0.0F, 0.0F);
    public final Joint chest = new Joint("Chest", 0.0F, 1.1F, 0.0F);
    public final Joint toolR = new Joint("Tool_R", 0.35F, 1.1F, -1.1F);
    public final Joint toolL = new Joint("Tool_L", -0.35F, 1.1F, -1.1F);
}
