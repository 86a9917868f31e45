// Stand-in for Minecraft 1.20.1: net.minecraft.server.level.ServerLevel (the server world; it hands its entities, particles and entity events on to the client world).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import standin.Out;

public class ServerLevel extends Level {
    private ClientLevel client;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(RegistryAccess registryAccess) {
        super(false, registryAccess);
    }

    public void setClient(ClientLevel client) { this.client = client; }

    public List<ServerPlayer> m_6907_() { return this.players; }

    public List<ServerPlayer> players() { return m_6907_(); }

    public void addPlayer(ServerPlayer player) {
        this.players.add(player);
        super.m_7967_(player);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        Out.line("spawned " + entity + " at " + entity.m_20182_());
        if (this.client != null) this.trackToClient(entity);
        return true;
    }

    private void trackToClient(Entity entity) {
        if (entity instanceof Player) return;
        if (entity.m_5654_() instanceof NetworkHooks.SpawnPacket spawn) this.client.handleAddEntity(spawn);
    }

    public Entity m_8791_(UUID uuid) { return this.byUuid(uuid); }

    public Entity getEntity(UUID uuid) { return m_8791_(uuid); }

    public <T extends LivingEntity> List<T> getNearbyEntities(Class<T> cls, TargetingConditions conditions, LivingEntity self, AABB box) {
        return this.m_6443_(cls, box, e -> conditions.m_26885_(self, e));
    }

    public void tick() {
        this.gameTime++;
        this.tickEntities();
        this.syncToClient();
    }

    @Override
    protected void onEntityRemoved(Entity e) {
        Out.line("removed " + e + " (" + e.m_146911_() + ")");
        this.players.remove(e);
    }

    /** What the entity tracker sends each tick: new entities, positions, motion, data, effects, equipment, removals. */
    public void syncToClient() {
        if (this.client == null) return;
        this.client.syncFrom(this);
    }

    /**
     * Returns 1 when a client copy exists and 0 otherwise, where the game returns how many players
     * got the packet.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        String type = String.valueOf(BuiltInRegistries.f_257034_.m_7981_(options.m_6012_()));
        Out.line("particle " + type + " x" + count);
        if (this.client == null) return 0;
        FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        options.m_7711_(buf);
        this.client.handleParticles(options.m_6012_(), buf, x, y, z, count, dx, dy, dz, speed);
        return 1;
    }

    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(options, x, y, z, count, dx, dy, dz, speed);
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Out.line(String.format("sound %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    @Override
    public void broadcastEntityEvent(Entity entity, byte id) {
        if (this.client == null) return;
        Entity copy = this.client.m_6815_(entity.m_19879_());
        if (copy != null) copy.handleEntityEvent(id);
    }
}
