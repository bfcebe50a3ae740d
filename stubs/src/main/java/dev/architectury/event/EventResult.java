package dev.architectury.event;

/** Stand-in for Architectury's EventResult: pass, or interrupt with a value. */
public final class EventResult {
    /**
     * No interrupt results, unlike Architectury, so isFalse never holds.
     */
    private static final EventResult PASS = new EventResult(false, null);
    private final boolean interrupts;
    private final Boolean value;

    private EventResult(boolean interrupts, Boolean value) {
        this.interrupts = interrupts;
        this.value = value;
    }

    public static EventResult pass() {
        return PASS;
    }

    public boolean isFalse() {
        return this.interrupts && Boolean.FALSE.equals(this.value);
    }
}
