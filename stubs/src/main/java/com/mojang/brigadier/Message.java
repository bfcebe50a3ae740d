package com.mojang.brigadier;

/** Stand-in for Brigadier's Message; not the real library. */
public interface Message {
    String getString();
}
