// Stand-in for Minecraft 1.20.1: net.minecraft.Util.
package net.minecraft;

public class Util {
}
