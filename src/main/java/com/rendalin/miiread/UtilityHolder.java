/*
 * Empty final class with a private constructor, so it can't be created or extended.
 */
package com.rendalin.miiread;

final class UtilityHolder {
    private UtilityHolder(){

    }
}
