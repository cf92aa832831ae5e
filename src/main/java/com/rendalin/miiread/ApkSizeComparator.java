/*
 * Sorts AppInfo entries by APK size, largest first, by comparing b against a.
 */
package com.rendalin.miiread;

import java.util.Comparator;

final class ApkSizeComparator implements Comparator<AppInfo>
{
    ApkSizeComparator()
    {
    }

    public int compare(AppInfo a, AppInfo b)
    {
        return Long.compare(b.getApkSizeLong(), a.getApkSizeLong());
    }
}
