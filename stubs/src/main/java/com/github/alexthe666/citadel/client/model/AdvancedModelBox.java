// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.AdvancedModelBox (a part that remembers its default pose).
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.client.model.basic.BasicModelPart;

public class AdvancedModelBox extends BasicModelPart {
    private float[] defaultPose = new float[6];

    public AdvancedModelBox(AdvancedEntityModel<?> model) {
        super(model);
    }

    @Override
    public AdvancedModelBox setTextureOffset(int x, int y) {
        super.setTextureOffset(x, y);
        return this;
    }

    @Override
    public AdvancedModelBox addBox(float x, float y, float z, float w, float h, float d, float grow, boolean mirror) {
        super.addBox(x, y, z, w, h, d, grow, mirror);
        return this;
    }

    /**
     * In this stub the pose is only recorded and nothing reads defaultPose back, unlike Citadel,
     * whose resetToDefaultPose restores it.
     */
    public void updateDefaultPose() {
        this.defaultPose = new float[]{this.rotationPointX, this.rotationPointY, this.rotationPointZ, this.rotateAngleX, this.rotateAngleY, this.rotateAngleZ};
    }
}
