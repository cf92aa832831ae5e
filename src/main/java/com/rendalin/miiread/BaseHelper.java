/*
 * HelperBase subclass that can't be created or extended: the constructor is private and the class
 * is final.
 */
package com.rendalin.miiread;

public final class BaseHelper extends HelperBase {
    private BaseHelper(){

    }

}
