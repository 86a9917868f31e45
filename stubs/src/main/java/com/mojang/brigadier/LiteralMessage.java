// Stand-in for Mojang's libraries: Brigadier's com.mojang.brigadier.LiteralMessage.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() { return this.string; }
}
