/*
 * Holds client-only model layer locations for the mod's armor and projectile models, and registers
 * a mesh factory for each one when the layer-definition event runs. The two berserk armor
 * locations are built here, while the projectile locations come from their own model classes. Each
 * registration pairs one location with a supplier that builds that mesh when asked.
 */
package com.dorlatix.brezseries.common;

import com.dorlatix.brezseries.WwMod;
import com.dorlatix.brezseries.client.model.BerserkArmorModel;
import com.dorlatix.brezseries.client.model.projectile.DraupnirSpearProjectileModel;
import com.dorlatix.brezseries.client.model.projectile.GlacialSpikeModel;
import com.dorlatix.brezseries.client.model.projectile.LeviathanAxeEntityModel;
import com.dorlatix.brezseries.client.model.projectile.LeviathanAxeProjectileModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

@OnlyIn(Dist.CLIENT)
public class CMModelLayers {
    public static final ModelLayerLocation BERSERK_ARMOR_MODEL = createLocation("berserk_armor_model");
    public static final ModelLayerLocation BERSERK_ARMOR_MODEL_LEGS = createLocation("berserk_armor_model_leg");

    /**
     * Both berserk armor layers use the same mesh factory and differ only in the cube inflation
     * passed in: 0.6 for the main model and 0.2 for the legs layer.
     */
    public static void register(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(BERSERK_ARMOR_MODEL, () -> BerserkArmorModel.createArmorLayer(new CubeDeformation(0.6F)));
        event.registerLayerDefinition(BERSERK_ARMOR_MODEL_LEGS, () -> BerserkArmorModel.createArmorLayer(new CubeDeformation(0.2F)));
        event.registerLayerDefinition(LeviathanAxeProjectileModel.LAYER_LOCATION, LeviathanAxeProjectileModel::createBodyLayer);
        event.registerLayerDefinition(LeviathanAxeEntityModel.LAYER_LOCATION, LeviathanAxeEntityModel::createBodyLayer);
        event.registerLayerDefinition(GlacialSpikeModel.LAYER_LOCATION, GlacialSpikeModel::createBodyLayer);
        event.registerLayerDefinition(DraupnirSpearProjectileModel.LAYER_LOCATION, DraupnirSpearProjectileModel::createBodyLayer);
    }

    /**
     * For example, "berserk_armor_model" becomes the mod identifier of that name, with the layer
     * name "main".
     */
    private static ModelLayerLocation createLocation(String model) {
        return new ModelLayerLocation(WwMod.identifier(model), "main");
    }
}
