/*
 * Serves only as a type; the private constructor is what prevents instances.
 */
package com.rendalin.miiread;

/**
 * The type argument of a coroutine that hands back no value; never instantiated.
 */
public final class NoResult {
    private NoResult() {
    }
}
