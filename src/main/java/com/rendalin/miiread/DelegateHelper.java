/*
 * Uninstantiable facade whose resolve passes an int straight to IntDelegate.resolve.
 */
package com.rendalin.miiread;

public final class DelegateHelper extends DelegateHelperBase {
    private DelegateHelper(){

    }

    @InternalApi
    public static int resolve(int value){
        return IntDelegate.resolve(value);
    }
}
