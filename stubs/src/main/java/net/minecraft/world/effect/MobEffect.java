// Stand-in for Minecraft 1.20.1: net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        this.attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    /**
     * Always false here; the game's base class answers for regeneration, poison, wither, hunger
     * and instant effects.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /**
     * Empty here; the game's base method carries those effects' ticks.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : this.attributeModifiers.entrySet()) {
            // The game skips absent attributes; no check here.
            AttributeInstance instance = attributes.m_22146_(e.getKey());
            AttributeModifier m = e.getValue();
            instance.m_22130_(m);
            instance.m_22118_(new AttributeModifier(m.m_22209_(), this.id() + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : this.attributeModifiers.entrySet()) {
            attributes.m_22146_(e.getKey()).m_22130_(e.getValue());
        }
    }

    /** Its name in the effect registry. */
    public String id() {
        ResourceLocation key = BuiltInRegistries.MOB_EFFECT.m_7981_(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }
}
