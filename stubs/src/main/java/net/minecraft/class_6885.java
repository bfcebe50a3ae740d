package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** Stand-in for Minecraft's RegistryEntryList (intermediary class_6885); not the real game. */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    /**
     * Only streaming and iteration are declared here, whereas the game's entry list also offers
     * size, get and contains.
     */
    Stream<class_6880<T>> method_40239();

    /** A fixed list of entries. */
    final class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        public class_6886(List<? extends class_6880<T>> entries) {
            this.entries = List.copyOf(entries);
        }

        @Override
        public Stream<class_6880<T>> method_40239() {
            return entries.stream();
        }

        @Override
        public Iterator<class_6880<T>> iterator() {
            return entries.iterator();
        }

        @Override
        public String toString() {
            return "DirectSet[" + entries + "]";
        }
    }
}
