// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.DefaultVertexFormat (the game's formats, element by element; NEW_ENTITY's padding left out).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("Position", "Color", "UV0", "UV1", "UV2", "Normal");
    public static final VertexFormat f_85813_ = new VertexFormat("Position", "UV0", "Color", "UV2");
    public static final VertexFormat f_85815_ = new VertexFormat("Position", "Color");
    public static final VertexFormat f_85817_ = new VertexFormat("Position", "UV0");
    public static final VertexFormat f_85820_ = new VertexFormat("Position", "Color", "UV0", "UV2");
}
