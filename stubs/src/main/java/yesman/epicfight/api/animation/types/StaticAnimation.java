// Stand-in for Epic Fight: yesman.epicfight.api.animation.types.StaticAnimation (an animation: properties, events by time, its length and how it plays on an entity).
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation {
    /** The stand-in has no animation files: an animation lasts as long as its timings say, and a pose at least this long. */
    protected static final float MIN_LENGTH = 0.5F;
    protected final AnimationAccessor<? extends StaticAnimation> accessor;
    private final boolean repeat;
    private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    private final Map<EntityState.StateFactor<?>, Object> states = new HashMap<>();
    private final List<AnimationEvent> events = new ArrayList<>();

    public StaticAnimation(boolean repeat, AnimationAccessor<? extends StaticAnimation> accessor, Armatures.ArmatureAccessor<?> armature) {
        this.repeat = repeat;
        this.accessor = accessor;
    }

    @SuppressWarnings("unchecked")
    public <V, A extends StaticAnimation> A addProperty(AnimationProperty<V> property, V value) {
        this.properties.put(property, value);
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A addEvents(AnimationEvent... events) {
        this.events.addAll(List.of(events));
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A addEvents(StaticAnimationProperty<List<AnimationEvent.SimpleEvent>> property, AnimationEvent.SimpleEvent... events) {
        List<AnimationEvent.SimpleEvent> list = new ArrayList<>(this.getProperty(property).orElse(List.of()));
        list.addAll(List.of(events));
        this.properties.put(property, list);
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <T, A extends StaticAnimation> A addStateRemoveOld(EntityState.StateFactor<T> state, T value) {
        this.states.put(state, value);
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> property) { return Optional.ofNullable((V) this.properties.get(property)); }

    @SuppressWarnings("unchecked")
    public <T> T getState(EntityState.StateFactor<T> state) { return (T) this.states.getOrDefault(state, state.defaultValue()); }

    public AnimationAccessor<? extends StaticAnimation> getAccessor() { return this.accessor; }

    public boolean isRepeat() { return this.repeat; }

    /** A link animation blends one animation into the next; the stand-in plays animations without blending. */
    public boolean isLinkAnimation() { return false; }

    /** Its length: the end of its last event (attack animations: or phase), at least {@link #MIN_LENGTH}. */
    public float getTotalTime() {
        float total = MIN_LENGTH;
        for (AnimationEvent e : this.events) total = Math.max(total, e.endTime());
        return total;
    }

    /** Whether a new move may start now, at {@code elapsed} into this one. */
    public boolean canBasicAttack(float elapsed) { return this.getState(EntityState.CAN_BASIC_ATTACK); }

    /** This tick's play speed: the given speed, through PLAY_SPEED_MODIFIER. */
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, float speed, float prev, float elapsed) {
        AnimationProperty.PlaybackSpeedModifier modifier = this.getProperty(StaticAnimationProperty.PLAY_SPEED_MODIFIER).orElse(null);
        return modifier == null ? speed : modifier.modify(this, entitypatch, speed, prev, elapsed);
    }

    public void begin(LivingEntityPatch<?> entitypatch) {}

    public void tick(LivingEntityPatch<?> entitypatch, float prev, float elapsed, boolean last) {
        for (AnimationEvent e : this.events) e.tick(entitypatch, this.accessor, prev, elapsed, last);
    }

    public void end(LivingEntityPatch<?> entitypatch, boolean isEnd) {
        this.getProperty(StaticAnimationProperty.ON_END_EVENTS).ifPresent(list -> list.forEach(e -> e.fire(entitypatch, this.accessor, isEnd)));
    }

    @Override
    public String toString() { return String.valueOf(this.accessor); }
}
