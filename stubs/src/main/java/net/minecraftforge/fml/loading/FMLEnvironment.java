// Stand-in for Minecraft Forge 1.20.1: net.minecraftforge.fml.loading.FMLEnvironment.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Defaults to CLIENT; Forge fixes it from the launch side.
     */
    public static Dist dist = Dist.CLIENT;
}
