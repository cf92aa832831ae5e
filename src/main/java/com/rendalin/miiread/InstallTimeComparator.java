package com.rendalin.miiread;

import java.util.Comparator;

final class InstallTimeComparator implements Comparator<AppInfo>
{
    InstallTimeComparator()
    {
    }

    public int compare(AppInfo obj1, AppInfo obj2)
    {
        Long time1 = obj1.getInstallTime();
        Long time2 = obj2.getInstallTime();
        // The arguments are reversed, so the most recent install time sorts first.
        return time2.compareTo(time1);
    }
}
