/*
 * No-op overloads: the void ones do nothing, the int ones return 0 and the object ones return
 * null, whatever arguments are passed.
 */
package com.rendalin.miiread;

@SinceKotlin(
        version = "1.2"
)
public class StubMarkers
{
    public static void stubVoid(int value)
    {
    }

    public static int stubInt(int value)
    {
        return 0;
    }

    public static void stubVoid(Object target)
    {
    }

    public static int stubInt(Object target)
    {
        return 0;
    }

    public static int stubInt(int value, Object arg1, Object arg2)
    {
        return 0;
    }

    /**
     * A long argument selects this overload over the Object version at compile time, since
     * primitive matches are tried before boxing.
     */
    public static int stubInt(int value, long arg1, Object arg2)
    {
        return 0;
    }

    public static int stubInt(int value, long arg1, long arg2, Object arg3)
    {
        return 0;
    }

    public static int stubInt(int value, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        return 0;
    }

    /**
     * T is inferred at the call site; assigning the null result to a primitive through unboxing
     * throws NullPointerException.
     */
    public static <T> T stubObject(int value)
    {
        return null;
    }

    public static <T> T stubObject(Object target)
    {
        return null;
    }

    public static <T> T stubObject(int value, Object arg1, Object arg2)
    {
        return null;
    }

    public static <T> T stubObject(int value, long arg1, Object arg2)
    {
        return null;
    }

    public static <T> T stubObject(int value, long arg1, long arg2, Object arg3)
    {
        return null;
    }

    public static <T> T stubObject(int value, Object arg1, Object arg2, Object arg3, Object arg4)
    {
        return null;
    }
}
