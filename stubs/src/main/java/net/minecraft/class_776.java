package net.minecraft;

/** Stand-in for Minecraft's BlockRenderManager (intermediary class_776), named by 002's superseded BlockRenderManagerMixin, which no mixin config lists; not the real game. */
public class class_776 {
}
