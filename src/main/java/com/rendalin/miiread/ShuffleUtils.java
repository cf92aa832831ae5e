/*
 * Shuffles the given list in place with Collections.shuffle and its default source of randomness.
 */
package com.rendalin.miiread;

import java.util.Collections;
import java.util.List;

/**
 * In-place shuffle behind {@link CollectionsKt}.
 */
final class ShuffleUtils {
    private ShuffleUtils() {
    }

    static <T> void shuffle(List<T> list) {
        Collections.shuffle(list);
    }
}
