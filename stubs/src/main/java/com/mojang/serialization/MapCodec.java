package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's MapCodec (decodes the fields of a gson JsonObject); not the real library. */
public abstract class MapCodec<A> {
    /** Host side: decodes from the fields of the object, throwing IllegalArgumentException on bad input. */
    public abstract A decode(JsonObject object);

    public static <A> MapCodec<A> of(Function<JsonObject, ? extends A> decoder) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject object) {
                return decoder.apply(object);
            }
        };
    }

    // As in DataFixerUpper, a missing or undecodable value gives the default.
    public MapCodec<A> orElse(A value) {
        return of(object -> {
            try {
                return decode(object);
            } catch (IllegalArgumentException e) {
                return value;
            }
        });
    }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(object -> to.apply(decode(object)));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return new MapCodecCodec<>(this);
    }

    public static final class MapCodecCodec<A> implements Codec<A> {
        private final MapCodec<A> codec;

        public MapCodecCodec(MapCodec<A> codec) {
            this.codec = codec;
        }

        public MapCodec<A> codec() {
            return codec;
        }

        @Override
        public A decode(JsonElement json) {
            if (!(json instanceof JsonObject object)) {
                throw new IllegalArgumentException("Not a map: " + json);
            }
            return codec.decode(object);
        }
    }
}
