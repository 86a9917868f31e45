/*
 * Holds no state and no behavior. It has only an empty constructor.
 */
package com.dorlatix.brezseries.client.renderer;

public class MobRenderer {
    public MobRenderer() {
    }
}
