/*
 * Registers ten custom entity types (axes, spear, ice spike, tornado, finger storm, artillery,
 * screen shake, frost laser and mist) in Forge's entity type registry under the "efm_retaliation"
 * namespace. Each static field holds a RegistryObject whose supplier builds its EntityType with
 * MobCategory.MISC only when the registry event fires. The mod must call register(bus) with the
 * mod event bus before that event; otherwise no supplier runs and the RegistryObjects stay
 * unresolved.
 */
package com.dorlatix.brezseries.init;

import com.dorlatix.brezseries.common.entity.effect.DraupnirArtilleryEntity;
import com.dorlatix.brezseries.common.entity.effect.DraupnirFingerStormEntity;
import com.dorlatix.brezseries.common.entity.effect.DraupnirTornadoEntity;
import com.dorlatix.brezseries.common.entity.effect.MistOfHelheimEntity;
import com.dorlatix.brezseries.common.entity.effect.ScreenShakeEntity;
import com.dorlatix.brezseries.common.entity.projectile.DraupnirSpearProjectile;
import com.dorlatix.brezseries.common.entity.projectile.Frost_LaserBeam_Entity;
import com.dorlatix.brezseries.common.entity.projectile.GlacialSpikeEntity;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeEntity;
import com.dorlatix.brezseries.common.entity.projectile.LeviathanAxeProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The annotation subscribes this class's static event handlers to the mod bus. Adding the entries
 * is separate: it happens only through the explicit register(bus) call below.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EFRModEntities {
    /**
     * Each name passed to REGISTRY.register becomes the path of the registry key. For example,
     * "glacial_spike" gives efm_retaliation:glacial_spike, which matches the string passed at the
     * end of that builder chain. The names must stay unique across all ten entries, because
     * DeferredRegister rejects a duplicate name. Entity constructors such as
     * LeviathanAxeEntity::new are only referenced here as factories. They run when an entity of
     * that type is created, not at class load.
     */
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "efm_retaliation");

    //注册实体
    //利维坦（梨维）之斧实体
    public static final RegistryObject<EntityType<LeviathanAxeEntity>> LEVIATHAN_AXE_ENTITY = REGISTRY.register("leviathan_axe_entity", () -> EntityType.Builder.<LeviathanAxeEntity>m_20704_(LeviathanAxeEntity::new, MobCategory.MISC).m_20699_(1.1f, 1.2f)
            .m_20717_(2).m_20719_().m_20702_(64).m_20712_("efm_retaliation:leviathan_axe_entity"));
    //利维坦（梨维）之斧投掷物实体
    public static final RegistryObject<EntityType<LeviathanAxeProjectile>> LEVIATHAN_AXE_PROJECTILE = REGISTRY.register("leviathan_axe_projectile", () -> EntityType.Builder.<LeviathanAxeProjectile>m_20704_(LeviathanAxeProjectile::new, MobCategory.MISC).m_20699_(1.1f, 1.2f)
            .m_20717_(2).m_20719_().m_20702_(64).m_20712_("efm_retaliation:leviathan_axe_projectile"));
    //卓尔尼尔之枪（二哥之枪）实体
    public static final RegistryObject<EntityType<DraupnirSpearProjectile>> DRAUPNIR_SPEAR_PROJECTILE = REGISTRY.register("draupnir_spear_projectile", () -> EntityType.Builder.<DraupnirSpearProjectile>m_20704_(DraupnirSpearProjectile::new, MobCategory.MISC).m_20699_(1.1f, 0.75f)
            .m_20717_(2).m_20719_().m_20702_(64).m_20712_("efm_retaliation:draupnir_spear_projectile"));
    //冰锥投掷物实体
    public static final RegistryObject<EntityType<GlacialSpikeEntity>> GLACIAL_SPIKE = REGISTRY.register("glacial_spike", () -> EntityType.Builder.<GlacialSpikeEntity>m_20704_(GlacialSpikeEntity::new, MobCategory.MISC).m_20699_(1.15f, 1f)
            .m_20702_(8).m_20717_(2).m_20719_().m_20712_("efm_retaliation:glacial_spike"));
    //卓尔尼尔之枪（二哥之枪）技能-可控龙卷风实体
    public static final RegistryObject<EntityType<DraupnirTornadoEntity>> DRAUPNIR_TORNADO = REGISTRY.register("draupnir_tornado", () -> EntityType.Builder.<DraupnirTornadoEntity>m_20704_(DraupnirTornadoEntity::new, MobCategory.MISC).m_20699_(1.3f, 4.7f)
            .m_20702_(10).m_20717_(Integer.MAX_VALUE).m_20719_().m_20712_("efm_retaliation:draupnir_tornado"));
    //卓尔尼尔之枪（二哥之枪）技能-指绝苍穹实体
    public static final RegistryObject<EntityType<DraupnirFingerStormEntity>> DRAUPNIR_FINGER_STORM = REGISTRY.register("draupnir_finger_storm", () -> EntityType.Builder.<DraupnirFingerStormEntity>m_20704_(DraupnirFingerStormEntity::new, MobCategory.MISC).m_20699_(4.0f, 10.5f)
            .m_20702_(12).m_20717_(Integer.MAX_VALUE).m_20719_().m_20712_("efm_retaliation:draupnir_finger_storm"));
    //卓尔尼尔之枪炮击实体
    public static final RegistryObject<EntityType<DraupnirArtilleryEntity>> DRAUPNIR_ARTILLERY = REGISTRY.register("draupnir_artillery", () -> EntityType.Builder.<DraupnirArtilleryEntity>m_20704_(DraupnirArtilleryEntity::new, MobCategory.MISC).m_20699_(0.1f, 0.1f)
            .m_20702_(64).m_20717_(1).m_20712_("efm_retaliation:draupnir_artillery"));
    //屏幕抖动实体
    public static final RegistryObject<EntityType<ScreenShakeEntity>> SCREEN_SHAKE = REGISTRY.register("screen_shake", () -> EntityType.Builder.<ScreenShakeEntity>m_20704_(ScreenShakeEntity::new, MobCategory.MISC).m_20699_(0f, 0f)
            .setUpdateInterval(Integer.MAX_VALUE).m_20719_().m_20712_("efm_retaliation:screen_shake"));
    //霜界激光
    public static final RegistryObject<EntityType<Frost_LaserBeam_Entity>> FROST_LASERBEAM = REGISTRY.register("frost_laser_beam",() -> EntityType.Builder.<Frost_LaserBeam_Entity>m_20704_(Frost_LaserBeam_Entity::new, MobCategory.MISC).
            m_20699_(0.1F, 0.1F).m_20719_().m_20712_("efm_retaliation:frost_laser_beam"));
    //海尔海姆之雾
    public static final RegistryObject<EntityType<MistOfHelheimEntity>> MIST_OF_HELHEIM = REGISTRY.register("mist_of_helheim", () -> EntityType.Builder.<MistOfHelheimEntity>m_20704_(MistOfHelheimEntity::new, MobCategory.MISC)
            .m_20699_(6.0F, 0.5F).m_20719_().m_20702_(10).m_20717_(Integer.MAX_VALUE).m_20712_("efm_retaliation:mist_of_helheim"));

    /**
     * Hands REGISTRY to the mod event bus so that Forge runs the suppliers during entity type
     * registration. Call it once, from mod construction, with the mod bus rather than the game
     * event bus, because registration happens early in loading. Calling get() on any field before
     * that point fails because the entry is not yet present.
     */
    public static void register(IEventBus bus) {
        // No EntityType exists right after this line. The suppliers run later, when the bus
        // delivers the registry event, and the RegistryObjects resolve only after that.
        REGISTRY.register(bus);
    }
}
