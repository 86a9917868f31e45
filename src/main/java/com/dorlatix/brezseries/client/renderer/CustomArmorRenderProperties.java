/*
 * Picks the humanoid model used to draw Berserk armor pieces. Two model instances are built lazily
 * from registered model layers on the first request. A stack whose item is a BerserkArmorItem gets
 * the main model, bound to the wearer's animations when an entity is given. Specific registered
 * items are checked next, and anything else falls back to the default model passed in.
 */
package com.dorlatix.brezseries.client.renderer;

import com.dorlatix.brezseries.client.model.BerserkArmorModel;
import com.dorlatix.brezseries.common.CMModelLayers;
import com.dorlatix.brezseries.common.item.BerserkArmorItem;
import com.dorlatix.brezseries.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

public class CustomArmorRenderProperties implements IClientItemExtensions {

	/**
	 * Guards initializeModels so that both models are built once, on the first
	 * getHumanoidArmorModel call.
	 */
	private static boolean init;
	public static BerserkArmorModel BERSERK_ARMOR_MODEL;
	public static BerserkArmorModel BERSERK_ARMOR_MODEL_LEGS;

	public static void initializeModels() {
		init = true;
		BERSERK_ARMOR_MODEL = new BerserkArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(CMModelLayers.BERSERK_ARMOR_MODEL));
		BERSERK_ARMOR_MODEL_LEGS = new BerserkArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(CMModelLayers.BERSERK_ARMOR_MODEL_LEGS));
	}

	@NotNull
	@Override
	public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
		//init model, just in case
		if (!init)
			initializeModels();

		if(itemStack.m_41720_() instanceof BerserkArmorItem)
		{
			// With a null entity, the shared model is returned without any entity-bound animation.
			return entityLiving == null ? BERSERK_ARMOR_MODEL : BERSERK_ARMOR_MODEL.withAnimations(entityLiving);
		}
				if(itemStack.m_41720_() == ModItems.BERSERK_HELMET.get())
				{
					return BERSERK_ARMOR_MODEL;
				}
				if(itemStack.m_41720_() == ModItems.BERSERK_CHESTPLATE.get()){

					return entityLiving == null ? BERSERK_ARMOR_MODEL :  BERSERK_ARMOR_MODEL.withAnimations(entityLiving);
				}
				// Only the leggings use the separate legs layer. Every other matched piece shares
				// the main model.
				if(itemStack.m_41720_() == ModItems.BERSERK_LEGGINGS.get()){
					return BERSERK_ARMOR_MODEL_LEGS;
				}
				if(itemStack.m_41720_() == ModItems.BERSERK_BOOTS.get()){
					return BERSERK_ARMOR_MODEL;
				}

		return _default;
	}
}
