package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's ArgumentType; not the real library. */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
