package net.minecraft;

/** Stand-in for Minecraft's BlockColors (intermediary class_324), named by 002's superseded BlockColorsMixin, which no mixin config lists; not the real game. */
public class class_324 {
}
