// Stand-in for Minecraft 1.20.1: net.minecraft.client.model.geom.EntityModelSet (the layer definitions registered at start-up, baked on demand).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /**
     * Layers come only from here; Minecraft's set loads every layer on resource reload.
     */
    public void register(ModelLayerLocation location, LayerDefinition definition) { this.roots.put(location, definition); }

    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = this.roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.m_171564_();
    }
}
