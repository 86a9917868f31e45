// The game stand-in: what Forge does at start-up: mods.toml, the @Mod class, event subscribers, registries, setup events, data files.
package standin;

import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    /** The mods the stand-in itself stands for. */
    private static final List<String> PROVIDED = List.of("minecraft", "forge", "epicfight", "invincible");
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final Pattern DEPENDENCY = Pattern.compile("\\[\\[dependencies\\.[^\\]]+\\]\\]([^\\[]*)");
    private static boolean loaded;
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static Registry<DamageType> damageTypes;
    private static final Map<ResourceLocation, LootTable> LOOT_TABLES = new LinkedHashMap<>();

    private Loader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        bootstrap();
        new net.minecraft.client.Minecraft();
        List<Path> modRoots = DataFiles.roots("META-INF/mods.toml");
        Map<String, Path> mods = new LinkedHashMap<>();
        for (Path root : modRoots) {
            Matcher m = MOD_ID.matcher(DataFiles.text(root.resolve("META-INF/mods.toml")).split("\\[\\[dependencies")[0]);
            while (m.find()) mods.put(m.group(1), root);
        }
        PROVIDED.forEach(ModList.get()::add);
        mods.keySet().forEach(ModList.get()::add);
        for (Path root : modRoots) checkDependencies(DataFiles.text(root.resolve("META-INF/mods.toml")));
        for (Map.Entry<String, Path> mod : mods.entrySet()) construct(mod.getKey(), mod.getValue());
        fireRegistries();
        setup();
        List<Path> dataRoots = new ArrayList<>(modRoots);
        dataRoots.addAll(DataFiles.roots("data/minecraft"));
        loadData(dataRoots);
    }

    /** Loads the game's own content, as its bootstrap does before any mod. */
    private static void bootstrap() {
        for (Class<?> c : List.of(net.minecraft.world.level.block.Blocks.class, net.minecraft.world.entity.ai.attributes.Attributes.class,
                net.minecraft.world.effect.MobEffects.class, net.minecraft.core.particles.ParticleTypes.class,
                net.minecraft.sounds.SoundEvents.class, net.minecraft.world.entity.EntityType.class, net.minecraft.world.item.Items.class)) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void checkDependencies(String toml) {
        Matcher m = DEPENDENCY.matcher(toml);
        while (m.find()) {
            String body = m.group(1);
            Matcher id = MOD_ID.matcher(body);
            // Only whether a mandatory dependency is loaded is checked here, while Forge also
            // checks its versionRange against the loaded mod's version.
            if (id.find() && body.contains("mandatory=true") && !ModList.get().isLoaded(id.group(1))) {
                throw new IllegalStateException("Missing mandatory dependency: " + id.group(1));
            }
        }
    }

    private static void construct(String modId, Path root) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (String name : DataFiles.classNames(root)) {
            try {
                classes.add(Class.forName(name, false, cl));
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                throw new IllegalStateException("Cannot load " + name, e);
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        try {
            Constructor<?> ctor = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
            // Only a constructor taking the context is tried here, while Forge also builds a @Mod
            // class through a no-argument constructor.
            ctor.newInstance(context);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("Mod " + modId + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + modId + " has no constructor taking FMLJavaModLoadingContext", e);
        }
        MOD_BUSES.add(context.getModEventBus());
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
        }
        Out.line("loaded mod " + modId + " (" + modClass.getName() + ")");
    }

    /** RegisterEvent for each registry: attributes first (effects read them when made), creative tabs last. */
    private static void fireRegistries() {
        List<ResourceLocation> order = new ArrayList<>(BuiltInRegistries.f_257047_.m_6566_());
        order.remove(Registries.ATTRIBUTE.m_135782_());
        order.add(0, Registries.ATTRIBUTE.m_135782_());
        order.remove(Registries.f_279569_.m_135782_());
        order.add(Registries.f_279569_.m_135782_());
        for (ResourceLocation name : order) {
            RegisterEvent event = new RegisterEvent(name, BuiltInRegistries.f_257047_.m_7745_(name));
            for (IEventBus bus : MOD_BUSES) bus.post(event);
        }
    }

    private static void setup() {
        for (IEventBus bus : MOD_BUSES) bus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        ClientSetup.run(MOD_BUSES);
        for (IEventBus bus : MOD_BUSES) bus.post(new FMLClientSetupEvent());
        yesman.epicfight.main.EpicFightMod.setup(MOD_BUSES);
    }

    private static void loadData(List<Path> roots) {
        damageTypes = new Registry<>(Registries.f_268580_);
        // Each vanilla type gets its path as message id and 0.1 exhaustion in this stub, while the
        // game's own bootstrap gives some of them other values, such as the message id inFire for
        // in_fire and 0.0 exhaustion for starve.
        for (ResourceKey<DamageType> key : DamageTypes.VANILLA) damageTypes.register(key.m_135782_(), new DamageType(key.m_135782_().m_135815_(), 0.1F));
        DataFiles.list(roots, "damage_type", ".json").forEach((id, file) -> {
            JsonObject json = DataFiles.json(file).getAsJsonObject();
            damageTypes.register(new ResourceLocation(id), new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        });
        Map<String, Registry<?>> tagFolders = Map.of("blocks", BuiltInRegistries.BLOCK, "items", BuiltInRegistries.ITEM,
                "entity_types", BuiltInRegistries.ENTITY_TYPE, "damage_type", damageTypes);
        tagFolders.forEach((folder, registry) -> DataFiles.list(roots, "tags/" + folder, ".json").forEach((id, file) -> bindTag(registry, id, DataFiles.json(file))));
        DataFiles.list(roots, "loot_tables", ".json").forEach((id, file) -> {
            LootTableLoadEvent event = new LootTableLoadEvent(new ResourceLocation(id), LootTable.fromJson(DataFiles.json(file).getAsJsonObject()));
            // A cancelled event leaves the id out of LOOT_TABLES, so lootTable gives null for it,
            // unlike Forge, which uses the empty loot table for a cancelled load.
            if (!MinecraftForge.EVENT_BUS.post(event)) LOOT_TABLES.put(event.getName(), event.getTable());
        });
    }

    public static LootTable lootTable(ResourceLocation id) { return LOOT_TABLES.get(id); }

    private static <T> void bindTag(Registry<T> registry, String id, JsonElement json) {
        TagKey<T> tag = TagKey.m_203882_(registry.key(), new ResourceLocation(id));
        registry.m_203561_(tag);
        // Each entry is read as a plain id in this stub, while the game's tag files also accept
        // #tag references, objects with id and required, and a replace flag.
        for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) registry.bindTag(tag, new ResourceLocation(value.getAsString()));
    }

    public static RegistryAccess registryAccess() {
        Map<ResourceLocation, Registry<?>> all = new LinkedHashMap<>();
        for (ResourceLocation name : BuiltInRegistries.f_257047_.m_6566_()) all.put(name, BuiltInRegistries.f_257047_.m_7745_(name));
        all.put(Registries.f_268580_.m_135782_(), damageTypes);
        return new RegistryAccess(all);
    }
}
