// The game stand-in: the client's start: the mod registers its model layers, entity renderers and particle providers, which are baked.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientSetup {
    /** The renderer of each entity type, made once the layers are baked. */
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    private ClientSetup() {}

    public static void run(List<IEventBus> modBuses) {
        Minecraft minecraft = Minecraft.m_91087_();
        RENDERERS.clear();
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers)));
        layers.forEach((layer, definition) -> minecraft.m_167973_().register(layer, definition.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBuses.forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers(providers)));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.m_167973_());
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
        modBuses.forEach(bus -> bus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_)));
    }
}
