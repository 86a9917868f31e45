// Stand-in for Epic Fight: yesman.epicfight.gameasset.Animations (the few of Epic Fight's own animations the mod plays).
package yesman.epicfight.gameasset;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.model.armature.HumanoidArmature;

public class Animations {
    public static AnimationAccessor<StaticAnimation> EMPTY_ANIMATION;
    public static AnimationAccessor<ActionAnimation> EVERLASTING_ALLEGIANCE_CALL;
    public static AnimationAccessor<BasicAttackAnimation> GREATSWORD_DASH;
    public static AnimationAccessor<BasicAttackAnimation> DAGGER_DUAL_AIR_SLASH;

    public static void build(AnimationManager.AnimationBuilder builder) {
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;
        EMPTY_ANIMATION = builder.nextAccessor("empty", accessor -> new StaticAnimation(false, accessor, biped));
        EVERLASTING_ALLEGIANCE_CALL = builder.nextAccessor("biped/skill/everlasting_allegiance_call", accessor -> new ActionAnimation(0.1F, 0.55F, accessor, biped));
        GREATSWORD_DASH = builder.nextAccessor("biped/combat/greatsword_dash", accessor -> new BasicAttackAnimation(0.11F, 0.1F, 0.1F, 0.25F, 0.65F,
                new MultiOBBCollider(3, 0.5D, 0.8D, 1.0D, 0.0D, 0.0D, -1.0D), biped.get().toolR, accessor, biped));
        DAGGER_DUAL_AIR_SLASH = builder.nextAccessor("biped/combat/dagger_dual_airslash", accessor -> new BasicAttackAnimation(0.1F, accessor, biped,
                new AttackAnimation.Phase(0.0F, 0.15F, 0.26F, 0.5F, Float.MAX_VALUE, biped.get().rootJoint, new MultiOBBCollider(3, 0.8D, 0.4D, 1.0D, 0.0D, 1.0D, -0.6D))));
    }
}
