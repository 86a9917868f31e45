// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.BasicAttackAnimation.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.gameasset.Armatures;

public class BasicAttackAnimation extends AttackAnimation {
    public BasicAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, Collider collider, Joint colliderJoint,
                                AnimationAccessor<? extends StaticAnimation> accessor, Armatures.ArmatureAccessor<?> armature) {
        this(transitionTime, accessor, armature, new Phase(0.0F, antic, preDelay, contact, recovery, Float.MAX_VALUE, colliderJoint, collider));
    }

    public BasicAttackAnimation(float transitionTime, AnimationAccessor<? extends StaticAnimation> accessor, Armatures.ArmatureAccessor<?> armature, Phase... phases) {
        super(transitionTime, accessor, armature, phases);
    }
}
