// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.blaze3d.platform.GlStateManager.
package com.mojang.blaze3d.platform;

public class GlStateManager {
}
