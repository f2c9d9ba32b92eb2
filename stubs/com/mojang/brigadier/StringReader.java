// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;
    public StringReader(String s) { string = s; }
    public StringReader(StringReader r) { string = r.string; cursor = r.cursor; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int c) { cursor = c; }
    public String getRemaining() { return string.substring(cursor); }
    public boolean canRead(int n) { return cursor + n <= string.length(); }
    public boolean canRead() { return canRead(1); }
    public char peek() { return string.charAt(cursor); }
    public char read() { return string.charAt(cursor++); }
    public void skip() { cursor++; }
    public CommandSyntaxException error(String msg) { return new CommandSyntaxException(msg, string, cursor); }
    public static boolean isAllowedInUnquotedString(char c) { return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+'; }
    public String readUnquotedString() {
        int s = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(s, cursor);
    }
    public String readQuotedString() throws CommandSyntaxException {
        // Takes any first character as the quote and fails on empty input, where Brigadier returns
        // an empty string and throws if no quote starts the string.
        char q = read();
        StringBuilder b = new StringBuilder();
        while (canRead()) {
            char c = read();
            // Any escaped character is kept here; Brigadier accepts only an escaped quote or
            // backslash and throws on anything else.
            if (c == '\\' && canRead()) b.append(read());
            else if (c == q) return b.toString();
            else b.append(c);
        }
        throw error("Unclosed quoted string");
    }
    public String readString() throws CommandSyntaxException {
        return canRead() && (peek() == '"' || peek() == '\'') ? readQuotedString() : readUnquotedString();
    }
    private String readNumber() {
        int s = cursor;
        while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip();
        return string.substring(s, cursor);
    }
    public float readFloat() throws CommandSyntaxException {
        int s = cursor; String n = readNumber();
        try { return Float.parseFloat(n); } catch (NumberFormatException e) { cursor = s; throw error(n.isEmpty() ? "Expected float" : "Invalid float '" + n + "'"); }
    }
    public boolean readBoolean() throws CommandSyntaxException {
        int s = cursor; String v = readString();
        if (v.equals("true") || v.equals("false")) return v.equals("true");
        cursor = s;
        throw error(v.isEmpty() ? "Expected bool" : "Invalid bool, expected true or false but found '" + v + "'");
    }
}
