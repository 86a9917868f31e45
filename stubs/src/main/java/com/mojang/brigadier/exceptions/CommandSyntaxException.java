// Stand-in for Mojang's libraries: Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (its message, with where in the input it happened).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString() + " at position " + cursor + ": " + input);
    }
}
