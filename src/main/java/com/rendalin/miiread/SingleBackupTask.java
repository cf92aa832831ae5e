/*
 * Backs up one app's APK using the temp-file-then-rename scheme, but reports byte progress to a
 * per-call ProgressListener. Errors still go to the engine listener. It does not mark the app as
 * backed up, use a shared counter, or change engine status.
 */
package com.rendalin.miiread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SingleBackupTask implements Runnable {
    final BackupEngine engine;
    final AppInfo app;
    final BackupEngine.ProgressListener listener;

    SingleBackupTask(BackupEngine engine, AppInfo app, BackupEngine.ProgressListener listener) {
        this.engine = engine;
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void run() {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        String tempFileName = null;
        try {
            // A null app returns before any callback, so the progress listener hears nothing.
            if (app == null) {
                return;
            }
            String name = app.getAppName();
            tempFileName = UpdateUtils.APK_DIR + name + ".apk.temp";
            final File file = new File(app.getAbsolutePath());
            // Opened before onTotal, so a missing source throws FileNotFoundException before any
            // progress callback.
            fis = new FileInputStream(file);
            // The total is the source size in bytes, the value onProgress reaches when the file
            // does not change during the copy.
            listener.onTotal(file.length());
            File dest = new File(tempFileName);
            if (dest.exists()) {
                // delete this file first
                if (!dest.delete()) {
                    engine.listener.onError("delete old backed file failed!");
                    return;
                }
            }
            if (!dest.createNewFile()) {
                engine.listener.onError("create temp backup file failed!");
                return;
            }
            fos = new FileOutputStream(dest);
            long written = 0;
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
                // written is cumulative: reads of 1024, 1024 and 452 bytes report 1024, 2048 and
                // 2500.
                written = written + len;
                listener.onProgress(written);
            }
            fos.flush();
            // 相似性验证
            long lenOrigin = file.length();
            long lenTmp = dest.length();
            boolean similar = lenOrigin == lenTmp;
            if (similar) {
                // 重命名文件
                if (!dest.renameTo(new File(UpdateUtils.APK_DIR + name + ".apk"))) {
                    engine.listener.onError("rename temp backup file failed!");
                    return;
                }
            } else {
                // 删除备份时错误的临时文件
                if (!dest.delete()) {
                    engine.listener.onError("delete temp backup file failed!");
                    return;
                }
            }
            // Called last, only after the temp file was renamed or a mismatched one deleted; early
            // returns and exceptions skip it.
            listener.onStart();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            engine.listener.onError("open backup file failed: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            engine.listener.onError("copy backup file failed: " + e.getMessage());
            // Removes the partial temp file left by a failed copy.
            new File(tempFileName).delete();
        } catch (Exception e) {
            File f = new File(tempFileName);
            if (f.exists()) {
                if (!f.delete()) {
                    engine.listener.onError("delete temp backup file failed at Exception!!");
                }
            }
        } finally {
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
        }
    }
}
