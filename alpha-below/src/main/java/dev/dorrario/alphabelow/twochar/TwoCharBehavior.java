/*
 * Maps each behavior to a fixed byte id for saving and syncing, and fromId turns any unknown id
 * back into STILL.
 */
package dev.dorrario.alphabelow.twochar;

public enum TwoCharBehavior {
	STILL((byte) 0),
	WALK((byte) 1),
	TURN((byte) 2);

	private final byte id;

	TwoCharBehavior(byte id) {
		this.id = id;
	}

	public byte getId() {
		return id;
	}

	public static TwoCharBehavior fromId(byte id) {
		for (TwoCharBehavior b : values()) {
			if (b.id == id) {
				return b;
			}
		}
		return STILL;
	}
}
