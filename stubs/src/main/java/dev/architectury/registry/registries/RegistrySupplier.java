package dev.architectury.registry.registries;

import java.util.function.Supplier;
import net.minecraft.class_2960;

/** Stand-in for Architectury's RegistrySupplier; not the real library. */
public interface RegistrySupplier<T> extends Supplier<T> {
    class_2960 getId();

    boolean isPresent();

    /** The registered value; throws NullPointerException before its register has run. */
    @Override
    T get();
}
