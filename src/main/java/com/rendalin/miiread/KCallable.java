package com.rendalin.miiread;

/**
 * Something a reference can be reflected as: a function or a property.
 */
public interface KCallable {
}
