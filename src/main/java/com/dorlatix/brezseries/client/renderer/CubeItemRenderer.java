/*
 * Draws an item with an AnimationItem model whose animation is timed by the system clock, not by
 * any entity's age, using one fixed texture. Each draw sets the model's animation state first and
 * then emits its geometry into the buffer, with both steps between a matching pair of pose stack
 * calls.
 */
package com.dorlatix.brezseries.client.renderer;

import com.dorlatix.brezseries.client.model.AnimationItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class CubeItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final AnimationItem model;
    private static final ResourceLocation TEXTURE = new ResourceLocation("wwmod:textures/item/cube_item.png");
    public CubeItemRenderer()
    {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.model = new AnimationItem();
    }
    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        poseStack.m_85836_();
        // Nanoseconds become seconds and are then scaled by 20 per second, so 1.5 s reads as 30.0.
        // System.nanoTime has an arbitrary origin, so only the rate of change matters.
        float ageInTicks = (float)System.nanoTime() / 1_000_000_000F * 20F;
        LivingEntity fakeEntity = Minecraft.m_91087_().f_91074_; // Использование фейкового LivingEntity

        // Only ageInTicks drives the animation. Every other motion argument is zero.
        model.m_6973_(fakeEntity, 0, 0, ageInTicks, 0, 0);

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(TEXTURE));
        model.m_7695_(poseStack, consumer, light, overlay, 1F, 1F, 1F, 1F);

        poseStack.m_85849_();
    }

}
