/*
 * One lore message: its key, category, sign text lines, pick weight and flags that limit where it
 * may appear.
 */
package dev.dorrario.alphabelow.alphasteve.lore;

import java.util.Arrays;

public record AlphaSteveLoreMessage(
		String key,
		AlphaSteveLoreCategory category,
		String[] signLines,
		int weight,
		boolean directedAtPlayer,
		boolean chatAllowed,
		boolean deepOnly,
		boolean structureOnly,
		boolean surfaceOnly
) {
	/**
	 * Cloning keeps later edits to the caller's array out of the record; a null array throws here.
	 */
	public AlphaSteveLoreMessage {
		signLines = signLines.clone();
	}

	public String[] signLinesCopy() {
		return Arrays.copyOf(this.signLines, this.signLines.length);
	}

	public boolean isSingleLine() {
		return this.signLines.length <= 1;
	}
}
