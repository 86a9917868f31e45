// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final Map<EntityType<?>, Map<Attribute, Double>> BASE = Map.of(
            EntityType.f_20532_, Map.of(Attributes.f_22279_, 0.1D, Attributes.f_22281_, 1.0D),
            EntityType.f_20501_, Map.of(Attributes.f_22279_, 0.23D, Attributes.f_22281_, 3.0D, Attributes.f_22284_, 2.0D));

    /** The base value an entity type gives an attribute, or the attribute's default. */
    public static double base(EntityType<?> type, Attribute attribute) {
        Map<Attribute, Double> values = BASE.get(type);
        Double v = values == null ? null : values.get(attribute);
        return v != null ? v : attribute.m_22082_();
    }
}
