package com.rendalin.miiread;

/**
 * A property without receiver; its Getter is KProperty.Getter.
 */
public interface Property0 extends KProperty {
}
