package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

/** Stand-in for Architectury's DeferredRegister; not the real library. */
public class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    /**
     * Only the name overload exists here; Architectury's DeferredRegister also takes a full
     * identifier in place of the name.
     */
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(new class_2960(modId, name), supplier);
        entries.add(entry);
        // Entries queued after register() has run are registered at once, as in Architectury.
        if (registered) {
            entry.registerInto(registry());
        }
        return entry;
    }

    /** Registers every queued entry, in order, under modId:name. */
    public void register() {
        if (registered) {
            throw new IllegalStateException("Cannot register a deferred register twice: " + key);
        }
        registered = true;
        class_2378<T> registry = registry();
        for (Entry<? extends T> entry : entries) {
            entry.registerInto(registry);
        }
    }

    private class_2378<T> registry() {
        return class_7923.getOrCreate(key);
    }

    private final class Entry<R extends T> implements RegistrySupplier<R> {
        private final class_2960 id;
        private final Supplier<? extends R> supplier;
        private R value;

        Entry(class_2960 id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        void registerInto(class_2378<T> registry) {
            value = class_2378.method_10230(registry, id, supplier.get());
        }

        @Override
        public class_2960 getId() {
            return id;
        }

        @Override
        public boolean isPresent() {
            return value != null;
        }

        @Override
        public R get() {
            if (value == null) {
                throw new NullPointerException("Registry Object not present: " + id);
            }
            return value;
        }

        @Override
        public String toString() {
            return "RegistrySupplier[" + key.method_29177() + " / " + id + "]";
        }
    }
}
