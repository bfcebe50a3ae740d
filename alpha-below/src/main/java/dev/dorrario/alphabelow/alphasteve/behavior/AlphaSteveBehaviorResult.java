/*
 * Outcome of one behavior tick: still running, finished, or aborted.
 */
package dev.dorrario.alphabelow.alphasteve.behavior;

public enum AlphaSteveBehaviorResult {
    RUNNING,
    COMPLETE,
    ABORT
}
