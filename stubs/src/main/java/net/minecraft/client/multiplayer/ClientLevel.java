// Stand-in for Minecraft 1.20.1: net.minecraft.client.multiplayer.ClientLevel (the client world: copies of the server's entities, fed as the game's packets would).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class ClientLevel extends Level {
    public ClientLevel(RegistryAccess registryAccess) {
        super(true, registryAccess);
    }

    public void addPlayer(LocalPlayer player) { super.m_7967_(player); }

    public void handleAddEntity(NetworkHooks.SpawnPacket packet) {
        Entity server = packet.entity();
        Entity copy = server.m_6095_().m_20615_(this);
        if (copy == null) return;
        copy.m_20234_(server.m_19879_());
        copy.m_20084_(server.m_20148_());
        copyState(server, copy, true);
        super.m_7967_(copy);
    }

    private static void copyState(Entity server, Entity copy, boolean all) {
        copy.m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        copy.m_146922_(server.m_146908_());
        copy.m_146926_(server.m_146909_());
        copy.m_20256_(server.m_20184_());
        copy.m_20242_(server.m_20068_());
        copy.m_6853_(server.m_20096_());
        copy.m_6858_(server.m_20142_());
        server.m_20088_().syncTo(copy.m_20088_(), all);
        if (server instanceof LivingEntity s && copy instanceof LivingEntity c) {
            c.m_5616_(s.m_6080_());
            c.m_5618_(s.f_20883_);
            c.m_21153_(s.m_21223_());
            c.syncEffectsFrom(s);
            for (var slot : net.minecraft.world.entity.EquipmentSlot.values()) {
                if (c.m_6844_(slot) != s.m_6844_(slot)) c.m_8061_(slot, s.m_6844_(slot));
            }
        }
    }

    public void syncFrom(ServerLevel server) {
        for (Entity s : server.allEntities()) {
            Entity c = this.m_6815_(s.m_19879_());
            if (c == null) continue;
            if (s.m_213877_()) {
                c.m_142687_(s.m_146911_());
                continue;
            }
            copyState(s, c, false);
        }
        for (Entity c : new ArrayList<>(this.entities.values())) {
            if (server.m_6815_(c.m_19879_()) == null && !(c instanceof LocalPlayer)) c.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    public void tick() {
        this.gameTime++;
        this.tickEntities();
    }

    public <T extends ParticleOptions> void handleParticles(ParticleType<T> type, FriendlyByteBuf buf, double x, double y, double z, int count,
                                                            double dx, double dy, double dz, double speed) {
        T options = type.m_123743_().m_6507_(type, buf);
        if (count == 0) {
            this.m_7106_(options, x, y, z, dx * speed, dy * speed, dz * speed);
            return;
        }
        for (int i = 0; i < count; i++) {
            double ox = this.f_46441_.m_188583_() * dx, oy = this.f_46441_.m_188583_() * dy, oz = this.f_46441_.m_188583_() * dz;
            double vx = this.f_46441_.m_188583_() * speed, vy = this.f_46441_.m_188583_() * speed, vz = this.f_46441_.m_188583_() * speed;
            this.m_7106_(options, x + ox, y + oy, z + oz, vx, vy, vz);
        }
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Minecraft sends this through the level renderer, where the particle setting and the
        // distance from the camera can drop it, but this stub hands every particle straight to the
        // particle engine.
        Minecraft.m_91087_().f_91061_.m_107370_(options, x, y, z, dx, dy, dz);
    }
}
