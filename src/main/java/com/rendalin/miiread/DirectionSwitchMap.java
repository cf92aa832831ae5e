package com.rendalin.miiread;

// Maps VerticalOrder constants to the case labels used by switch statements.
public final class DirectionSwitchMap {
    /**
     * The array is sized by VerticalOrder.values(); any constant not set below stays 0.
     */
    public static final int[] $SwitchMap$com$moses$miiread$di = new int[VerticalOrder.values().length];

    static {
        $SwitchMap$com$moses$miiread$di[VerticalOrder.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$com$moses$miiread$di[VerticalOrder.BOTTOM_UP.ordinal()] = 2;
    }
}
