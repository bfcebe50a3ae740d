package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

/**
 * Stand-in for Forge's event bus (IEventBus and its one implementation): a listener gets the events
 * of the type its parameter names, found as Forge's bus finds it, in the order listeners were added.
 */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Posts the event to its listeners; true when one cancelled it. */
    boolean post(Event event);

    static IEventBus create() {
        List<Consumer<Event>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                listeners.add(event -> {
                    if (type.isInstance(event)) {
                        ((Consumer<Event>) listener).accept(event);
                    }
                });
            }

            @Override
            public boolean post(Event event) {
                List.copyOf(listeners).forEach(listener -> listener.accept(event));
                return event.isCanceled();
            }
        };
    }
}
