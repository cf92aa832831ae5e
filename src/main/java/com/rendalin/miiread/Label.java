/*
 * Annotation holding one required string; with no @Retention it has class-file retention.
 */
package com.rendalin.miiread;

public @interface Label {
    String value();
}
