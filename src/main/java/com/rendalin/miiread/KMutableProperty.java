package com.rendalin.miiread;

/**
 * A property that can be written as well as read.
 */
public interface KMutableProperty extends KCallable {
}
