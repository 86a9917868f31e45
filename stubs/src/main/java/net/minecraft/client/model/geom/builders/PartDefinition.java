// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.builders.PartDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        // Minecraft copies the builder's boxes at this call and moves the children of a replaced
        // part with the same name onto the new one. This stub keeps the builder itself, so boxes
        // added to it later still get baked, and it drops those children.
        PartDefinition child = new PartDefinition(cubes, pose);
        this.children.put(name, child);
        return child;
    }

    public PartDefinition m_171597_(String name) { return this.children.get(name); }

    public ModelPart m_171583_(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        this.children.forEach((name, child) -> baked.put(name, child.m_171583_(texWidth, texHeight)));
        ModelPart part = new ModelPart(this.cubes.boxes.stream().map(b -> b.bake(texWidth, texHeight)).toList(), baked);
        part.m_233560_(this.pose);
        part.m_171322_(this.pose);
        return part;
    }
}
