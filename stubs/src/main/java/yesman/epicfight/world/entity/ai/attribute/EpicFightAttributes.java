// Stand-in for Epic Fight: yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes.
package yesman.epicfight.world.entity.ai.attribute;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import yesman.epicfight.main.EpicFightMod;

public class EpicFightAttributes {
    public static final Supplier<Attribute> ARMOR_NEGATION = register("armor_negation", new Attribute("attribute.name.epicfight.armor_negation", 0.0D, 0.0D, 100.0D));

    private static Supplier<Attribute> register(String name, Attribute attribute) {
        BuiltInRegistries.ATTRIBUTE.register(EpicFightMod.identifier(name), attribute);
        return () -> attribute;
    }
}
