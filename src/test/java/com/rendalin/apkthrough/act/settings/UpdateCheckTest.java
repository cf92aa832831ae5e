/*
 * Runs the update check from the settings list against a local ObjectStoreServer whose folder
 * holds version.json and the APK. setUp starts the server, points the saved update URL at its port
 * and builds ActSettings. Each test then writes the version file and clicks the first row. Results
 * arrive from a background request, so tests poll with waitUntil, which also drains the main
 * looper. The cases are a newer build that downloads and hands off to the installer, an equal
 * build, a stopped server and no active network.
 */
package com.rendalin.apkthrough.act.settings;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.BuildInfo;
import com.rendalin.apkthrough.R;
import com.rendalin.miiread.UpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Map;
import java.util.function.BooleanSupplier;

import objectstore.ObjectStoreServer;

/** The settings row "检查更新" against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Content of the served APK, compared byte for byte with the downloaded copy.
     */
    private static final byte[] APK = "new build".getBytes(UTF_8);
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ObjectStoreServer server;
    private ActSettings settings;

    @Before
    public void setUp() throws Exception {
        server = new ObjectStoreServer(folder.getRoot(), "bucket", "id", "secret");
        // The port returned by start goes into the saved update URL, so the app reaches this
        // server for the whole test.
        AppMain.getInstance().getSettings().putString(UpdateUtils.UPDATE_URL_KEY, "http://127.0.0.1:" + server.start(0) + "/");
        settings = Robolectric.buildActivity(ActSettings.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void checkWithServerAt(int versionCode) throws Exception {
        // The log is HTML, and the dialog is expected to show its text with the tags rendered
        // away; apk names the file the app should fetch next.
        Files.write(new File(folder.getRoot(), "version.json").toPath(), ("{\"versionCode\":" + versionCode
                + ",\"log\":\"<b>Faster backups</b>\",\"force\":false,\"apk\":\"ApkThrough.apk\"}").getBytes(UTF_8));
        Files.write(new File(folder.getRoot(), "ApkThrough.apk").toPath(), APK);
        ListView rows = settings.findViewById(R.id.listview);
        // performItemClick with a null view still fires the listener for position 0, the
        // update-check row.
        rows.performItemClick(null, 0, 0);
    }

    /**
     * Polls up to 200 times, 50 ms apart, for about ten seconds in all, idling the main looper
     * each round so that results posted from the network thread run. It returns quietly on timeout
     * and leaves the next assertion to fail.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerVersionShowsLogAndUpdateStartsInstaller() throws Exception {
        // Robolectric gives each test its own external storage, but APP_DIR is fixed when
        // UpdateUtils loads and FileProvider keeps the root it first saw: as on a phone, put the
        // storage where APP_DIR lies and let FileProvider read its roots again.
        ShadowEnvironment.setExternalStorageDirectory(new File(UpdateUtils.APP_DIR).getParentFile().toPath());
        // sCache is FileProvider's static cache of path roots; clearing it makes the next lookup
        // read the roots again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        checkWithServerAt(BuildInfo.VERSION_CODE + 1);
        waitUntil(() -> settings.updateDialog != null);
        assertEquals("Faster backups", ((TextView) settings.updateDialog.findViewById(R.id.tag)).getText().toString());
        // The update path ends the process. A SecurityManager that allows every permission but
        // refuses exit turns that into a SecurityException the test can catch, and finally
        // restores the previous manager.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            settings.updateDialog.findViewById(R.id.confirm).performClick();
            fail("update leaves the app");
        } catch (SecurityException leaving) {
            // exitApp reached System.exit
        } finally {
            System.setSecurityManager(previous);
        }
        // The installer intent was started before the exit attempt, so it is still queued.
        Intent installer = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        String apk = "ApkThrough_" + (BuildInfo.VERSION_CODE + 1) + ".apk";
        // The download is saved as ApkThrough_ followed by the version code in APP_DIR and offered
        // through the fileprovider's external root.
        assertEquals("content://com.rendalin.apkthrough.fileprovider/external/ApkThrough/" + apk, installer.getDataString());
        assertArrayEquals(APK, Files.readAllBytes(new File(UpdateUtils.APP_DIR, apk).toPath()));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void equalVersionSaysNewest() throws Exception {
        checkWithServerAt(BuildInfo.VERSION_CODE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本!", ShadowToast.getTextOfLatestToast());
        // No dialog is built when the versions are equal.
        assertNull(settings.updateDialog);
    }

    @Test
    public void serverDownSaysFailed() throws Exception {
        // Stopping the server first makes the request fail to connect.
        server.stop();
        checkWithServerAt(BuildInfo.VERSION_CODE + 1);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("检查更新失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkAsksToRetry() throws Exception {
        // With no active network the check stops before any request, so the toast is there without
        // waiting.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        checkWithServerAt(BuildInfo.VERSION_CODE + 1);
        assertEquals("无网络，请稍后重试!", ShadowToast.getTextOfLatestToast());
    }
}
