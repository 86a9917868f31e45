// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.ActionAnimation (an animation that moves its entity: stops it, turns it, lifts gravity for a while).
package yesman.epicfight.api.animation.types;

import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ActionAnimation extends StaticAnimation {
    private final float postDelay;

    public ActionAnimation(float transitionTime, float postDelay, AnimationAccessor<? extends StaticAnimation> accessor, Armatures.ArmatureAccessor<?> armature) {
        // transitionTime is not kept here, while Epic Fight uses it as the time to blend into this
        // animation.
        super(false, accessor, armature);
        this.postDelay = postDelay;
    }

    @Override
    public float getTotalTime() { return Math.max(super.getTotalTime(), this.postDelay); }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        LivingEntity entity = entitypatch.getOriginal();
        if (this.getProperty(ActionAnimationProperty.STOP_MOVEMENT).orElse(false)) entity.m_20334_(0.0D, entity.m_20184_().y, 0.0D);
        this.getProperty(ActionAnimationProperty.COORD_SET_BEGIN).ifPresent(setter -> setter.set(this, entitypatch));
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch, float prev, float elapsed, boolean last) {
        this.getProperty(ActionAnimationProperty.COORD_SET_TICK).ifPresent(setter -> setter.set(this, entitypatch));
        this.getProperty(ActionAnimationProperty.NO_GRAVITY_TIME).ifPresent(times -> entitypatch.getOriginal().m_20242_(times.isTimeInPairs(elapsed)));
        super.tick(entitypatch, prev, elapsed, last);
    }

    @Override
    public void end(LivingEntityPatch<?> entitypatch, boolean isEnd) {
        if (this.getProperty(ActionAnimationProperty.NO_GRAVITY_TIME).isPresent()) entitypatch.getOriginal().m_20242_(false);
        super.end(entitypatch, isEnd);
    }
}
