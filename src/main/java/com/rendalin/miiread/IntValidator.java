/*
 * Static-only validator: validate passes an int to IntChecks.check and returns it unchanged.
 */
package com.rendalin.miiread;

public final class IntValidator
    extends BaseValidator
{

    private IntValidator()
    {
    }

    @Validated
    public static int validate(int value)
    {
        IntChecks.check(value);
        return value;
    }
}
