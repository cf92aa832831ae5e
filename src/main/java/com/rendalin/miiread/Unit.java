/*
 * With only a private constructor, null is the only value this type can hold.
 */
package com.rendalin.miiread;

/**
 * The type argument of a coroutine that hands back no value; never instantiated.
 */
public final class Unit {
    private Unit() {
    }
}
