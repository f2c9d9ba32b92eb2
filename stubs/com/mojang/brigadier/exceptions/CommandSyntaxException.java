// Stand-in for the host (com.mojang.brigadier), written for this project.
package com.mojang.brigadier.exceptions;

/**
 * Takes plain text and records no stack trace, unlike Brigadier's default.
 */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;
    public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.input = input; this.cursor = cursor; }
    public CommandSyntaxException(String message) { this(message, null, -1); }
    @Override public String getMessage() {
        if (input == null || cursor < 0) return super.getMessage();
        int c = Math.min(input.length(), cursor);
        return super.getMessage() + " at position " + cursor + ": " + (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }
}
