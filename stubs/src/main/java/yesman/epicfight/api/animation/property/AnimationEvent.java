// Stand-in for Epic Fight: yesman.epicfight.api.animation.property.AnimationEvent (events an animation fires by time, period or at its end, on their side).
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationEvent {
    private final E0 event;
    private final Side side;

    protected AnimationEvent(E0 event, Side side) {
        this.event = event;
        this.side = side;
    }

    public void fire(LivingEntityPatch<?> entitypatch, AnimationAccessor<?> animation, Object... params) {
        if (this.side != (entitypatch.isLogicalClient() ? Side.SERVER : Side.CLIENT)) this.event.fire(entitypatch, animation, params);
    }

    /** Fires the event when it falls in this tick's step from {@code prev} to {@code elapsed}; {@code last} on the animation's final step. */
    public void tick(LivingEntityPatch<?> entitypatch, AnimationAccessor<?> animation, float prev, float elapsed, boolean last) {}

    public abstract float endTime();

    public interface E0 {
        void fire(LivingEntityPatch<?> entitypatch, AnimationAccessor<? extends StaticAnimation> animation, Object[] params);
    }

    public enum Side { CLIENT, SERVER, BOTH }

    public static class InTimeEvent extends AnimationEvent {
        private final float time;

        private InTimeEvent(float time, E0 event, Side side) {
            super(event, side);
            this.time = time;
        }

        public static InTimeEvent create(float time, E0 event, Side side) { return new InTimeEvent(time, event, side); }

        @Override
        public void tick(LivingEntityPatch<?> entitypatch, AnimationAccessor<?> animation, float prev, float elapsed, boolean last) {
            if (this.time >= prev && (this.time < elapsed || last)) this.fire(entitypatch, animation);
        }

        @Override
        public float endTime() { return this.time; }
    }

    public static class InPeriodEvent extends AnimationEvent {
        private final float start;
        private final float end;

        private InPeriodEvent(float start, float end, E0 event, Side side) {
            super(event, side);
            this.start = start;
            this.end = end;
        }

        public static InPeriodEvent create(float start, float end, E0 event, Side side) { return new InPeriodEvent(start, end, event, side); }

        @Override
        public void tick(LivingEntityPatch<?> entitypatch, AnimationAccessor<?> animation, float prev, float elapsed, boolean last) {
            if (this.start <= elapsed && this.end >= prev) this.fire(entitypatch, animation);
        }

        @Override
        public float endTime() { return this.end; }
    }

    public static class SimpleEvent extends AnimationEvent {
        private SimpleEvent(E0 event, Side side) {
            super(event, side);
        }

        public static SimpleEvent create(E0 event, Side side) { return new SimpleEvent(event, side); }

        @Override
        public float endTime() { return 0.0F; }
    }
}
