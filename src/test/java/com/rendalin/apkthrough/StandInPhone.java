/*
 * Builds and installs throwaway apps for Robolectric tests. makeApk() writes a minimal manifest
 * into a fresh temp folder and runs the aapt tool on the host to package it into dir. install()
 * parses that archive with the package manager, registers it through the shadow package manager,
 * and adds launcher entries. An archive from makeApk() can be passed straight to install().
 */
package com.rendalin.apkthrough;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

/** Test helper: small real APKs made with aapt, installed as apps on Robolectric's phone. */
public final class StandInPhone {
    /**
     * Only static helpers, so no instances are made.
     */
    private StandInPhone() {
    }

    /** Writes an APK with the given package, version code and label into dir, named fileName. */
    public static File makeApk(File dir, String fileName, String pkg, int versionCode, String label)
            throws IOException, InterruptedException {
        File work = Files.createTempDirectory("apk").toFile();
        File manifest = new File(work, "AndroidManifest.xml");
        try (FileWriter w = new FileWriter(manifest)) {
            // The application element holds only a label, so the archive has no code and declares
            // no activities.
            w.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + pkg + "\" android:versionCode=\"" + versionCode + "\"><application android:label=\""
                    + label + "\"/></manifest>");
        }
        dir.mkdirs();
        File apk = new File(dir, fileName);
        // Links against the framework resources at a fixed host path; -f overwrites an archive of
        // the same name.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .redirectErrorStream(true).start();
        // The merged output is read to the end before waiting, so the process cannot stall on a
        // full pipe, and its text becomes the IOException message on a nonzero exit.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("aapt failed: " + out);
        }
        return apk;
    }

    /** Installs the APK file as an app with a launcher entry; system apps get FLAG_SYSTEM. */
    public static PackageInfo install(PackageManager pm, File apk, boolean system) {
        PackageInfo info = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        ApplicationInfo app = info.applicationInfo;
        // Both source paths point at the real file, so code that reads an installed app's archive
        // finds it.
        app.sourceDir = apk.getAbsolutePath();
        app.publicSourceDir = apk.getAbsolutePath();
        // Flags are replaced as a whole: either only FLAG_SYSTEM or none.
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(pm).installPackage(info);
        // One entry answers a query for all launchable apps, and a second one keyed by package
        // lets getLaunchIntentForPackage find this app; pkg plus ".Main" only names the component.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = info.packageName;
        resolve.activityInfo.name = info.packageName + ".Main";
        resolve.activityInfo.applicationInfo = app;
        shadowOf(pm).addResolveInfoForIntent(launcher, resolve);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(info.packageName);
        shadowOf(pm).addResolveInfoForIntent(launch, resolve);
        return info;
    }
}
