// Stand-in for Epic Fight: yesman.epicfight.model.armature.HumanoidArmature (the biped skeleton: its root, chest and the two tool joints, the hands held out into the swing).
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;

public class HumanoidArmature {
    public final Joint rootJoint = new Joint("Root", 0.0D, 0.0D, 0.0D);
    public final Joint chest = new Joint("Chest", 0.0D, 1.1D, 0.0D);
    public final Joint toolR = new Joint("Tool_R", 0.35D, 1.1D, -1.1D);
    public final Joint toolL = new Joint("Tool_L", -0.35D, 1.1D, -1.1D);
}
