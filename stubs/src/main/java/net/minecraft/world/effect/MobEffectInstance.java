// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public void copyFrom(MobEffectInstance other) {
        this.duration = other.duration;
        this.amplifier = other.amplifier;
    }

    public MobEffect m_19544_() { return this.effect; }

    public MobEffect getEffect() { return m_19544_(); }

    public int m_19557_() { return this.duration; }

    public int getDuration() { return m_19557_(); }

    public int m_19564_() { return this.amplifier; }

    public boolean m_267577_() { return this.duration == -1; }

    /** Takes a stronger or longer instance of the same effect, as the game does when an effect is given again. */
    public boolean m_19558_(MobEffectInstance other) {
        // Only amplifier and duration change here; the game also keeps a weaker, longer instance
        // hidden beneath, updates ambient and visibility, and treats an infinite -1 duration as
        // longest, where this comparison makes it shortest.
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** Applies the effect's tick where the effect asks for it and counts down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity) {
        if (this.duration > 0 || this.m_267577_()) {
            if (this.effect.m_6584_(this.duration, this.amplifier)) this.effect.m_6742_(entity, this.amplifier);
            if (!this.m_267577_()) this.duration--;
        }
        return this.duration > 0 || this.m_267577_();
    }

    @Override
    public String toString() { return this.effect.id() + " x" + (this.amplifier + 1) + ", " + this.duration + " ticks"; }
}
