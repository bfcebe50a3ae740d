/*
 * Substitutes alpha item sprites into an item's baked model while the player is in the alpha
 * dimension. method_4707 first checks AlphaDimensionTracker and AlphaItemTextureMap.isAffected and
 * hands every other call straight to the wrapped model. Otherwise it fetches the wrapped quads,
 * runs them through remapQuads and caches the result per face. remapQuads resolves each distinct
 * source sprite once, and rebakeQuad copies a quad with its UVs moved into the replacement sprite.
 * method_4711 applies the same sprite lookup to the model's own sprite, and the remaining
 * overrides delegate unchanged.
 */
package dev.dorrario.alphabelow.client.render;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1792;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Wraps item baked models so their quads use the alpha item sprites instead
 * of the vanilla ones.
 *
 * <p>
 * When the current dimension is <b>not</b> alpha, all methods delegate to the
 * wrapped model unchanged.
 */
public final class AlphaItemBakedModelWrapper implements class_1087 {

    /** Vertex layout of baked quad data. */
    private static final int VERTEX_STRIDE = 8; // 8 ints per vertex
    /**
     * Together with VERTEX_STRIDE this puts vertex n's U at int index n*8+4 and its V at n*8+5;
     * for vertex 2 that is indices 20 and 21.
     */
    private static final int UV_OFFSET = 4; // UV is at int offset 4..5 in each vertex

    /**
     * Each flag flips from false to true on its first compareAndSet, so each diagnostic line
     * prints once per run across all wrapper instances and threads.
     */
    private static final AtomicBoolean GET_QUADS_LOGGED = new AtomicBoolean(false);
    private static final AtomicBoolean REMAP_LOGGED = new AtomicBoolean(false);

    private final class_1087 wrapped;
    private final class_1792 item;

    /**
     * Remapped quads per non-null face, filled lazily and never removed in this class, so once
     * built a face's list is returned for every later state and random value.
     */
    private final ConcurrentHashMap<class_2350, List<class_777>> alphaFaceCache = new ConcurrentHashMap<>();
    /**
     * Remapped quads for the null face; volatile so that a list stored by one thread is seen in
     * full by other threads.
     */
    private volatile List<class_777> alphaGeneralCache;

    public AlphaItemBakedModelWrapper(class_1087 wrapped, class_1792 item) {
        this.wrapped = wrapped;
        this.item = item;
    }

