package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for FML's FMLClientSetupEvent: posted on the mod bus; work enqueued runs after it, on the main thread. */
public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        this.work.add(runnable);
    }

    public List<Runnable> getWork() {
        return this.work;
    }
}
