/*
 * Carries camera-shake settings from the server to clients as a short-lived entity. create spawns
 * it on the server with radius, magnitude, duration and fade length stored in synced data, and
 * clients read them back through getShakeAmount when setting camera angles. Each tick checks the
 * entity's age and removes it once the age passes duration plus fade. The four values are also
 * written to and read from saved data, and clients get the entity through Forge's spawning packet.
 */
package com.dorlatix.brezseries.common.entity.effect;

import com.dorlatix.brezseries.init.EFRModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

//屏幕抖动实体：半径内玩家的镜头抖动，持续后渐弱
public class ScreenShakeEntity extends Entity {
    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(ScreenShakeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> MAGNITUDE = SynchedEntityData.m_135353_(ScreenShakeEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DURATION = SynchedEntityData.m_135353_(ScreenShakeEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FADE_DURATION = SynchedEntityData.m_135353_(ScreenShakeEntity.class, EntityDataSerializers.f_135028_);

    public ScreenShakeEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public static void create(Level level, Vec3 pos, float radius, float magnitude, int duration, int fadeDuration) {
        // Only the server spawns the entity; on a client level the call does nothing, and clients
        // receive the entity and its values from the server.
        if (level.f_46443_) {
            return;
        }
        ScreenShakeEntity shake = new ScreenShakeEntity(EFRModEntities.SCREEN_SHAKE.get(), level);
        shake.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // The values are set before the entity is added, so they go out with the spawn.
        shake.f_19804_.m_135381_(RADIUS, radius);
        shake.f_19804_.m_135381_(MAGNITUDE, magnitude);
        shake.f_19804_.m_135381_(DURATION, duration);
        shake.f_19804_.m_135381_(FADE_DURATION, fadeDuration);
        level.m_7967_(shake);
    }

    @Override
    protected void m_8097_() {
        // Defaults for an entity made without create: radius 10, magnitude 1, no full-strength
        // time and a 5-tick fade.
        this.f_19804_.m_135372_(RADIUS, 10.0F);
        this.f_19804_.m_135372_(MAGNITUDE, 1.0F);
        this.f_19804_.m_135372_(DURATION, 0);
        this.f_19804_.m_135372_(FADE_DURATION, 5);
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(RADIUS);
    }

    //满强度持续duration，然后在fadeDuration内线性减弱；离中心越远越弱
    public float getShakeAmount(Player player, float partialTicks) {
        // Example: with duration 6, fade 10 and age 11, time = 1 − (11 − 6) / 10 = 0.5; a player 4
        // blocks away inside radius 8 gets falloff 0.5, so magnitude 0.15 yields 0.0375.
        float age = this.f_19797_ + partialTicks;
        int duration = this.f_19804_.m_135370_(DURATION);
        // A fade of 0 is treated as 1 so the division stays defined; the shake then drops to zero
        // one tick after the full-strength time ends.
        int fade = Math.max(this.f_19804_.m_135370_(FADE_DURATION), 1);
        float time = age <= duration ? 1.0F : Math.max(0.0F, 1.0F - (age - duration) / fade);
        float distance = (float) player.m_20182_().m_82554_(this.m_20182_());
        float falloff = Math.max(0.0F, 1.0F - distance / this.getRadius());
        return this.f_19804_.m_135370_(MAGNITUDE) * time * falloff;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Removal waits until the age is past duration plus fade, where getShakeAmount already
        // returns zero, so the fade is never cut short.
        if (this.f_19797_ > this.f_19804_.m_135370_(DURATION) + this.f_19804_.m_135370_(FADE_DURATION)) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Missing keys read as 0.
        this.f_19804_.m_135381_(RADIUS, tag.m_128457_("Radius"));
        this.f_19804_.m_135381_(MAGNITUDE, tag.m_128457_("Magnitude"));
        this.f_19804_.m_135381_(DURATION, tag.m_128451_("Duration"));
        this.f_19804_.m_135381_(FADE_DURATION, tag.m_128451_("FadeDuration"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Radius", this.getRadius());
        tag.m_128350_("Magnitude", this.f_19804_.m_135370_(MAGNITUDE));
        tag.m_128405_("Duration", this.f_19804_.m_135370_(DURATION));
        tag.m_128405_("FadeDuration", this.f_19804_.m_135370_(FADE_DURATION));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
