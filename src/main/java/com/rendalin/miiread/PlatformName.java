/*
 * Annotation with one name element; lacking @Retention, runtime reflection cannot see it.
 */
package com.rendalin.miiread;

/**
 * Gives the name that the marked method has on the platform.
 */
public @interface PlatformName {
    String name();
}
