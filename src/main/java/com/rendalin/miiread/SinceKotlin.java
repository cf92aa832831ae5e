/*
 * Annotation with one version element; lacking @Retention, runtime reflection cannot see it.
 */
package com.rendalin.miiread;

/**
 * Gives the Kotlin version that first offered the marked declaration.
 */
public @interface SinceKotlin {
    String version();
}
