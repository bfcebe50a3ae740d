package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.class_310;
import net.minecraft.class_437;

/** Stand-in for Forge's ConfigScreenHandler: the extension point of a mod's config screen (the mods list's config button). */
public final class ConfigScreenHandler {
    private ConfigScreenHandler() {
    }

    public record ConfigScreenFactory(BiFunction<class_310, class_437, class_437> screenFunction) {
    }
}
