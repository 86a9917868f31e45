// Stand-in for Epic Fight: yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch (a living entity's Epic Fight side: the animation it plays, what it hit, its stun).
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import standin.Out;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.effect.EpicFightMobEffects;

/**
 * Tracks one living entity's playing animation, the entities hit in the current attack phase, and
 * its stun, all advanced by tick(). Each tick counts the stun down, then adds 0.05 seconds times
 * the animation's play speed to the elapsed time; a repeating animation wraps past its total time,
 * and a non-repeating one ends once it reaches it (0.95 plus 0.05 at speed 1 against a total of
 * 1.0 ends it). playAnimation resets phase, hit list and impact multiplier before calling begin,
 * and stop clears the field before calling end. applyStun turns seconds into ticks (0.3s gives 6,
 * never fewer than 1) and breaks off any playing animation.
 */
public class LivingEntityPatch<T extends LivingEntity> {
    protected final T original;
    private final Animator animator = new Animator();
    private final List<LivingEntity> hitEntities = new ArrayList<>();
    private AnimationAccessor<?> animation;
    private float prevElapsedTime;
    private float elapsedTime;
    private float playSpeed = 1.0F;
    private float impactMultiplier = 1.0F;
    private int phase = -1;
    private boolean lastAttackSuccess;
    private LivingEntity target;
    private StunType stunType = StunType.NONE;
    private int stunTicks;

    public LivingEntityPatch(T original) {
        this.original = original;
    }

    public T getOriginal() { return this.original; }

    public boolean isLogicalClient() { return this.original.m_9236_().f_46443_; }

    public void tick() {
        if (this.stunTicks > 0 && --this.stunTicks == 0) this.stunType = StunType.NONE;
        if (this.animation == null) return;
        StaticAnimation anim = this.animation.get();
        float total = anim.getTotalTime(), speed = anim.getPlaySpeed(this, this.playSpeed, this.prevElapsedTime, this.elapsedTime);
        float prev = this.prevElapsedTime = this.elapsedTime;
        this.elapsedTime += 0.05F * speed;
        if (anim.isRepeat() && total > 0.0F && this.elapsedTime >= total) this.elapsedTime -= total;
        boolean last = !anim.isRepeat() && speed > 0.0F && this.elapsedTime >= total;
        anim.tick(this, prev, this.elapsedTime, last);
        if (last && this.animation == anim.getAccessor()) this.stop(true);
    }

    // ---- animations ----
    public void playAnimationSynchronized(AnimationAccessor<?> animation, float transitionTime) { this.playAnimationSynchronized(animation, transitionTime, 1.0F); }

    /** Plays the animation here and, from the server, on the client copies. */
    public void playAnimationSynchronized(AnimationAccessor<?> animation, float transitionTime, float playSpeed) {
        this.playAnimation(animation, playSpeed);
        if (!this.isLogicalClient()) EpicFightNetworkManager.sendAnimation(this.original, animation, playSpeed);
    }

    public void playAnimation(AnimationAccessor<?> animation, float playSpeed) {
        if (this.animation != null) this.stop(false);
        this.animation = animation;
        this.prevElapsedTime = this.elapsedTime = 0.0F;
        this.playSpeed = playSpeed;
        this.impactMultiplier = 1.0F;
        this.phase = -1;
        this.hitEntities.clear();
        this.lastAttackSuccess = false;
        if (!this.isLogicalClient()) Out.line("animation started " + animation + " on " + this.original);
        animation.get().begin(this);
    }

    public void stopPlaying(AnimationAccessor<?> animation) {
        if (this.animation == animation) this.stop(false);
    }

    private void stop(boolean isEnd) {
        AnimationAccessor<?> ended = this.animation;
        this.animation = null;
        if (!this.isLogicalClient()) Out.line("animation ended " + ended + " on " + this.original);
        ended.get().end(this, isEnd);
    }

    public AnimationAccessor<?> getAnimation() { return this.animation; }

    /** Every living entity of the stand-in has the biped skeleton. */
    public Armature getArmature() { return Armatures.BIPED.get(); }

    public Animator getAnimator() { return this.animator; }

    public float getElapsedTime() { return this.elapsedTime; }

    // ---- attacks ----
    /** The entities hit in the given phase of the playing attack; a new phase starts a new list. */
    public List<LivingEntity> startPhase(int phase) {
        if (phase != this.phase) {
            this.phase = phase;
            this.hitEntities.clear();
        }
        return this.hitEntities;
    }

    public List<LivingEntity> getCurrentlyActuallyHitEntities() { return this.hitEntities; }

    public boolean isLastAttackSuccess() { return this.lastAttackSuccess; }

    public void onHurtSomeone(LivingEntity target, float damage) {
        this.hitEntities.add(target);
        this.lastAttackSuccess = true;
        this.target = target;
    }

    /** Whom it fights: the last entity it hit. */
    public LivingEntity getTarget() { return this.target; }

    public float getAttackSpeedFactor() { return 1.0F; }

    public float getImpactMultiplier() { return this.impactMultiplier; }

    public void setImpactMultiplier(float impactMultiplier) { this.impactMultiplier = impactMultiplier; }

    // ---- stun ----
    /** Stuns the entity for {@code stunTime} seconds, breaking off its animation; stun immunity refuses it. */
    public boolean applyStun(StunType stunType, float stunTime) {
        if (stunType == StunType.NONE || this.original.m_21023_(EpicFightMobEffects.STUN_IMMUNITY.get())) return false;
        this.stunType = stunType;
        this.stunTicks = Math.max(1, Math.round(stunTime * 20.0F));
        if (!this.isLogicalClient()) Out.line(String.format("stun %s %s %.2fs", this.original, stunType, stunTime));
        if (this.animation != null) this.stop(false);
        return true;
    }

    public boolean isStunned() { return this.stunTicks > 0; }

    /** Its part of the entity's status line. */
    public String status() {
        StringBuilder sb = new StringBuilder();
        if (this.animation != null) sb.append(String.format("animation %s %.2fs", this.animation, this.elapsedTime));
        if (this.isStunned()) sb.append(sb.length() > 0 ? ", " : "").append("stun ").append(this.stunType).append(' ').append(this.stunTicks).append('t');
        return sb.toString();
    }
}