    // ------------------------------------------------------------------
    // Quad remapping
    // ------------------------------------------------------------------

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // Outside the alpha dimension both caches are bypassed, so vanilla quads come back even
        // when alpha quads were cached earlier.
        if (!AlphaDimensionTracker.isInAlpha()) {
            return wrapped.method_4707(state, face, random);
        }
        // A null item, or one AlphaItemTextureMap does not list, keeps its vanilla quads.
        if (item == null || !AlphaItemTextureMap.isAffected(item)) {
            return wrapped.method_4707(state, face, random);
        }
        if (GET_QUADS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[AlphaBelow] [ITEM_WRAPPER] getQuads called (item=" + item + ", face=" + face + ")");
        }
        // The null face needs its own field because a ConcurrentHashMap cannot hold a null key.
        if (face == null) {
            List<class_777> cached = alphaGeneralCache;
            if (cached != null)
                return cached;
            List<class_777> remapped = remapQuads(wrapped.method_4707(state, null, random));
            alphaGeneralCache = remapped;
            return remapped;
        }
        // computeIfAbsent runs the remap at most once per face key and returns the stored list on
        // later calls.
        return alphaFaceCache.computeIfAbsent(face,
                f -> remapQuads(wrapped.method_4707(state, f, random)));
    }

    /**
     * Rebakes every quad so that its atlas sprite becomes the alpha replacement.
     * Each vertex UV is converted to its relative position within the old
     * sprite and mapped into the new sprite's atlas UV bounds.
     */
    private List<class_777> remapQuads(List<class_777> originals) {
        // An empty list is returned as is, so faces without quads cost no atlas lookup.
        if (originals.isEmpty()) return originals;

        class_1059 atlas = class_310.method_1551().method_1554()
                .method_24153(class_1059.field_5275);

        // Only the first remapQuads call in the process gets logThis as true, so only that call's
        // sprite lookups are printed.
        boolean logThis = REMAP_LOGGED.compareAndSet(false, true);

        // Per-call identity cache: one alpha sprite lookup/replacement per source
        // sprite.
        Map<class_1058, class_1058> spriteCache = new IdentityHashMap<>();
        List<class_777> result = new ArrayList<>(originals.size());
        for (class_777 quad : originals) {
            class_1058 oldSprite = quad.method_35788();
            // Keyed by object identity, so each distinct sprite is resolved once per call; an
            // unmapped or missing sprite maps to itself, which tells the loop below to keep the
            // quad.
            class_1058 newSprite = spriteCache.computeIfAbsent(oldSprite, s -> {
                class_2960 alphaId = AlphaItemTextureMap.getAlphaSprite(s.method_45851().method_45816());
                if (alphaId == null) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [ITEM_REMAP] no mapping for: " + s.method_45851().method_45816());
                    }
                    return s;
                }
                class_1058 replacement = atlas.method_4608(alphaId);
                // A replacement whose path is missingno counts as absent, so the quad keeps its
                // old sprite instead of showing that one.
                if (isMissing(replacement)) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [ITEM_REMAP] MISSING in atlas: " + alphaId);
                    }
                    return s;
                }
                if (logThis) {
                    System.out.println("[AlphaBelow] [ITEM_REMAP] OK: " + s.method_45851().method_45816()
                            + " -> " + alphaId);
                }
                return replacement;
            });
            // The same sprite object means no mapping applied, so the original quad object is
            // reused without copying.
            if (newSprite == oldSprite) {
                result.add(quad);
            } else {
                result.add(rebakeQuad(quad, oldSprite, newSprite));
            }
        }
        return result;
    }

    /**
     * A lookup counts as failed only when the sprite id path equals missingno; the namespace is
     * not checked.
     */
    private static boolean isMissing(class_1058 sprite) {
        return sprite.method_45851().method_45816().method_12832().equals("missingno");
    }

    /**
     * Rebakes one quad onto the replacement sprite. Vertex UVs are converted to
     * relative coordinates within the source sprite, then re-mapped into the
     * replacement sprite's atlas bounds; everything else (positions, colors,
     * light, tint index, face, shade) is copied verbatim.
     */
    private static class_777 rebakeQuad(class_777 original, class_1058 oldSprite, class_1058 newSprite) {
        // Works on a clone, so the original quad's vertex array is never modified and the new quad
        // owns the copy.
        int[] data = original.method_3357().clone();

        float oldMinU = oldSprite.method_4594(), oldMinV = oldSprite.method_4593();
        float oldRangeU = oldSprite.method_4577() - oldMinU;
        float oldRangeV = oldSprite.method_4575() - oldMinV;
        // A zero-width or zero-height source sprite would make the divisions below yield infinite
        // or NaN UVs, so such quads are returned unchanged.
        if (oldRangeU == 0f || oldRangeV == 0f) {
            return original; // degenerate source sprite; leave untouched
        }
        float newMinU = newSprite.method_4594(), newMinV = newSprite.method_4593();
        float newRangeU = newSprite.method_4577() - newMinU;
        float newRangeV = newSprite.method_4575() - newMinV;

        // Four vertices per quad. Example: with an old sprite whose U runs from 0.25 to 0.5, a
        // vertex U of 0.375 gives localU 0.5; if the new sprite spans 0.75 to 0.8125, the stored U
        // becomes 0.75 + 0.5 * 0.0625 = 0.78125. V is handled the same way.
        for (int v = 0; v < 4; v++) {
            int base = v * VERTEX_STRIDE + UV_OFFSET;
            float u = Float.intBitsToFloat(data[base]);
            float vCoord = Float.intBitsToFloat(data[base + 1]);
            float localU = (u - oldMinU) / oldRangeU;
            float localV = (vCoord - oldMinV) / oldRangeV;
            // floatToRawIntBits writes the float's exact bit pattern back into the int array,
            // matching how intBitsToFloat read it.
            data[base] = Float.floatToRawIntBits(newMinU + localU * newRangeU);
            data[base + 1] = Float.floatToRawIntBits(newMinV + localV * newRangeV);
        }

        // The new quad takes the replacement sprite, and its other constructor arguments come from
        // the original.
        return new class_777(data, original.method_3359(), original.method_3358(), newSprite,
                original.method_24874());
    }

    // ------------------------------------------------------------------
    // Pass-through
    // ------------------------------------------------------------------

    @Override
    public boolean method_4708() {
        return wrapped.method_4708();
    }

    @Override
    public boolean method_4712() {
        return wrapped.method_4712();
    }

    @Override
    public boolean method_24304() {
        return wrapped.method_24304();
    }

    @Override
    public boolean method_4713() {
        return wrapped.method_4713();
    }

    @Override
    public class_1058 method_4711() {
        // Unlike method_4707 this does not check the item, so in the alpha dimension any wrapped
        // model whose sprite id is a key of the remap table gets the alpha sprite.
        if (AlphaDimensionTracker.isInAlpha()) {
            class_1058 original = wrapped.method_4711();
            class_2960 alphaId = AlphaItemTextureMap.getAlphaSprite(original.method_45851().method_45816());
            if (alphaId != null) {
                class_1059 atlas = class_310.method_1551().method_1554()
                        .method_24153(class_1059.field_5275);
                class_1058 replacement = atlas.method_4608(alphaId);
                if (!isMissing(replacement)) {
                    return replacement;
                }
            }
        }
        // Reached when not in alpha, when no mapping exists or when the atlas lookup gives
        // missingno.
        return wrapped.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return wrapped.method_4709();
    }

    @Override
    public class_806 method_4710() {
        return wrapped.method_4710();
    }
}
