// Stand-in for Mojang's libraries: com.mojang.blaze3d.vertex.VertexFormat (its elements in order, by their attribute names).
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    final List<String> elements;

    VertexFormat(String... elements) {
        this.elements = List.of(elements);
    }

    @Override
    public String toString() { return "format: " + this.elements; }

    /**
     * Only QUADS here, unlike the game's.
     */
    public enum Mode { QUADS }
}
