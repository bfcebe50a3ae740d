package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Architectury's Event: listeners in registration order, called through the invoker. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(this.listeners);
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public T invoker() {
        return this.invoker;
    }
}
