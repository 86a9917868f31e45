// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.basic.BasicModelPart.
package com.github.alexthe666.citadel.client.model.basic;

import java.util.ArrayList;
import java.util.List;

import org.joml.Quaternionf;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public class BasicModelPart {
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public boolean showModel = true;
    protected final List<BasicModelPart> childModels = new ArrayList<>();
    private final List<ModelPart.Cube> cubes = new ArrayList<>();
    private final int textureWidth;
    private final int textureHeight;
    private int textureOffsetX;
    private int textureOffsetY;

    public BasicModelPart(AdvancedEntityModel<?> model) {
        this.textureWidth = model.textureWidth;
        this.textureHeight = model.textureHeight;
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public BasicModelPart setTextureOffset(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public BasicModelPart addBox(float x, float y, float z, float w, float h, float d, float grow, boolean mirror) {
        this.cubes.add(new ModelPart.Cube(this.textureOffsetX, this.textureOffsetY, x, y, z, w, h, d, grow, grow, grow, mirror, this.textureWidth, this.textureHeight));
        return this;
    }

    public void addChild(BasicModelPart child) { this.childModels.add(child); }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!this.showModel) return;
        poseStack.m_85836_();
        poseStack.m_252880_(this.rotationPointX / 16.0F, this.rotationPointY / 16.0F, this.rotationPointZ / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(this.rotateAngleZ, this.rotateAngleY, this.rotateAngleX));
        for (ModelPart.Cube cube : this.cubes) cube.m_171332_(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (BasicModelPart child : this.childModels) child.render(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }
}
