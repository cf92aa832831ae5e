package com.rendalin.miiread;

// Maps VerticalOrder constants to the case labels used by switch statements.
public final class DirectionSwitchMap {
    /**
     * The array is sized by VerticalOrder.values(); any constant not set below stays 0.
     */
    public static final int[] VERTICAL_ORDER = new int[VerticalOrder.values().length];

    static {
        VERTICAL_ORDER[VerticalOrder.TOP_DOWN.ordinal()] = 1;
        VERTICAL_ORDER[VerticalOrder.BOTTOM_UP.ordinal()] = 2;
    }
}
