package com.rendalin.miiread;

import java.util.Comparator;

final class ApkSizeComparator implements Comparator<AppInfo>
{
    ApkSizeComparator()
    {
    }

    public int compare(AppInfo obj1, AppInfo obj2)
    {
        Long size1 = Long.valueOf(obj1.getApkSizeLong());
        Long size2 = Long.valueOf(obj2.getApkSizeLong());
        // The arguments are reversed, so the largest APK sorts first.
        return size2.compareTo(size1);
    }
}
