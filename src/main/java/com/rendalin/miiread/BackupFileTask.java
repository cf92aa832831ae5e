/*
 * Copies one list item, chosen by index, into the backup folder. The APK is written to a .apk.temp
 * file in 1024-byte chunks, kept as .apk only when its length matches the source, and the item is
 * then marked backed up. Every task from one dispatch shares the same counter array and list, and
 * the task that finds the counter at the list size marks the engine's restore status Over.
 * Failures are reported to the engine listener as messages instead of being thrown.
 */
package com.rendalin.miiread;

import com.rendalin.apkthrough.AppMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BackupFileTask implements Runnable {
    final BackupDispatcher owner;
    final int[] counter;
    final int index;

    BackupFileTask(BackupDispatcher owner, int[] counter, int index) {
        this.owner = owner;
        this.counter = counter;
        this.index = index;
    }

    public void run() {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        String tempFileName = null;
        try {
            // Incremented before the null check, so null and failing items still count toward the
            // list size that ends the run.
            counter[0]++;
            // The list is raw, so a non-AppInfo item throws ClassCastException here and lands in
            // the generic catch with tempFileName still null.
            final AppInfo app = (AppInfo) owner.items.get(index);
            if (app == null) {
                // Returning still runs the finally block, so the completion check happens for this
                // item too.
                return;
            }
            String name = app.getAppName();
            // For a name "Notes" the temp path is APK_DIR + "Notes.apk.temp", later renamed to
            // "Notes.apk"; items with equal names share these paths.
            tempFileName = UpdateUtils.APK_DIR + name + ".apk.temp";
            // Opened before any temp file exists, so a missing source fails with nothing to clean
            // up.
            fis = new FileInputStream(app.getAbsolutePath());
            File dest = new File(tempFileName);
            // createNewFile returns false for an existing file, so a leftover temp from an earlier
            // run must be removed first.
            if (dest.exists()) {
                // delete this file first
                if (!dest.delete()) {
                    owner.engine.listener.onError("delete old backed file failed!");
                    return;
                }
            }
            if (!dest.createNewFile()) {
                owner.engine.listener.onError("create temp backup file failed!");
                return;
            }
            fos = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, and the last chunk may be shorter than 1024, so only
            // len bytes are written.
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // 相似性验证
            long lenOrigin = new File(app.getAbsolutePath()).length();
            long lenTmp = dest.length();
            // Equal length is the only check; contents are not compared.
            boolean similar = lenOrigin == lenTmp;
            if (similar) {
                // 重命名文件
                if (!dest.renameTo(new File(UpdateUtils.APK_DIR + name + ".apk"))) {
                    owner.engine.listener.onError("rename temp backup file failed!");
                    return;
                }
                // The app now has its backup in the folder.
                app.setBacked(true);
            } else {
                // 删除备份时错误的临时文件
                if (!dest.delete()) {
                    owner.engine.listener.onError("delete temp backup file failed!");
                    return;
                }
            }
            // Reached whether the copy was kept or discarded; counter[0] is read now, so it can
            // include increments by other tasks.
            owner.engine.listener.onScanItem(counter[0], app.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            owner.engine.listener.onError("open backup file failed: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            owner.engine.listener.onError("copy backup file failed: " + e.getMessage());
            // Removes the partial temp file left by a failed copy.
            new File(tempFileName).delete();
        } catch (Exception e) {
            // An item that fails before its name is known has no temp file.
            if (tempFileName == null) {
                return;
            }
            File f = new File(tempFileName);
            if (f.exists()) {
                if (!f.delete()) {
                    owner.engine.listener.onError("delete temp backup file failed at Exception!!");
                }
            }
        } finally {
            // Streams are closed here on every path, early returns included.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Completion runs once, on every path, failed items included: the task that sees the
            // counter equal to the list size while restore is not Over saves lastTime, sets Over
            // and calls onBackupComplete.
            if (owner.engine.restoreStatus != BackupEngine.EngineState.Over
                    && counter[0] == owner.items.size()) {
                long currentTime = System.currentTimeMillis();
                AppMain.getInstance().getSettings()
                        .putLong("lastTime", currentTime);
                owner.engine.restoreStatus = BackupEngine.EngineState.Over;
                owner.engine.listener.onBackupComplete();
            }
        }
    }
}
