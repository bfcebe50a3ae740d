/*
 * Five lore categories; every lore message carries exactly one, and selection filters by it.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

public enum AlphaSteveLoreCategory {
	FAILED_ESCAPE,
	SURVIVAL_WORK,
	MEMORY,
	INTRUDER,
	REPETITION
}
