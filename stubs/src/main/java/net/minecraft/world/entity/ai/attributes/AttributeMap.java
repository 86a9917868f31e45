// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final EntityType<?> type;

    public AttributeMap(EntityType<?> type) {
        this.type = type;
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        // Any attribute is created on demand with its default base. The game gives null here for
        // attributes the entity type does not support.
        return this.instances.computeIfAbsent(attribute, a -> new AttributeInstance(a, DefaultAttributes.base(this.type, a)));
    }

    public double m_22181_(Attribute attribute) { return this.m_22146_(attribute).m_22135_(); }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> this.m_22146_(attribute).m_22130_(modifier));
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = this.m_22146_(attribute);
            instance.m_22130_(modifier);
            instance.m_22125_(modifier);
        });
    }

    /** Every attribute this entity holds, registered ones included, as a status listing shows them. */
    public Collection<AttributeInstance> all() {
        for (Attribute a : BuiltInRegistries.ATTRIBUTE) this.m_22146_(a);
        return this.instances.values();
    }
}
