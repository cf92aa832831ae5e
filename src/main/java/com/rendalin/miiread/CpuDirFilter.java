/*
 * Matches whole names only: cpu0 and cpu12 pass, while cpufreq, cpuidle and a bare cpu do not.
 */
package com.rendalin.miiread;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-processor folders of /sys/devices/system/cpu/ ("cpu" followed by digits only).
 */
final class CpuDirFilter implements FileFilter {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU_DIR.matcher(file.getName()).matches();
    }
}
