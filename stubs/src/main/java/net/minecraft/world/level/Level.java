// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.Level (a flat world: solid ground below y=0, air above, with set blocks, rain, entities by id and uuid).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final int MIN_Y = -64;
    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final RandomSource random = f_46441_;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected final Map<UUID, Entity> byUuid = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    private boolean raining;
    protected long gameTime;
    private int lastEntityId;

    protected Level(boolean clientSide, RegistryAccess registryAccess) {
        this.f_46443_ = this.isClientSide = clientSide;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    /** Ids count up per world: the client's copies take the server's ids anyway. */
    public int nextEntityId() { return ++this.lastEntityId; }

    public boolean m_5776_() { return this.f_46443_; }

    public boolean isClientSide() { return m_5776_(); }

    public RegistryAccess m_9598_() { return this.registryAccess; }

    public RegistryAccess registryAccess() { return m_9598_(); }

    public DamageSources m_269111_() { return this.damageSources; }

    public DamageSources damageSources() { return m_269111_(); }

    public long m_46467_() { return this.gameTime; }

    // ---- blocks ----
    public BlockState m_8055_(BlockPos pos) {
        BlockState set = this.blocks.get(pos);
        if (set != null) return set;
        if (pos.m_123342_() < MIN_Y) return Blocks.f_50626_.m_49966_();
        return pos.m_123342_() < 0 ? Blocks.STONE.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and nothing is checked or updated, so the state is stored at any
        // height and true comes back, while Minecraft returns false outside the build height and
        // notifies neighbours and clients as the flags ask.
        this.blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46859_(BlockPos pos) { return this.m_8055_(pos).m_60795_(); }

    public boolean m_45527_(BlockPos pos) {
        // Only explicitly set blocks shade a column here, and nothing below y=0 sees the sky,
        // while Minecraft reads this from the chunk's light data.
        for (Map.Entry<BlockPos, BlockState> e : this.blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && !e.getValue().m_60795_()) return false;
        }
        return pos.m_123342_() >= 0;
    }

    public void setRaining(boolean raining) { this.raining = raining; }

    /**
     * Only the rain flag and the sky test count here, while Minecraft also checks the heightmap
     * and that the biome's precipitation at that spot is rain.
     */
    public boolean m_46758_(BlockPos pos) { return this.raining && this.m_45527_(pos); }

    public boolean isWaterAt(BlockPos pos) { return this.m_8055_(pos).m_60713_(Blocks.WATER); }

    /** The top of the highest solid block under (x, y, z): where a falling entity comes to rest. */
    public double groundBelow(double x, double y, double z) {
        BlockPos start = BlockPos.m_274561_(x, y, z);
        for (int by = start.m_123342_(); by >= MIN_Y; by--) {
            BlockState state = this.m_8055_(new BlockPos(start.m_123341_(), by, start.m_123343_()));
            if (state.isSolid()) return by + 1;
        }
        return MIN_Y;
    }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        // An entity whose uuid is already known replaces the earlier one in both maps here, while
        // Minecraft's server refuses it and returns false.
        this.entities.put(entity.m_19879_(), entity);
        this.byUuid.put(entity.m_20148_(), entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    public Entity m_6815_(int id) { return this.entities.get(id); }

    public Entity getEntity(int id) { return m_6815_(id); }

    public Entity byUuid(UUID uuid) {
        Entity e = this.byUuid.get(uuid);
        return e == null || e.m_213877_() ? null : e;
    }

    public List<Entity> allEntities() { return new ArrayList<>(this.entities.values()); }

    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : this.entities.values()) {
            if (e.m_213877_() || !cls.isInstance(e) || !e.m_20191_().m_82381_(box)) continue;
            T t = cls.cast(e);
            if (filter.test(t)) out.add(t);
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) { return m_6443_(cls, box, filter); }

    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return m_45976_(cls, box); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return m_6249_(except, box, filter); }

    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    public List<Entity> getEntities(Entity except, AABB box) { return m_45933_(except, box); }

    /** Ticks every entity once and drops the removed ones. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(this.entities.values())) {
            if (!e.m_213877_()) e.m_8119_();
        }
        this.entities.values().removeIf(e -> {
            if (!e.m_213877_()) return false;
            this.byUuid.remove(e.m_20148_());
            this.onEntityRemoved(e);
            return true;
        });
    }

    protected void onEntityRemoved(Entity e) {}

    // ---- effects in the world ----
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {}

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { m_7106_(options, x, y, z, dx, dy, dz); }

    public void m_7107_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { m_7106_(options, x, y, z, dx, dy, dz); }

    /**
     * Sounds are dropped here, while Minecraft's server sends them to nearby players.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    public void gameEvent(Entity entity, GameEvent event, Vec3 pos) {}

    public void broadcastEntityEvent(Entity entity, byte id) {}
}
