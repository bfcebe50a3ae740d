package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for DataFixerUpper's Codec (decodes gson JSON only, no encoding); not the real library. */
public interface Codec<A> {
    /** Host side: decodes the value, throwing IllegalArgumentException on bad input. */
    A decode(JsonElement json);

    Codec<Integer> INT = json -> number(json).intValue();
    Codec<Long> LONG = json -> number(json).longValue();
    Codec<Float> FLOAT = json -> number(json).floatValue();
    Codec<Boolean> BOOL = json -> {
        if (json instanceof JsonPrimitive p && p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (json instanceof JsonPrimitive p && p.isNumber()) {
            return p.getAsNumber().byteValue() != 0;
        }
        throw new IllegalArgumentException("Not a boolean: " + json);
    };
    Codec<String> STRING = json -> {
        if (json instanceof JsonPrimitive p && p.isString()) {
            return p.getAsString();
        }
        throw new IllegalArgumentException("Not a string: " + json);
    };

    static Codec<Integer> intRange(int minInclusive, int maxInclusive) {
        return json -> {
            int value = INT.decode(json);
            if (value < minInclusive || value > maxInclusive) {
                throw new IllegalArgumentException(
                        "Value " + value + " outside of range [" + minInclusive + ":" + maxInclusive + "]");
            }
            return value;
        };
    }

    /** Decodes any input to the supplied value. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }

    private static Number number(JsonElement json) {
        if (json instanceof JsonPrimitive p && p.isNumber()) {
            return p.getAsNumber();
        }
        throw new IllegalArgumentException("Not a number: " + json);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(object -> {
            JsonElement value = object.get(name);
            if (value == null || value.isJsonNull()) {
                throw new IllegalArgumentException("No key " + name);
            }
            try {
                return decode(value);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
            }
        });
    }

    // Like DataFixerUpper 6, a present but undecodable value counts as absent.
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return MapCodec.of(object -> {
            try {
                return Optional.of(field.decode(object));
            } catch (IllegalArgumentException e) {
                return Optional.empty();
            }
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue), Optional::ofNullable);
    }

    /**
     * The from function is ignored here, since this stub only decodes; in DataFixerUpper xmap uses
     * it to turn values back when encoding.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> to.apply(decode(json));
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (!(json instanceof JsonArray array)) {
                throw new IllegalArgumentException("Not a list: " + json);
            }
            List<A> values = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i++) {
                try {
                    values.add(decode(array.get(i)));
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("[" + i + "]: " + e.getMessage(), e);
                }
            }
            return Collections.unmodifiableList(values);
        };
    }

    /**
     * Reads the type field with this codec, then decodes the whole object with the codec chosen for that
     * type (a codec that is not a record codec reads the "value" field instead, as in DataFixerUpper).
     */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
            Function<? super A, ? extends Codec<? extends E>> codec) {
        MapCodec<A> typeField = fieldOf(typeKey);
        return json -> {
            if (!(json instanceof JsonObject object)) {
                throw new IllegalArgumentException("Not a map: " + json);
            }
            A typeValue = typeField.decode(object);
            Codec<? extends E> chosen = codec.apply(typeValue);
            if (chosen == null) {
                throw new IllegalArgumentException("No codec for " + typeKey + " " + typeValue);
            }
            if (chosen instanceof MapCodec.MapCodecCodec<? extends E> mapCodec) {
                return mapCodec.codec().decode(object);
            }
            return chosen.fieldOf("value").decode(object);
        };
    }
}
