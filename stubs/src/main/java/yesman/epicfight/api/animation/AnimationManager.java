// Stand-in for Epic Fight: yesman.epicfight.api.animation.AnimationManager (the animation registry: builders register accessors by id).
package yesman.epicfight.api.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
    private static final Map<ResourceLocation, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();

    public static AnimationAccessor<?> byId(ResourceLocation id) { return ANIMATIONS.get(id); }

    public static class AnimationAccessor<A extends StaticAnimation> implements Supplier<A> {
        private final ResourceLocation registryName;
        private A animation;

        private AnimationAccessor(ResourceLocation registryName) {
            this.registryName = registryName;
        }

        @Override
        public A get() { return this.animation; }

        public ResourceLocation registryName() { return this.registryName; }

        @Override
        public String toString() { return this.registryName.toString(); }
    }

    public static class AnimationBuilder {
        private final String modid;

        public AnimationBuilder(String modid) {
            this.modid = modid;
        }

        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String id, Function<AnimationAccessor<A>, A> factory) {
            AnimationAccessor<A> accessor = new AnimationAccessor<>(new ResourceLocation(this.modid, id));
            accessor.animation = factory.apply(accessor);
            ANIMATIONS.put(accessor.registryName, accessor);
            return accessor;
        }
    }

    public static class AnimationRegistryEvent extends Event {
        public void newBuilder(String modid, Consumer<AnimationBuilder> builder) { builder.accept(new AnimationBuilder(modid)); }
    }
}
