/*
 * Encounter kinds; recordEvent uses them to pick which timestamp to update.
 */
package dev.dorrario.alphabelow.alphasteve.state;

public enum AlphaSteveEncounterType {
	CAVE_WORK,
	MINING_REVEAL,
	STRUCTURE_WINDOW_WATCH,
	TREE_WORK,
	FAILED_ESCAPE
}
