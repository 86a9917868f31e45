// Stand-in for Epic Fight: yesman.epicfight.api.model.Armature (a skeleton; a joint's transform in a pose, in the model's space, is its fixed place here).
package yesman.epicfight.api.model;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
    public OpenMatrix4f getBoundTransformFor(Pose pose, Joint joint) { return new OpenMatrix4f(joint.getLocalTransform()); }
}
