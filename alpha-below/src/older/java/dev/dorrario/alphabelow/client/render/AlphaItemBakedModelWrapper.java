/*
 * Item counterpart of the block wrapper. In Alpha, for items that AlphaItemTextureMap marks, it
 * swaps sprites and rescales UVs the same way, with no model substitution and no tint stripping.
 * Results are cached by face alone: alphaFaceCache holds each non-null face and alphaGeneralCache
 * holds the null face. The quads built on the first call for a face are therefore returned on
 * every later call with that face, whatever state or random is passed. Outside Alpha, or for a
 * null or unmarked item, every call delegates.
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

public final class AlphaItemBakedModelWrapper implements class_1087 {

    /**
     * Same layout assumption as the block wrapper: 8 ints per vertex, with u and v at offsets 4
     * and 5.
     */
    private static final int VERTEX_STRIDE = 8;
    private static final int UV_OFFSET = 4;

    /**
     * This flag and the next are static and never reset here, so each diagnostic prints once
     * across all item wrappers.
     */
    private static final AtomicBoolean GET_QUADS_LOGGED = new AtomicBoolean(false);
    private static final AtomicBoolean REMAP_LOGGED = new AtomicBoolean(false);

    private final class_1087 wrapped;
    /**
     * May be null; a null item makes method_4707 always delegate.
     */
    private final class_1792 item;
    /**
     * Keyed by face only, so state and random do not take part in the lookup.
     */
    private final ConcurrentHashMap<class_2350, List<class_777>> alphaFaceCache = new ConcurrentHashMap<>();
    /**
     * Stays null until the first null-face call in Alpha; volatile so the other render threads see
     * the stored list.
     */
    private volatile List<class_777> alphaGeneralCache;

    public AlphaItemBakedModelWrapper(class_1087 wrapped, class_1792 item) {
        this.wrapped = wrapped;
        this.item = item;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        if (!AlphaDimensionTracker.isInAlpha()) {
            return wrapped.method_4707(state, face, random);
        }

        // The item check runs after the dimension check, so outside Alpha the texture map is never
        // consulted.
        if (item == null || !AlphaItemTextureMap.isAffected(item)) {
            return wrapped.method_4707(state, face, random);
        }

        if (GET_QUADS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[AlphaBelow] [ITEM_WRAPPER] getQuads called (item=" + item + ", face=" + face + ")");
        }

        // Check-then-set without a lock: two threads can both compute the list, and whichever
        // writes last stays stored.
        if (face == null) {
            List<class_777> cached = alphaGeneralCache;
            if (cached != null) return cached;
            cached = remapQuads(wrapped.method_4707(state, null, random));
            alphaGeneralCache = cached;
            return cached;
        }

        // computeIfAbsent on this ConcurrentHashMap runs the mapping at most once for each face,
        // using that first call's state and random.
        return alphaFaceCache.computeIfAbsent(face, f ->
                remapQuads(wrapped.method_4707(state, f, random)));
    }

    private List<class_777> remapQuads(List<class_777> originals) {
        // An empty list is returned as is, before the atlas lookup.
        if (originals.isEmpty()) return originals;

        class_1059 atlas = class_310.method_1551().method_1554()
                .method_24153(class_1059.field_5275);

        // Only the first call to win this flag logs its per-sprite outcomes.
        boolean logThis = REMAP_LOGGED.compareAndSet(false, true);
        Map<class_1058, class_1058> spriteCache = new IdentityHashMap<>();

        List<class_777> result = new ArrayList<>(originals.size());
        for (class_777 quad : originals) {
            class_1058 oldSprite = quad.method_35788();

            // Resolves each distinct sprite once per call. The old sprite is kept when the map has
            // no entry or the atlas reports the target as missing.
            class_1058 newSprite = spriteCache.computeIfAbsent(oldSprite, s -> {
                class_2960 remapped = AlphaItemTextureMap.getAlphaSprite(
                        s.method_45851().method_45816());
                if (remapped == null) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [ITEM_REMAP] no mapping for: "
                                + s.method_45851().method_45816());
                    }
                    return s;
                }
                class_1058 found = atlas.method_4608(remapped);
                // The atlas hands back its missingno sprite instead of null for an unknown id, so
                // this check is what triggers the fallback.
                if (isMissing(found)) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [ITEM_REMAP] MISSING in atlas: " + remapped);
                    }
                    return s;
                }
                if (logThis) {
                    System.out.println("[AlphaBelow] [ITEM_REMAP] OK: "
                            + s.method_45851().method_45816() + " -> " + remapped);
                }
                return found;
            });

            // Same-instance result means no remap took place, so the original quad is reused.
            if (newSprite == oldSprite) {
                result.add(quad);
                continue;
            }

            result.add(rebakeQuad(quad, oldSprite, newSprite));
        }
        return result;
    }

    private static boolean isMissing(class_1058 sprite) {
        return sprite.method_45851().method_45816().method_12832().equals("missingno");
    }

    private static class_777 rebakeQuad(class_777 original, class_1058 oldSprite, class_1058 newSprite) {
        // The copy leaves the cached vanilla quad's array untouched.
        int[] data = original.method_3357().clone();

        float oldMinU = oldSprite.method_4594();
        float oldMinV = oldSprite.method_4593();
        float oldRangeU = oldSprite.method_4577() - oldMinU;
        float oldRangeV = oldSprite.method_4575() - oldMinV;

        // A degenerate old sprite would divide by zero below, so the quad is kept as is.
        if (oldRangeU == 0 || oldRangeV == 0) {
            return original;
        }

        float newMinU = newSprite.method_4594();
        float newMinV = newSprite.method_4593();
        float newRangeU = newSprite.method_4577() - newMinU;
        float newRangeV = newSprite.method_4575() - newMinV;

        for (int v = 0; v < 4; v++) {
            int base = v * VERTEX_STRIDE;
            float u = Float.intBitsToFloat(data[base + UV_OFFSET]);
            float vCoord = Float.intBitsToFloat(data[base + UV_OFFSET + 1]);

            float localU = (u - oldMinU) / oldRangeU;
            float localV = (vCoord - oldMinV) / oldRangeV;

            // Example in v: old v from 0.0 to 0.5 with a vertex v of 0.5 gives local 1.0; a new v
            // from 0.25 to 0.5 yields 0.25 + 1.0*0.25 = 0.5.
            data[base + UV_OFFSET]     = Float.floatToRawIntBits(newMinU + localU * newRangeU);
            data[base + UV_OFFSET + 1] = Float.floatToRawIntBits(newMinV + localV * newRangeV);
        }

        return new class_777(data, original.method_3359(), original.method_3358(),
                newSprite, original.method_24874());
    }

    // --- Delegate methods ---

    @Override public boolean method_4708() { return wrapped.method_4708(); }
    /**
     * These pass through in every dimension; unlike the block wrapper, method_4708 above is not
     * altered in Alpha either.
     */
    @Override public boolean method_4712() { return wrapped.method_4712(); }
    @Override public boolean method_24304() { return wrapped.method_24304(); }
    @Override public boolean method_4713() { return wrapped.method_4713(); }

    @Override
    public class_1058 method_4711() {
        // The fallback calls wrapped.method_4711 a second time when the mapping is absent or
        // missing.
        if (AlphaDimensionTracker.isInAlpha()) {
            class_1058 original = wrapped.method_4711();
            class_2960 remapped = AlphaItemTextureMap.getAlphaSprite(
                    original.method_45851().method_45816());
            if (remapped != null) {
                class_1059 atlas = class_310.method_1551().method_1554()
                        .method_24153(class_1059.field_5275);
                class_1058 found = atlas.method_4608(remapped);
                if (!isMissing(found)) {
                    return found;
                }
            }
        }
        return wrapped.method_4711();
    }

    @Override public class_809 method_4709() { return wrapped.method_4709(); }
    @Override public class_806 method_4710() { return wrapped.method_4710(); }
}
