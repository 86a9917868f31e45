// Stand-in for Epic Fight: yesman.epicfight.main.EpicFightMod (Epic Fight's start once the mods' registries are filled: animations, skills, weapon capabilities from data, then its game hooks).
package yesman.epicfight.main;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.p1nero.invincible.Invincible;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import standin.DataFiles;
import standin.Frame;
import standin.Status;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.client.input.EpicFightKeyMappings;
import yesman.epicfight.data.conditions.Condition;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.effect.EpicFightMobEffects;

public class EpicFightMod {
    public static final String MODID = "epicfight";
    public static final Registry<Supplier<Condition<?>>> CONDITIONS = BuiltInRegistries.create(ResourceKey.m_135788_(identifier("conditions")));
    public static final Registry<SkillDataKey<?>> SKILL_DATA_KEYS = BuiltInRegistries.create(ResourceKey.m_135788_(identifier("skill_data_keys")));

    public static ResourceLocation identifier(String path) { return new ResourceLocation(MODID, path); }

    public static void setup(List<IEventBus> modBuses) {
        try {
            for (Class<?> c : List.of(EpicFightMobEffects.class, EpicFightKeyMappings.class)) Class.forName(c.getName());
            Invincible.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Animations.build(new AnimationManager.AnimationBuilder(MODID));
        modBuses.forEach(bus -> bus.post(new AnimationManager.AnimationRegistryEvent()));
        SkillBuildEvent skills = new SkillBuildEvent();
        modBuses.forEach(bus -> bus.post(skills));
        WeaponCapabilityPresetRegistryEvent presets = new WeaponCapabilityPresetRegistryEvent();
        modBuses.forEach(bus -> bus.post(presets));
        DataFiles.list(DataFiles.roots("META-INF/mods.toml"), "capabilities/weapons", ".json").forEach((id, file) -> loadWeapon(id, file, presets));
        MinecraftForge.EVENT_BUS.register(EpicFightMod.class);
        Status.EXTRA.add(EpicFightMod::status);
        Frame.OVERLAYS.add(EpicFightMod::drawSkillOverlays);
    }

    /** A weapon data file: the item of its name gets the capability of the preset its type names. */
    private static void loadWeapon(String id, Path file, WeaponCapabilityPresetRegistryEvent presets) {
        Item item = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(id));
        String type = DataFiles.json(file).getAsJsonObject().get("type").getAsString();
        Function<Item, CapabilityItem.Builder> preset = presets.getTypeEntry().get(new ResourceLocation(type));
        if (item == null || preset == null) throw new IllegalStateException("Weapon capability " + id + ": no such item, or no preset " + type);
        EpicFightCapabilities.ITEM_CAPABILITIES.put(item, preset.apply(item).build());
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch != null) patch.tick();
    }

    /** Its own hits stun instead of knocking back. */
    @SubscribeEvent
    public static void onKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity().m_21225_() instanceof EpicFightDamageSource) event.setCanceled(true);
    }

    /** A weapon's tooltip ends with its innate skill's lines. */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        CapabilityItem cap = EpicFightCapabilities.getItemStackCapability(event.getItemStack());
        PlayerPatch<?> playerpatch = EpicFightCapabilities.getEntityPatch(event.getEntity(), PlayerPatch.class);
        Skill skill = cap == null ? null : cap.getInnateSkill(playerpatch, event.getItemStack());
        if (skill != null) event.getToolTip().addAll(skill.getTooltipOnItem(event.getItemStack(), cap, playerpatch));
    }

    /** The local player's skill overlays, on the GUI of the default 854x480 window at scale 2. */
    private static void drawSkillOverlays(Frame frame) {
        LocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(Minecraft.m_91087_().f_91074_, LocalPlayerPatch.class);
        if (patch == null) return;
        SkillContainer container = patch.getSkill(SkillSlots.WEAPON_INNATE);
        // Epic Fight passes the window's current scaled width and height here, not fixed numbers.
        if (container.getSkill() != null && container.getSkill().shouldDraw(container)) container.getSkill().onScreen(patch, 427.0F, 240.0F);
    }

    private static String status(Entity entity) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        return patch == null ? null : patch.status();
    }
}
