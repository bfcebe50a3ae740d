/*
 * Wraps one block's model and rewrites its quads only while the client is in the Alpha dimension
 * and AlphaTextureMap marks the block. Outside Alpha, or for an unmarked or null block, every call
 * goes straight to the wrapped model. In Alpha, a block flagged for substitution takes its quads
 * from the model stored in AlphaModelStore, if one exists. Otherwise each quad's sprite is swapped
 * for its mapped Alpha sprite and its UVs are recomputed, tints may be stripped, and the result is
 * cached against the vanilla quad list.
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
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

public final class AlphaBakedModelWrapper implements class_1087 {

    // BakedQuad vertex format: 8 ints per vertex
    // Offsets: [0-2]=pos, [3]=color, [4-5]=UV(float bits), [6-7]=lightmap+normal
    private static final int VERTEX_STRIDE = 8;
    /**
     * Vertex n keeps its u at int n*8+4 and its v at n*8+5, so vertex 2 reads indices 20 and 21.
     */
    private static final int UV_OFFSET = 4;

    /**
     * This flag is static and never reset here, so the getQuads diagnostic prints once for all
     * wrapper instances together.
     */
    private static final AtomicBoolean GET_QUADS_LOGGED = new AtomicBoolean(false);
    /**
     * The first remapQuads call that wins this flag logs every sprite decision it makes; later
     * calls log nothing.
     */
    private static final AtomicBoolean REMAP_LOGGED = new AtomicBoolean(false);

    /**
     * Every call outside Alpha, and every property except the quads and method_4711's sprite, is
     * answered by this model.
     */
    private final class_1087 wrapped;
    /**
     * May be null, which makes both flags in method_4707 false, so the wrapper only delegates.
     */
    private final class_2248 block;
    /**
     * This cache is filled only in Alpha and never cleared here. It keys on the vanilla quads that
     * the state, face (null for the unculled quads) and random pick, so each state and random
     * variant keeps its own quads.
     */
    private final ConcurrentHashMap<List<class_777>, List<class_777>> alphaQuadCache = new ConcurrentHashMap<>();

    public AlphaBakedModelWrapper(class_1087 wrapped, class_2248 block) {
        this.wrapped = wrapped;
        this.block = block;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // The flag is read on each call, so a dimension change alters the output at once; lists
        // already cached stay in alphaQuadCache.
        if (!AlphaDimensionTracker.isInAlpha()) {
            return wrapped.method_4707(state, face, random);
        }

        // A block can be remapped, tint-stripped, or both; each flag is tested apart from the
        // other below.
        boolean affected = block != null && AlphaTextureMap.isAffected(block);
        boolean tintStrip = block != null && AlphaTextureMap.needsTintStrip(block);

        if (!affected && !tintStrip) {
            return wrapped.method_4707(state, face, random);
        }

        if (GET_QUADS_LOGGED.compareAndSet(false, true)) {
            System.out.println("[AlphaBelow] [WRAPPER] getQuads called (block=" + block
                    + ", state=" + state + ", face=" + face + ")");
        }

        // Use a substitute model for both geometry and UVs
        if (affected && AlphaTextureMap.needsModelSubstitution(block)) {
            // Returns null when no substitute was stored, and then control falls through to sprite
            // remapping. Substitute quads are not cached, so they are fetched on each call.
            class_1087 sub = AlphaModelStore.get(block);
            if (sub != null) {
                List<class_777> quads = sub.method_4707(state, face, random);
                return tintStrip ? stripTints(quads) : quads;
            }
        }

        // computeIfAbsent runs the mapping at most once for each list of vanilla quads that the
        // state, face and random pick.
        return alphaQuadCache.computeIfAbsent(wrapped.method_4707(state, face, random), original -> {
            // With only tintStrip set, the vanilla list goes straight to stripTints, which can
            // hand back that same list, so the cache may map a list to itself.
            List<class_777> result = affected ? remapQuads(original) : original;
            if (tintStrip) result = stripTints(result);
            return result;
        });
    }

    /**
     * A first pass returns the input untouched when every quad already has -1 in the slot tested
     * here. Otherwise it copies the list, rebuilding each other quad with -1 in that slot and
     * everything else kept. For example, [q0 with 0, q1 with -1] becomes [new q0 with -1, q1
     * itself].
     */
    private static List<class_777> stripTints(List<class_777> quads) {
        boolean anyTinted = false;
        for (class_777 q : quads) {
            if (q.method_3359() != -1) { anyTinted = true; break; }
        }
        if (!anyTinted) return quads;
        List<class_777> result = new ArrayList<>(quads.size());
        for (class_777 q : quads) {
            if (q.method_3359() != -1) {
                result.add(new class_777(q.method_3357(), -1, q.method_3358(),
                        q.method_35788(), q.method_24874()));
            } else {
                result.add(q);
            }
        }
        return result;
    }

    private List<class_777> remapQuads(List<class_777> originals) {
        // An empty list is returned as is, before the atlas is touched.
        if (originals.isEmpty()) return originals;

        class_1059 atlas = class_310.method_1551().method_1554()
                .method_24153(class_1059.field_5275);

        // Only one call over the class's lifetime gets true here; all others skip logging.
        boolean logThis = REMAP_LOGGED.compareAndSet(false, true);

        // Cache sprite lookups within this call
        Map<class_1058, class_1058> spriteCache = new IdentityHashMap<>();

        // The result list has the same size and order as the input, one quad out for each quad in.
        List<class_777> result = new ArrayList<>(originals.size());
        for (class_777 quad : originals) {
            class_1058 oldSprite = quad.method_35788();

            // A sprite shared by several quads is resolved once per call. The lambda yields the
            // old sprite when no mapping exists or the atlas lacks the mapped one, and yields the
            // found sprite otherwise.
            class_1058 newSprite = spriteCache.computeIfAbsent(oldSprite, s -> {
                class_2960 remapped = AlphaTextureMap.getAlphaSprite(
                        s.method_45851().method_45816());
                if (remapped == null) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [REMAP] no mapping for: "
                                + s.method_45851().method_45816());
                    }
                    return s;
                }
                // The remapped identifier is looked up in the same atlas the quads already use.
                class_1058 found = atlas.method_4608(remapped);
                if (isMissing(found)) {
                    if (logThis) {
                        System.out.println("[AlphaBelow] [REMAP] MISSING in atlas: " + remapped);
                    }
                    return s;
                }
                if (logThis) {
                    System.out.println("[AlphaBelow] [REMAP] OK: "
                            + s.method_45851().method_45816() + " -> " + remapped);
                }
                return found;
            });

            // Identity comparison: a fallback returned the very same sprite, so the original quad
            // is reused without copying its data.
            if (newSprite == oldSprite) {
                result.add(quad);
                continue;
            }

            result.add(rebakeQuad(quad, oldSprite, newSprite));
        }
        return result;
    }

    /**
     * Only the identifier's path is compared, so any namespace with the path missingno counts as
     * missing.
     */
    private static boolean isMissing(class_1058 sprite) {
        return sprite.method_45851().method_45816().method_12832().equals("missingno");
    }

    private static class_777 rebakeQuad(class_777 original, class_1058 oldSprite, class_1058 newSprite) {
        // The data is cloned so the original quad's array stays unchanged; only the UV ints in the
        // copy are rewritten.
        int[] data = original.method_3357().clone();

        // Old sprite UV bounds (normalized 0-1 within atlas)
        float oldMinU = oldSprite.method_4594();
        float oldMinV = oldSprite.method_4593();
        float oldRangeU = oldSprite.method_4577() - oldMinU;
        float oldRangeV = oldSprite.method_4575() - oldMinV;

        // A zero-width or zero-height sprite would make the division below produce infinity or
        // NaN, so the quad is returned unchanged.
        if (oldRangeU == 0 || oldRangeV == 0) {
            return original; // degenerate sprite, can't remap
        }

        // New sprite UV bounds
        float newMinU = newSprite.method_4594();
        float newMinV = newSprite.method_4593();
        float newRangeU = newSprite.method_4577() - newMinU;
        float newRangeV = newSprite.method_4575() - newMinV;

        // Exactly four vertices are rewritten, which requires at least 32 ints of data at the
        // 8-int stride.
        for (int v = 0; v < 4; v++) {
            int base = v * VERTEX_STRIDE;
            float u = Float.intBitsToFloat(data[base + UV_OFFSET]);
            float vCoord = Float.intBitsToFloat(data[base + UV_OFFSET + 1]);

            // Map local UV through new sprite: preserves the actual quad's
            // sub-region of the sprite
            float localU = (u - oldMinU) / oldRangeU;
            float localV = (vCoord - oldMinV) / oldRangeV;

            // Example: an old sprite with u from 0.25 to 0.5 and a vertex u of 0.375 gives local
            // 0.5; a new sprite from 0.75 to 0.8125 yields 0.75 + 0.5*0.0625 = 0.78125.
            data[base + UV_OFFSET]     = Float.floatToRawIntBits(newMinU + localU * newRangeU);
            data[base + UV_OFFSET + 1] = Float.floatToRawIntBits(newMinV + localV * newRangeV);
        }

        // The tint slot, the face and the last flag carry over from the original; only the vertex
        // data and the sprite change.
        return new class_777(data, original.method_3359(), original.method_3358(),
                newSprite, original.method_24874());
    }

    // --- Delegate methods ---

    @Override public boolean method_4708() { return AlphaDimensionTracker.isInAlpha() ? false : wrapped.method_4708(); }
    @Override public boolean method_4712() { return wrapped.method_4712(); }
    @Override public boolean method_24304() { return wrapped.method_24304(); }
    @Override public boolean method_4713() { return wrapped.method_4713(); }

    @Override
    public class_1058 method_4711() {
        // This is the same lookup remapQuads does, but without caching or logging; an unmapped or
        // missing sprite falls through to the wrapped model's own sprite.
        if (AlphaDimensionTracker.isInAlpha()) {
            class_1058 original = wrapped.method_4711();
            class_2960 remapped = AlphaTextureMap.getAlphaSprite(original.method_45851().method_45816());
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
