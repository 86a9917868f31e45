// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.Entity (position, motion, box, synched and persistent data, removal).
package net.minecraft.world.entity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public final RandomSource random = f_19796_;
    /**
     * Each pair of names here is two fields where the game has one: baseTick copies f_19797_ to
     * tickCount and f_19802_ to invulnerableTime, push sets both impulse flags, and any other
     * write to one name leaves its partner unchanged.
     */
    public int f_19797_;
    public int tickCount;
    public int f_19802_;
    public int invulnerableTime;
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    public boolean f_19812_;
    public boolean hasImpulse;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    public boolean hurtMarked;
    public boolean f_19794_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_;
    public float f_19860_;
    private final EntityType<?> type;
    private Level level;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private EntityDimensions dimensions;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        IMPLEMENTS_ABSTRACT.get(this.getClass());
        this.type = type;
        this.level = level;
        // Numbered by the level here; the game draws ids from one counter shared by all entities.
        this.id = level.nextEntityId();
        this.dimensions = type.m_20680_();
        this.bb = this.dimensions.m_20393_(0, 0, 0);
        this.f_19804_ = this.entityData = new SynchedEntityData(this);
        this.m_8097_();
    }

    // ---- synched data and saving ----
    /**
     * The game's Entity declares defineSynchedData, readAdditionalSaveData and addAdditionalSaveData abstract. The mod
     * implements each under its SRG name or its Mojang name, which one abstract method can't ask for, so an entity whose
     * class implements neither name of one of them fails when it is made (against the game, such a class does not compile).
     */
    private static final String[][] ABSTRACT = {{"m_8097_", "defineSynchedData"}, {"m_7378_", "readAdditionalSaveData"}, {"m_7380_", "addAdditionalSaveData"}};
    private static final ClassValue<Boolean> IMPLEMENTS_ABSTRACT = new ClassValue<>() {
        @Override
        protected Boolean computeValue(Class<?> cls) {
            for (String[] names : ABSTRACT) {
                boolean found = false;
                for (Class<?> c = cls; c != Entity.class && !found; c = c.getSuperclass()) {
                    for (Method m : c.getDeclaredMethods()) {
                        found |= !Modifier.isAbstract(m.getModifiers()) && (m.getName().equals(names[0]) || m.getName().equals(names[1]));
                    }
                }
                if (!found) throw new AbstractMethodError(cls.getName() + " implements neither " + names[0] + " nor " + names[1]);
            }
            return true;
        }
    };

    protected void m_8097_() { this.defineSynchedData(); }

    protected void defineSynchedData() {}

    public SynchedEntityData m_20088_() { return this.f_19804_; }

    public void m_7350_(EntityDataAccessor<?> key) { this.onSyncedDataUpdated(key); }

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

    protected void m_7378_(CompoundTag tag) { this.readAdditionalSaveData(tag); }

    protected void readAdditionalSaveData(CompoundTag tag) {}

    protected void m_7380_(CompoundTag tag) { this.addAdditionalSaveData(tag); }

    protected void addAdditionalSaveData(CompoundTag tag) {}

    public CompoundTag getPersistentData() {
        if (this.persistentData == null) this.persistentData = new CompoundTag();
        return this.persistentData;
    }

    public Packet<ClientGamePacketListener> m_5654_() { return this.getAddEntityPacket(); }

    public Packet<ClientGamePacketListener> getAddEntityPacket() { return new net.minecraftforge.network.NetworkHooks.SpawnPacket(this); }

    /** How bright it is where the entity stands: the flat world is lit everywhere. */
    public float getLightLevelDependentMagicValue() { return 1.0F; }

    // ---- ticking ----
    public void m_8119_() { this.tick(); }

    public void tick() { this.m_6075_(); }

    public void m_6075_() { this.baseTick(); }

    public void baseTick() {
        // In the game the level saves old position and counts tickCount before calling tick, and
        // this method handles fire, fluids and portals; here an override of tick that skips super
        // also skips both.
        this.f_19854_ = this.position.x;
        this.f_19855_ = this.position.y;
        this.f_19856_ = this.position.z;
        this.f_19860_ = this.xRot;
        this.f_19859_ = this.yRot;
        this.tickCount = ++this.f_19797_;
        if (this.f_19802_ > 0) this.invulnerableTime = --this.f_19802_;
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        if (this.f_19794_) {
            this.m_6034_(this.position.x + movement.x, this.position.y + movement.y, this.position.z + movement.z);
            return;
        }
        // Only a floor from the level stops the move here; the game clips against block and entity
        // collision shapes on every axis, sets both collision flags and steps up ledges.
        double nx = this.position.x + movement.x, ny = this.position.y + movement.y, nz = this.position.z + movement.z;
        double floor = this.level.groundBelow(nx, Math.max(ny, this.position.y), nz);
        boolean landed = ny <= floor && movement.y <= 0;
        if (landed) {
            ny = floor;
            this.deltaMovement = new Vec3(this.deltaMovement.x, 0.0D, this.deltaMovement.z);
        }
        this.f_19863_ = landed;
        this.onGround = landed || Math.abs(this.position.y - floor) < 1.0E-6D && movement.y <= 0;
        this.m_6034_(nx, ny, nz);
    }

    public void move(MoverType type, Vec3 movement) { this.m_6478_(type, movement); }

    // ---- position and rotation ----
    public double m_20185_() { return this.position.x; }

    public double m_20186_() { return this.position.y; }

    public double m_20189_() { return this.position.z; }

    public double getX() { return m_20185_(); }

    public double getY() { return m_20186_(); }

    public double getZ() { return m_20189_(); }

    public Vec3 m_20182_() { return this.position; }

    public Vec3 position() { return m_20182_(); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(this.position.x, this.position.y, this.position.z); }

    public float m_20192_() { return this.dimensions.f_20378_ * 0.85F; }

    public double m_20188_() { return this.position.y + this.m_20192_(); }

    public double getEyeY() { return m_20188_(); }

    public Vec3 m_146892_() { return new Vec3(this.position.x, m_20188_(), this.position.z); }

    public Vec3 getEyePosition() { return m_146892_(); }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = this.dimensions.m_20393_(x, y, z);
    }

    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }

    public void setPos(Vec3 pos) { m_6034_(pos.x, pos.y, pos.z); }

    /** Moves the entity to a spot, carrying its previous position along so it does not interpolate there. */
    public void m_6027_(double x, double y, double z) {
        this.m_6034_(x, y, z);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    public void m_6021_(double x, double y, double z) { this.m_6027_(x, y, z); }

    public void teleportTo(double x, double y, double z) { this.m_6021_(x, y, z); }

    /** Head turned as the game's teleport does; body with it, as Epic Fight turns a body in action to the yaw. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        // Ignores the level and doesn't clamp xRot; the game's version clamps pitch to -90..90
        // and, for another level, moves a new copy of the entity there.
        this.m_6021_(x, y, z);
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.m_5616_(yRot);
        this.m_5618_(yRot);
        return true;
    }

    public float m_146908_() { return this.yRot; }

    public float getYRot() { return m_146908_(); }

    public float m_146909_() { return this.xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void setYRot(float yRot) { m_146922_(yRot); }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public float m_6080_() { return 0.0F; }

    public void m_5616_(float rot) {}

    public void m_5618_(float rot) {}

    public float getViewXRot(float partialTicks) {
        return partialTicks == 1.0F ? this.xRot : Mth.m_14179_(partialTicks, this.f_19860_, this.xRot);
    }

    public float getViewYRot(float partialTicks) {
        return partialTicks == 1.0F ? this.yRot : Mth.m_14179_(partialTicks, this.f_19859_, this.yRot);
    }

    public Vec3 m_20252_(float partialTicks) { return Vec3.m_82498_(this.getViewXRot(partialTicks), this.getViewYRot(partialTicks)); }

    public Vec3 getViewVector(float partialTicks) { return m_20252_(partialTicks); }

    public Vec3 m_20154_() { return this.m_20252_(1.0F); }

    public Vec3 getLookAngle() { return m_20154_(); }

    /**
     * Pitch is left at 0 here; the game's forward vector takes the entity's pitch too.
     */
    public Vec3 m_20156_() { return Vec3.m_82498_(0.0F, this.yRot); }

    public Vec3 getForward() { return m_20156_(); }

    // ---- motion ----
    public Vec3 m_20184_() { return this.deltaMovement; }

    public Vec3 getDeltaMovement() { return m_20184_(); }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void setDeltaMovement(Vec3 motion) { m_20256_(motion); }

    public void m_20334_(double x, double y, double z) { this.m_20256_(new Vec3(x, y, z)); }

    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }

    public void m_5997_(double x, double y, double z) {
        this.m_20256_(this.deltaMovement.m_82520_(x, y, z));
        this.f_19812_ = this.hasImpulse = true;
    }

    public void push(double x, double y, double z) { m_5997_(x, y, z); }

    public boolean m_20068_() { return this.noGravity; }

    public boolean isNoGravity() { return m_20068_(); }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20096_() { return this.onGround; }

    public boolean onGround() { return m_20096_(); }

    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    public boolean m_20072_() { return this.level.isWaterAt(this.m_20183_()); }

    public boolean isShiftKeyDown() { return this.shiftKeyDown; }

    public boolean m_20142_() { return this.sprinting; }

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    // ---- box and size ----
    public AABB m_20191_() { return this.bb; }

    public AABB getBoundingBox() { return m_20191_(); }

    public float m_20205_() { return this.dimensions.f_20377_; }

    public float getBbWidth() { return m_20205_(); }

    public float m_20206_() { return this.dimensions.f_20378_; }

    public float getBbHeight() { return m_20206_(); }

    public EntityDimensions m_6972_(Pose pose) { return this.type.m_20680_(); }

    public void m_6210_() {
        // Always the standing size; the game uses the current pose.
        this.dimensions = this.m_6972_(Pose.STANDING);
        this.bb = this.dimensions.m_20393_(this.position.x, this.position.y, this.position.z);
    }

    public PushReaction m_7752_() { return PushReaction.NORMAL; }

    public float distanceTo(Entity other) { return (float) this.position.m_82554_(other.position); }

    // ---- identity ----
    public EntityType<?> m_6095_() { return this.type; }

    public EntityType<?> getType() { return m_6095_(); }

    public int m_19879_() { return this.id; }

    public int getId() { return m_19879_(); }

    public void m_20234_(int id) { this.id = id; }

    public UUID m_20148_() { return this.uuid; }

    public UUID getUUID() { return m_20148_(); }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public Level m_9236_() { return this.level; }

    public Level level() { return m_9236_(); }

    public RandomSource m_217043_() { return this.f_19796_; }

    public RandomSource getRandom() { return m_217043_(); }

    /**
     * Always false; the game compares scoreboard teams.
     */
    public boolean m_7307_(Entity other) { return false; }

    public boolean isAlliedTo(Entity other) { return m_7307_(other); }

    public boolean m_6072_() { return true; }

    public boolean m_6087_() { return false; }

    public boolean m_20147_() { return this.invulnerable; }

    public boolean isInvulnerable() { return m_20147_(); }

    public DamageSources m_269291_() { return this.level.m_269111_(); }

    public DamageSources damageSources() { return m_269291_(); }

    /**
     * Returns false without marking hurt; the game's base version sets hurtMarked unless the
     * entity is invulnerable to the source.
     */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }

    public void handleEntityEvent(byte id) {}

    public void m_146850_(GameEvent event) { this.level.gameEvent(this, event, this.position); }

    // ---- life ----
    public boolean m_6084_() { return this.removalReason == null; }

    public boolean isAlive() { return m_6084_(); }

    public boolean m_213877_() { return this.removalReason != null; }

    public RemovalReason m_146911_() { return this.removalReason; }

    /**
     * Only records the first reason; the game's version also unseats riders and tells the level's
     * entity callback at once.
     */
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void remove(RemovalReason reason) { m_142687_(reason); }

    public void m_146870_() { this.m_142687_(RemovalReason.DISCARDED); }

    public void discard() { m_146870_(); }

    @Override
    public String toString() {
        return String.format("%s#%d", this.type.id(), this.id);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
    }
}
