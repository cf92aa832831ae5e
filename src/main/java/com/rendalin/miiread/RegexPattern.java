/*
 * Annotation with one value element; lacking @Retention, runtime reflection cannot see it.
 */
package com.rendalin.miiread;

/**
 * Gives the regular expression that the marked value must match.
 */
public @interface RegexPattern {
    String value();
}
