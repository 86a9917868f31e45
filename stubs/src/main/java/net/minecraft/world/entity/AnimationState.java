// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.AnimationState.
package net.minecraft.world.entity;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216982_(int tickCount) {
        this.lastTime = tickCount * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void start(int tickCount) { m_216982_(tickCount); }

    public void m_246184_(int tickCount) {
        if (!this.m_216984_()) this.m_216982_(tickCount);
    }

    public void startIfStopped(int tickCount) { m_246184_(tickCount); }

    public void m_216973_() { this.lastTime = Long.MAX_VALUE; }

    public void stop() { m_216973_(); }

    public boolean m_216984_() { return this.lastTime != Long.MAX_VALUE; }

    public boolean isStarted() { return m_216984_(); }

    public void m_216974_(float ageInTicks, float speed) {
        if (this.m_216984_()) {
            long now = (long) (ageInTicks * 1000.0F / 20.0F);
            this.accumulatedTime += (long) ((now - this.lastTime) * speed);
            this.lastTime = now;
        }
    }

    public long m_216981_() { return this.accumulatedTime; }
}
