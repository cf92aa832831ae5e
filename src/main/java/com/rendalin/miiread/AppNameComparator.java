/*
 * Sorts AppInfo entries by app name with String.compareTo, which is case-sensitive, so uppercase
 * letters sort before lowercase.
 */
package com.rendalin.miiread;

import java.util.Comparator;

final class AppNameComparator implements Comparator<AppInfo>
{
    AppNameComparator()
    {
    }

    public int compare(AppInfo a, AppInfo b)
    {
        return a.getAppName().compareTo(b.getAppName());
    }
}
