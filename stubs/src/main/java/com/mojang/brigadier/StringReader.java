// Stand-in for Mojang's libraries: Brigadier's com.mojang.brigadier.StringReader (the reading a particle's command arguments use).
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader implements ImmutableStringReader {
    /**
     * Every reader error here carries this one type, unlike Brigadier, which has a separate
     * built-in type for each error.
     */
    private static final CommandExceptionType READER = new CommandExceptionType() {};
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    @Override
    public String getString() { return this.string; }

    @Override
    public int getCursor() { return this.cursor; }

    public boolean canRead() { return this.cursor < this.string.length(); }

    public char peek() { return this.string.charAt(this.cursor); }

    public void skip() { this.cursor++; }

    public static boolean isAllowedNumber(char c) { return c >= '0' && c <= '9' || c == '.' || c == '-'; }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private CommandSyntaxException error(String message, int at) {
        return new CommandSyntaxException(READER, new LiteralMessage(message), this.string, at);
    }

    private String readNumber() {
        int start = this.cursor;
        while (this.canRead() && isAllowedNumber(this.peek())) this.skip();
        return this.string.substring(start, this.cursor);
    }

    public int readInt() throws CommandSyntaxException {
        int start = this.cursor;
        String number = this.readNumber();
        if (number.isEmpty()) throw this.error("Expected integer", start);
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            this.cursor = start;
            throw this.error("Invalid integer '" + number + "'", start);
        }
    }

    public float readFloat() throws CommandSyntaxException {
        int start = this.cursor;
        String number = this.readNumber();
        if (number.isEmpty()) throw this.error("Expected float", start);
        try {
            return Float.parseFloat(number);
        } catch (NumberFormatException e) {
            this.cursor = start;
            throw this.error("Invalid float '" + number + "'", start);
        }
    }

    public String readUnquotedString() {
        int start = this.cursor;
        while (this.canRead() && isAllowedInUnquotedString(this.peek())) this.skip();
        return this.string.substring(start, this.cursor);
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = this.cursor;
        // Reads only unquoted text, so a quoted "true" fails here, unlike Brigadier, whose
        // readBoolean uses readString and accepts quotes.
        String value = this.readUnquotedString();
        if (value.isEmpty()) throw this.error("Expected bool", start);
        if (value.equals("true")) return true;
        if (value.equals("false")) return false;
        this.cursor = start;
        throw this.error("Invalid bool, expected true or false but found '" + value + "'", start);
    }

    public void expect(char c) throws CommandSyntaxException {
        if (!this.canRead() || this.peek() != c) throw this.error("Expected '" + c + "'", this.cursor);
        this.skip();
    }
}
