/*
 * Hands out one shared CubeItemRenderer, built when this class loads, as the custom renderer for
 * any item given these extensions.
 */
package com.dorlatix.brezseries.client.renderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class CubeRenderer implements IClientItemExtensions {
    private static final CubeItemRenderer RENDERER = new CubeItemRenderer();

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return RENDERER;
    }
}
