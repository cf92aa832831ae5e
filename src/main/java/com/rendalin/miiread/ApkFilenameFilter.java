/*
 * Keeps a listed file only when its name ends with ".apk". The test is case-sensitive, so "A.APK"
 * fails.
 */
package com.rendalin.miiread;

import java.io.File;
import java.io.FilenameFilter;

/**
 * APK 文件过滤
 */

final class ApkFilenameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".apk");
    }
}
