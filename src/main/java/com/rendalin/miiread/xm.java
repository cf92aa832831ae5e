package com.rendalin.miiread;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Static facade. Every method forwards its arguments unchanged to the same-named method of
 * SequenceOps, SequenceIterators or SequenceFactory and returns that result.
 */
public final class xm extends SequenceOps {
    @SinceVersion(
            version = "1.3"
    )
    @NonNull2
    public static <T> Iterator<T> a(@BuilderInferred @NonNull2 SequenceBuilderBlock<? super YieldScope<? super T>, ? super Resumption<? super NoResult>, ? extends Object> block) {
        return SequenceIterators.a(block);
    }

    @NonNull2
    public static <T, R> um<R> u(@NonNull2 um<? extends T> $receiver, @NonNull2 Transform<? super T, ? extends R> transform) {
        return SequenceOps.u($receiver, transform);
    }

    @NonNull2
    public static <T> Iterable<T> g(@NonNull2 um<? extends T> $receiver) {
        return SequenceOps.g($receiver);
    }

    @NonNull2
    public static <T> um<T> a(@NonNull2 Source<? extends T> seedFunction, @NonNull2 Transform<? super T, ? extends T> transform) {
        return SequenceFactory.a(seedFunction, transform);
    }

    @NonNull2
    public static <T> um<T> b() {
        return SequenceFactory.b();
    }

    @NonNull2
    public static <T> um<T> a(@NonNull2 um<? extends T> $receiver) {
        return SequenceFactory.a($receiver);
    }

    /**
     * This untyped overload declares IOException, so its callers must handle it.
     */
    public static String a(um $receiver, CharSequence firstText, CharSequence secondText, CharSequence thirdText, int count,
            CharSequence fourthText, Transform transform, int flags, Object extra) throws IOException {
        return SequenceOps.a($receiver, firstText, secondText, thirdText, count, fourthText, transform, flags, extra);
    }

    @NonNull2
    public static <T> List<T> K(@NonNull2 um<? extends T> $receiver) {
        return SequenceOps.K($receiver);
    }

    @NonNull2
    public static <T> HashSet<T> J(@NonNull2 um<? extends T> $receiver) {
        return SequenceOps.J($receiver);
    }

    /**
     * Private so the class holds only statics and is never instantiated.
     */
    private xm() {
        super();
    }
}
