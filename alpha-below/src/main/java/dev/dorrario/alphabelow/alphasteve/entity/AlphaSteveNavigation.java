/*
 * Navigation for the mob that, each time method_6336 is called, builds a fresh class_14, sets
 * three options on it and passes it to class_13 with a floored range.
 */
package dev.dorrario.alphabelow.alphasteve.entity;

import net.minecraft.class_13;
import net.minecraft.class_1308;
import net.minecraft.class_14;
import net.minecraft.class_1409;
import net.minecraft.class_1937;

public final class AlphaSteveNavigation extends class_1409 {
	private static final int MIN_PATH_RANGE = 48;

	public AlphaSteveNavigation(class_1308 mobEntity, class_1937 world) {
		super(mobEntity, world);
		this.method_23964(1.75F);
	}

	@Override
	protected class_13 method_6336(int range) {
		this.field_6678 = new class_14();
		this.field_6678.method_15(this.method_6366());
		this.field_6678.method_20(true);
		this.field_6678.method_46737(false);
		// A requested range of 16 becomes 48, while 64 stays 64.
		int effectiveRange = Math.max(range, MIN_PATH_RANGE);
		return new class_13(this.field_6678, effectiveRange);
	}
}
