/*
 * Keeps no path nodes, unlike the game's Path: it is finished only once finish() sets the flag,
 * and reach only shows in toString.
 */
package net.minecraft;

/** Stand-in for Minecraft's Path (intermediary class_11); not the real game. */
public class class_11 {
    private final class_2338 target;
    private final int length;
    private final int reachDistance;
    private boolean finished;

    class_11(class_2338 target, int length, int reachDistance) {
        this.target = target;
        this.length = length;
        this.reachDistance = reachDistance;
    }

    public class_2338 method_48() {
        return this.target;
    }

    public int method_38() {
        return this.length;
    }

    public boolean method_46() {
        return this.finished;
    }

    void finish() {
        this.finished = true;
    }

    @Override
    public String toString() {
        return "Path[target=" + this.target + ", length=" + this.length + ", reach=" + this.reachDistance + "]";
    }
}
