// Stand-in for Mojang's libraries: com.mojang.blaze3d.platform.GlStateManager (keeps the blend and depth state it is told).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static boolean blend;
    public static boolean depthTest = true;
    public static int srcFactor = 1;
    public static int dstFactor;

    public static void _enableBlend() { blend = true; }

    public static void _disableDepthTest() { depthTest = false; }

    public static void _blendFunc(int src, int dst) {
        srcFactor = src;
        dstFactor = dst;
    }
}
