/*
 * Filename filter for directory listings that keeps only names ending in lowercase ".apk", so
 * "A.APK" is rejected.
 */
package com.rendalin.miiread;

import java.io.File;
import java.io.FilenameFilter;

/**
 * APK文件过滤器
 */

final class ApkFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".apk");
    }
}
