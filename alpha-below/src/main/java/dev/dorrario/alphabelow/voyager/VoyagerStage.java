/*
 * Progression stages, EARLY through LATE, that scale voyager cooldowns, odds and distances.
 */
package dev.dorrario.alphabelow.voyager;

public enum VoyagerStage
{
    EARLY,
    MID,
    LATE
}
