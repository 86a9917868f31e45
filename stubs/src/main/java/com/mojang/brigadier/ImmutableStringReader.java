// Stand-in for Mojang's libraries: Brigadier's com.mojang.brigadier.ImmutableStringReader (what an exception type reads of a reader).
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();
}
