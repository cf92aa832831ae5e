/*
 * Declares only a private constructor, so it adds nothing to SetsBase.
 */
package com.rendalin.miiread;

public final class SetsKt extends SetsBase
{
    private SetsKt()
    {
    }
}
