/*
 * Two vertical orders: top to bottom and bottom to top.
 */
package com.rendalin.miiread;

/**
 * Vertical direction, mapped to switch labels by DirectionSwitchMap.
 */
public enum VerticalOrder {

    TOP_DOWN,

    BOTTOM_UP
}
