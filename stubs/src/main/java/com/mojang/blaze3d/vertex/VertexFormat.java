// Stand-in for Mojang's libraries (blaze3d, DataFixerUpper, logging): com.mojang.blaze3d.vertex.VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
}
