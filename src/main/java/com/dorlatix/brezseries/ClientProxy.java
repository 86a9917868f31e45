/*
 * Overrides both CommonProxy hooks. clientInit calls the static
 * CustomArmorRenderProperties.initializeModels. getArmorRenderProperties returns one static
 * CustomArmorRenderProperties instance that every call shares, where the base class returns null.
 */
package com.dorlatix.brezseries;

import com.dorlatix.brezseries.client.renderer.CustomArmorRenderProperties;

public class ClientProxy extends CommonProxy {
    private static final CustomArmorRenderProperties ARMOR_RENDER_PROPERTIES = new CustomArmorRenderProperties();

    @Override
    public void clientInit() {
        CustomArmorRenderProperties.initializeModels();
    }

    @Override
    public Object getArmorRenderProperties() {
        return ARMOR_RENDER_PROPERTIES;
    }
}
