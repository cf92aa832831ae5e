/*
 * Compile-time build constants. Each string is still a constant expression when concatenated with
 * chars or ints, so VERSION_NAME evaluates to "1.1.0".
 */
package com.rendalin.apkthrough;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.rendalin.apkthrough";
    public static final String BUILD_TYPE = "releas" + 'e';
    public static final String CHANNEL = "xiaom" + 'i';
    public static final int VERSION_CODE = 1003;
    public static final String VERSION_NAME = "1" + '.' + 1 + '.' + 0;
}
