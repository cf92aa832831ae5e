/*
 * Compares two files by their names alone and ignores their folders. The owner scanner is only
 * stored.
 */
package com.rendalin.apkthrough.act;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the backup folder's files by file name, so the backed-up page keeps a stable order.
 */
class ApkFileComparator implements Comparator<File> {
    final ApkScanner owner;

    ApkFileComparator(ApkScanner owner) {
        this.owner = owner;
    }

    @Override
    public int compare(File file1, File file2) {
        // String.compareTo is case-sensitive and compares by character code, so "Zoo.apk" sorts
        // before "app.apk".
        return file1.getName().compareTo(file2.getName());
    }
}
