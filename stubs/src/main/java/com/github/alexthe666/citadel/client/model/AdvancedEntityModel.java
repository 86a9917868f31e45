// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.AdvancedEntityModel.
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.animation.IAnimatedEntity;
import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public abstract class AdvancedEntityModel<T extends Entity> extends EntityModel<T> {
    public int textureWidth = 64;
    public int textureHeight = 32;

    public abstract Iterable<BasicModelPart> parts();

    public abstract Iterable<AdvancedModelBox> getAllParts();

    public abstract void animate(IAnimatedEntity entity);

    public void updateDefaultPose() { this.getAllParts().forEach(AdvancedModelBox::updateDefaultPose); }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        this.parts().forEach(part -> part.render(poseStack, consumer, light, overlay, r, g, b, a));
    }
}
