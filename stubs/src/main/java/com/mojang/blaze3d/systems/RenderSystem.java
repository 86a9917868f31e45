// Stand-in for Mojang's libraries: com.mojang.blaze3d.systems.RenderSystem (keeps the shader and the textures bound to its slots).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];
    private static Supplier<ShaderInstance> shader;

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }

    public static void setShaderTexture(int slot, ResourceLocation texture) { TEXTURES[slot] = texture; }

    public static ResourceLocation shaderTexture(int slot) { return TEXTURES[slot]; }
}
