// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() { return this.attribute; }

    public double m_22115_() { return this.baseValue; }

    public AttributeModifier m_22111_(UUID id) { return this.modifiers.get(id); }

    public Collection<AttributeModifier> m_22122_() { return this.modifiers.values(); }

    public void m_22118_(AttributeModifier modifier) { this.m_22125_(modifier); }

    public void m_22125_(AttributeModifier modifier) {
        // This stub keeps transient and permanent modifiers in one map. The game saves only the
        // permanent ones, which are added through this method.
        if (this.modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22120_(UUID id) { this.modifiers.remove(id); }

    public void m_22130_(AttributeModifier modifier) { this.modifiers.remove(modifier.m_22209_()); }

    public double m_22135_() {
        double base = this.baseValue;
        for (AttributeModifier m : this.modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : this.modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : this.modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.m_22218_();
        return this.attribute.m_6740_(value);
    }

    public double getValue() { return m_22135_(); }
}
