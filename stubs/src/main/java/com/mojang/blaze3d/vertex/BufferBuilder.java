// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.blaze3d.vertex.BufferBuilder.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
}
