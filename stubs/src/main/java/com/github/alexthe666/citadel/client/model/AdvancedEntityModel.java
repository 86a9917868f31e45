// Stand-in for Citadel: com.github.alexthe666.citadel.client.model.AdvancedEntityModel.
package com.github.alexthe666.citadel.client.model;

public abstract class AdvancedEntityModel<T extends net.minecraft.world.entity.Entity> {
}
