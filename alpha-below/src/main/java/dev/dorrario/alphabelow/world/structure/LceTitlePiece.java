/*
 * Places one of two saved templates, lce_title_1 or lce_title_2, chosen by the half field. Each
 * half gets a box WIDTH wide and HEIGHT tall whose depth depends on the half, and both
 * constructors build it from the stored origin through boxForHalf. method_14943 saves the origin
 * and half under the keys the nbt constructor reads back. At placement, the template is fetched
 * through world.method_8410().method_14183() and placed from the origin with chunkBox in its
 * placement data. Nothing is drawn if the chunkBox check fails or the template is absent.
 */
package dev.dorrario.alphabelow.world.structure;

import dev.dorrario.alphabelow.AlphaBelowMod;

import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6625;

public class LceTitlePiece extends class_3443 {
	public static final int WIDTH = 8;
	public static final int HEIGHT = 13;
	/**
	 * Z_OFFSET_HALF_1 is the z shift that LceTitleStructure gives the half 1 piece relative to the
	 * half 2 piece.
	 */
	public static final int DEPTH_HALF_1 = 34;
	public static final int DEPTH_HALF_2 = 36;
	public static final int Z_OFFSET_HALF_1 = 34;

	/**
	 * boxForHalf and method_14931 compare only against HALF_1, so any other value, not just
	 * HALF_2, is treated as half 2.
	 */
	public static final int HALF_1 = 1;
	public static final int HALF_2 = 2;

	private static final class_2960 TEMPLATE_HALF_1 = AlphaBelowMod.id("lce_title_1");
	private static final class_2960 TEMPLATE_HALF_2 = AlphaBelowMod.id("lce_title_2");

	private final int originX;
	private final int originY;
	private final int originZ;
	private final int half;

	public LceTitlePiece(int originX, int originY, int originZ, int half) {
		super(AlphaStructures.LCE_TITLE_PIECE.get(), 0, boxForHalf(originX, originY, originZ, half));
		this.method_14926(class_2350.field_11043);
		this.originX = originX;
		this.originY = originY;
		this.originZ = originZ;
		this.half = half;
	}

	public LceTitlePiece(class_2487 nbt) {
		super(AlphaStructures.LCE_TITLE_PIECE.get(), nbt);
		this.method_14926(class_2350.field_11043);
		this.originX = nbt.method_10550("OriginX");
		this.originY = nbt.method_10550("OriginY");
		this.originZ = nbt.method_10550("OriginZ");
		this.half = nbt.method_10550("Half");
		this.field_15315 = boxForHalf(originX, originY, originZ, half);
	}

	private static class_3341 boxForHalf(int originX, int originY, int originZ, int half) {
		// The far corner is the origin plus size minus one on each axis. For example, half 1 at z
		// 0 ends at z 33, and half 2 at z 0 ends at z 35.
		int depth = half == HALF_1 ? DEPTH_HALF_1 : DEPTH_HALF_2;
		return new class_3341(originX, originY, originZ,
			originX + WIDTH - 1, originY + HEIGHT - 1, originZ + depth - 1);
	}

	@Override
	protected void method_14943(class_6625 context, class_2487 nbt) {
		nbt.method_10569("OriginX", originX);
		nbt.method_10569("OriginY", originY);
		nbt.method_10569("OriginZ", originZ);
		nbt.method_10569("Half", half);
	}

	@Override
	public void method_14931(class_5281 world, class_5138 structureAccessor,
	                          class_2794 chunkGenerator, class_5819 random,
	                          class_3341 chunkBox, class_1923 chunkPos, class_2338 pivot) {
		// When chunkBox fails this check against field_15315, the piece returns before any
		// template lookup.
		if (!chunkBox.method_14657(field_15315)) {
			return;
		}
		class_2960 templateId = half == HALF_1 ? TEMPLATE_HALF_1 : TEMPLATE_HALF_2;
		class_3485 manager = world.method_8410().method_14183();
		Optional<class_3499> templateOpt = manager.method_15094(templateId);
		// A missing template is not treated as an error; the piece simply places nothing.
		if (templateOpt.isEmpty()) {
			return;
		}
		class_3499 template = templateOpt.get();
		class_2338 origin = new class_2338(originX, originY, originZ);
		// chunkBox goes into the placement data, which matches the per-chunk check above. The same
		// origin is then passed as both position arguments.
		class_3492 data = new class_3492()
			.method_15133(true)
			.method_15126(chunkBox);
		template.method_15172(world, origin, origin, data, random, 2);
	}
}
