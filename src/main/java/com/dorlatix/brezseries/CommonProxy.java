/*
 * Base proxy: clientInit does nothing and getArmorRenderProperties returns null, until ClientProxy
 * overrides them.
 */
package com.dorlatix.brezseries;

public class CommonProxy {
    public void clientInit() {
    }

    public Object getArmorRenderProperties() {
        return null;
    }
}
