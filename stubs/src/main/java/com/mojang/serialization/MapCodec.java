// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract void encode(A value, Map<String, Object> out);

    public abstract A decode(Map<String, Object> in);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        return Codec.of(value -> {
            Map<String, Object> out = new LinkedHashMap<>();
            encode(value, out);
            return out;
        }, tree -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> in = (Map<String, Object>) tree;
            return decode(in);
        });
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public void encode(A ignored, Map<String, Object> out) { }

            @Override
            public A decode(Map<String, Object> in) { return value.get(); }
        };
    }

    // A field that is required when defaultValue is null, and optional with that default otherwise.
    static <A> MapCodec<A> field(Codec<A> codec, String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> out) {
                if (defaultValue == null || !defaultValue.equals(value)) out.put(name, codec.encode(value));
            }

            @Override
            public A decode(Map<String, Object> in) {
                if (!in.containsKey(name)) {
                    // Throws here, whereas DataFixerUpper reports a missing key as an error
                    // DataResult.
                    if (defaultValue == null) throw new NoSuchElementException("No key " + name + " in " + in);
                    return defaultValue;
                }
                return codec.decode(in.get(name));
            }
        };
    }
}
