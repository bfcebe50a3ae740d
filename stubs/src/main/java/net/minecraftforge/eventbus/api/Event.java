package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's Event: the base of every event, with the cancel flag of cancelable ones. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean cancel) {
        this.canceled = cancel;
    }
}
