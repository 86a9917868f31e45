// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.LivingEntity (health, effects, attributes, equipment, hurt, travel).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import standin.Out;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float yBodyRot;
    public float f_20885_;
    public float yHeadRot;
    public int f_20919_;
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private DamageSource lastDamageSource;
    private boolean usingItem;
    private float syncedBodyRot;
    private float syncedHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(type);
        this.health = this.m_21233_();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.equipment.put(slot, ItemStack.f_41583_);
            this.lastEquipment.put(slot, ItemStack.f_41583_);
        }
    }

    // ---- synched data and saving: health, effects and equipment stay in fields here ----
    @Override
    protected void defineSynchedData() {}

    /**
     * The game reads health, active effects, attributes and more from the save tag here and writes
     * them in the method below, but this stub reads and writes nothing.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    // ---- ticking ----
    @Override
    public void tick() {
        this.syncRotationAliases();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        if (!this.m_9236_().f_46443_) this.detectEquipmentUpdates();
        this.tickEffects();
        if (this.m_21224_()) {
            if (++this.f_20919_ >= 20 && !this.m_213877_()) this.m_142687_(RemovalReason.KILLED);
        } else {
            this.travel();
        }
        this.syncRotationAliases();
    }

    /** The Mojang-named and SRG-named rotation fields are one value: take whichever was written last. */
    private void syncRotationAliases() {
        if (this.yBodyRot != this.syncedBodyRot) this.f_20883_ = this.yBodyRot;
        else this.yBodyRot = this.f_20883_;
        if (this.yHeadRot != this.syncedHeadRot) this.f_20885_ = this.yHeadRot;
        else this.yHeadRot = this.f_20885_;
        this.syncedBodyRot = this.yBodyRot;
        this.syncedHeadRot = this.yHeadRot;
    }

    /**
     * Ground friction is fixed at 0.546 whatever the block, unlike the game, where block
     * slipperiness such as ice's changes it. Water, lava, flying and movement input are not
     * handled.
     */
    protected void travel() {
        Vec3 motion = this.m_20184_();
        boolean slowFalling = motion.y <= 0.0D && this.m_21023_(MobEffects.f_19591_);
        if (!this.m_20068_()) motion = motion.m_82520_(0.0D, slowFalling ? -0.01D : -0.08D, 0.0D);
        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        double friction = this.m_20096_() ? 0.546D : 0.91D;
        this.m_20256_(this.m_20184_().m_82542_(friction, 0.98D, friction));
    }

    // ---- health and damage ----
    public float m_21223_() { return this.health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, this.m_21233_())); }

    public float m_21233_() { return (float) this.m_21133_(Attributes.f_22276_); }

    public boolean m_21224_() { return this.health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !this.m_213877_() && this.health > 0.0F; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Forge, no LivingAttackEvent is posted before these checks.
        if (this.m_20147_() || this.m_9236_().f_46443_ || this.m_21224_()) return false;
        if (this.f_19802_ > 10 && amount <= this.lastHurt) return false;
        boolean fresh = this.f_19802_ <= 10;
        float dealt = fresh ? amount : amount - this.lastHurt;
        this.lastHurt = amount;
        if (fresh) this.invulnerableTime = this.f_19802_ = 20;
        if (!this.actuallyHurt(source, dealt)) return false;
        this.lastDamageSource = source;
        var attacker = source.m_7639_();
        if (attacker != null) {
            double dx = attacker.m_20185_() - this.m_20185_(), dz = attacker.m_20189_() - this.m_20189_();
            this.m_147240_(0.4D, dx, dz);
        }
        // A death only prints a line here. The game calls die, which posts Forge's
        // LivingDeathEvent and drops loot.
        if (this.m_21224_()) Out.line("died " + this);
        return true;
    }

    protected boolean actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (amount <= 0) return false;
        // Armor is the only reduction before resistance. The game also applies protection
        // enchantments, absorption hearts and armor wear.
        if (!source.bypassesArmor()) {
            amount = CombatRules.m_19272_(amount, (float) this.m_21133_(Attributes.f_22284_), (float) this.m_21133_(Attributes.f_22285_));
        }
        MobEffectInstance resistance = this.m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = amount * Math.max(0, 25 - (resistance.m_19564_() + 1) * 5) / 25.0F;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        amount = damage.getAmount();
        if (amount <= 0) return false;
        this.m_21153_(this.health - amount);
        Out.line(String.format("hurt %s by %s %.2f -> health %.2f", this, source, amount, this.health));
        source.afterHurt(this);
        return true;
    }

    public DamageSource m_21225_() { return this.lastDamageSource; }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, strength);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1.0D - this.m_21133_(Attributes.f_22278_));
        if (strength <= 0.0D) return;
        this.f_19812_ = this.hasImpulse = true;
        Vec3 old = this.m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        this.m_20334_(old.x / 2.0D - push.x, this.m_20096_() ? Math.min(0.4D, old.y / 2.0D + strength) : old.y, old.z / 2.0D - push.z);
    }

    public void knockback(double strength, double x, double z) { m_147240_(strength, x, z); }

    // ---- effects ----
    public Collection<MobEffectInstance> m_21220_() { return this.activeEffects.values(); }

    public boolean m_21023_(MobEffect effect) { return this.activeEffects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return this.activeEffects.get(effect); }

    public MobEffectInstance getEffect(MobEffect effect) { return m_21124_(effect); }

    /**
     * Unlike the game, there is no canBeAffected check and no Forge MobEffectEvent is posted, so
     * any effect is taken.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = this.activeEffects.get(instance.m_19544_());
        if (old == null) {
            this.activeEffects.put(instance.m_19544_(), instance);
            if (!this.m_9236_().f_46443_) Out.line("effect added " + instance + " to " + this);
            instance.m_19544_().m_6385_(this, this.attributes, instance.m_19564_());
            return true;
        }
        if (old.m_19558_(instance)) {
            old.m_19544_().m_6386_(this, this.attributes, old.m_19564_());
            old.m_19544_().m_6385_(this, this.attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean addEffect(MobEffectInstance instance) { return m_7292_(instance); }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = this.activeEffects.remove(effect);
        if (removed == null) return false;
        this.onEffectRemoved(removed);
        return true;
    }

    public boolean m_21219_() {
        boolean any = false;
        for (MobEffect effect : new ArrayList<>(this.activeEffects.keySet())) any |= this.m_21195_(effect);
        return any;
    }

    private void onEffectRemoved(MobEffectInstance instance) {
        if (!this.m_9236_().f_46443_) Out.line("effect removed " + instance.m_19544_().id() + " from " + this);
        instance.m_19544_().m_6386_(this, this.attributes, instance.m_19564_());
    }

    protected void tickEffects() {
        Iterator<MobEffect> it = new ArrayList<>(this.activeEffects.keySet()).iterator();
        while (it.hasNext()) {
            MobEffect effect = it.next();
            MobEffectInstance instance = this.activeEffects.get(effect);
            if (instance == null) continue;
            if (!instance.m_19552_(this)) {
                if (this.activeEffects.remove(effect) != null) this.onEffectRemoved(instance);
            }
        }
    }

    /** The client copy takes the server's effects as they are, as the effect packets would. */
    public void syncEffectsFrom(LivingEntity server) {
        for (MobEffect effect : new ArrayList<>(this.activeEffects.keySet())) {
            if (!server.activeEffects.containsKey(effect)) this.m_21195_(effect);
        }
        for (MobEffectInstance instance : server.activeEffects.values()) {
            MobEffectInstance mine = this.activeEffects.get(instance.m_19544_());
            if (mine == null) this.m_7292_(new MobEffectInstance(instance));
            else mine.copyFrom(instance);
        }
    }

    // ---- attributes ----
    public AttributeMap m_21204_() { return this.attributes; }

    public AttributeInstance m_21051_(Attribute attribute) { return this.attributes.m_22146_(attribute); }

    public double m_21133_(Attribute attribute) { return this.attributes.m_22181_(attribute); }

    public double getAttributeValue(Attribute attribute) { return m_21133_(attribute); }

    /**
     * Stacks are compared by reference, not by contents as in the game, and Forge's
     * LivingEquipmentChangeEvent is not posted.
     */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = this.equipment.get(slot), before = this.lastEquipment.get(slot);
            if (now == before) continue;
            if (!before.m_41619_()) this.attributes.m_22161_(before.getAttributeModifiers(slot));
            if (!now.m_41619_()) this.attributes.m_22178_(now.getAttributeModifiers(slot));
            this.lastEquipment.put(slot, now);
        }
    }

    // ---- equipment ----
    public ItemStack m_6844_(EquipmentSlot slot) { return this.equipment.get(slot); }

    /**
     * In the game, subclasses define this method and modifiers change on the next tick. Here they
     * swap at once on the server.
     */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        this.equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
        if (!this.m_9236_().f_46443_) this.detectEquipmentUpdates();
    }

    public ItemStack m_21205_() { return this.m_6844_(EquipmentSlot.MAINHAND); }

    /**
     * Nothing shown sets usingItem, so this gives false, unlike the game, where it reflects an
     * item in use.
     */
    public boolean m_6117_() { return this.usingItem; }

    @Override
    public float m_6080_() { return this.f_20885_; }

    public void m_5616_(float rot) { this.f_20885_ = this.yHeadRot = this.syncedHeadRot = rot; }

    public void m_5618_(float rot) { this.f_20883_ = this.yBodyRot = this.syncedBodyRot = rot; }

    /** Turns body and head along with the view, as the game's own rotation update does. */
    public void lookAt(float yRot, float xRot) {
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.m_5616_(yRot);
        this.m_5618_(yRot);
    }

    public boolean isAttackable() { return this.m_6072_(); }
}
