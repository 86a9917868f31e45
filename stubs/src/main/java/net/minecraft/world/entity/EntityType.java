// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", Builder.<net.minecraft.world.entity.player.Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ArmorStand> f_20529_ = vanilla("armor_stand", Builder.m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F));
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;

    public EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(name), builder.m_20712_(name));
    }

    public T m_20615_(Level level) { return this.factory.m_20721_(this, level); }

    public T create(Level level) { return m_20615_(level); }

    public EntityDimensions m_20680_() { return this.dimensions; }

    /** Its name in the entity type registry. */
    public ResourceLocation id() { return BuiltInRegistries.ENTITY_TYPE.m_7981_(this); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped here, while Minecraft's EntityType keeps it.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** Fire, tracking range and update interval: the stand-in has no fire and syncs every entity each tick. */
        public Builder<T> m_20719_() { return this; }

        public Builder<T> m_20702_(int range) { return this; }

        public Builder<T> m_20717_(int interval) { return this; }

        public Builder<T> setUpdateInterval(int interval) { return m_20717_(interval); }

        /**
         * The id is ignored here; Minecraft's build uses it to fetch a data-fixer type for the
         * entity.
         */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.dimensions);
        }
    }
}
