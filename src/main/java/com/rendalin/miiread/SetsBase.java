package com.rendalin.miiread;

/**
 * Base of {@link SetsKt}; it adds no members.
 */
class SetsBase {
}
