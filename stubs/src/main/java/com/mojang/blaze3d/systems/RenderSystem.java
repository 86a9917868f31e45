// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
