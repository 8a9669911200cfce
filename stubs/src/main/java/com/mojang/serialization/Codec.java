// Stand-in for DataFixerUpper's Codec: encodes a value to a plain tree of maps and values, and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, tree -> ((Number) tree).intValue());
    Codec<Long> LONG = of(value -> value, tree -> ((Number) tree).longValue());
    Codec<Boolean> BOOL = of(value -> value, tree -> (Boolean) tree);

    /**
     * Returns the tree directly and throws on bad input, whereas DataFixerUpper returns a
     * DataResult.
     */
    Object encode(A value);

    A decode(Object tree);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(this, name, null); }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(this, name, defaultValue);
    }
}
