/*
 * Records no exception type, unlike Brigadier's, but formats the message with its context the way
 * Brigadier's does.
 */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** Stand-in for Brigadier's CommandSyntaxException; not the real library. */
public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;

    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, true, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String text = message.getString();
        if (input == null || cursor < 0) {
            return text;
        }
        // Same shape as Brigadier's: "<message> at position N: ...<input up to cursor><--[HERE]"
        int at = Math.min(input.length(), cursor);
        String before = at > CONTEXT_AMOUNT ? "..." + input.substring(at - CONTEXT_AMOUNT, at) : input.substring(0, at);
        return text + " at position " + cursor + ": " + before + "<--[HERE]";
    }
}
