/*
 * Sorts AppInfo entries by install time, newest first, by comparing b against a.
 */
package com.rendalin.miiread;

import java.util.Comparator;

final class InstallTimeComparator implements Comparator<AppInfo>
{
    InstallTimeComparator()
    {
    }

    public int compare(AppInfo a, AppInfo b)
    {
        return Long.compare(b.getInstallTime(), a.getInstallTime());
    }
}
