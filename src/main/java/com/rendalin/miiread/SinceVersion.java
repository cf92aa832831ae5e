/*
 * Annotation with one version element; lacking @Retention, runtime reflection cannot see it.
 */
package com.rendalin.miiread;

/**
 * Gives the library version that first offered the marked member.
 */
public @interface SinceVersion {
    String version();
}
