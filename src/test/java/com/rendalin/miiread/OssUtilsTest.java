/*
 * Calls OssUtils' static helpers against an ObjectStoreServer started for each test on a temporary
 * folder, with a bucket name and a key pair. Each call takes an endpoint, bucket, access id,
 * secret, object key, signing flag and optional callback. A round trip goes upload, then list by
 * prefix, then download into a buffer. The last test has no server and points the client at local
 * ports that refuse or never answer, checking that each ends in an exception rather than a hang.
 */
package com.rendalin.miiread;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.NetworkErrorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import objectstore.ObjectStoreServer;

/** OssUtils' signed calls against the stand-in object store. */
@RunWith(RobolectricTestRunner.class)
public class OssUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ObjectStoreServer server;
    private String endpoint;

    @Before
    public void setUp() throws Exception {
        // These credentials must match those passed to every signed call below.
        server = new ObjectStoreServer(folder.newFolder("store"), "bucket", "id", "secret");
        endpoint = "http://127.0.0.1:" + server.start(0) + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadListDownloadRoundTrip() throws Exception {
        File file = folder.newFile("notes.txt");
        Files.write(file.toPath(), "backup list".getBytes(UTF_8));
        OssUtils.upload(endpoint, "bucket", "id", "secret", "apks/notes.txt", true, file.getPath(), null, "text/plain");
        List<OssUtils.FileInfo> list = new ArrayList<>();
        // Lists keys under apks/ into the supplied list; url holds the object key, not a full
        // address.
        OssUtils.listObjects(list, endpoint, "bucket", "id", "secret", "apks/", null, true, null);
        assertEquals(1, list.size());
        assertEquals("apks/notes.txt", list.get(0).url);
        // 11 is the byte length of "backup list" in UTF-8.
        assertEquals(11, list.get(0).size);
        byte[] data = OssUtils.downloadToBuffer(endpoint, "bucket", "id", "secret", list.get(0).url, true, null).array();
        assertEquals("backup list", new String(data, UTF_8));

        // An unsigned copy takes a full URL for the target and still names its source.
        OssUtils.copy(null, "bucket", null, null, "apks/notes.txt", endpoint + "apks/notes-2.txt", false, null);
        // With signing off and no endpoint, the key argument is the full URL.
        byte[] copy = OssUtils.downloadToBuffer(null, null, null, null, endpoint + "apks/notes-2.txt", false, null).array();
        assertEquals("backup list", new String(copy, UTF_8));

        // A prefix holding '&' lists only its own keys.
        OssUtils.upload(endpoint, "bucket", "id", "secret", "apks&old/plan.txt", true, file.getPath(), null, "text/plain");
        List<OssUtils.FileInfo> old = new ArrayList<>();
        OssUtils.listObjects(old, endpoint, "bucket", "id", "secret", "apks&old/", null, true, null);
        // Only plan.txt comes back, so the & stays inside the prefix value instead of starting a
        // new query parameter.
        assertEquals(1, old.size());
        assertEquals("apks&old/plan.txt", old.get(0).url);
    }

    @Test
    public void missingObjectIsReportedAsAbsent() throws Exception {
        // A missing object yields false rather than an exception.
        assertFalse(OssUtils.existFile(endpoint, "bucket", "id", "secret", "apks/missing.txt", true, null));
    }

    @Test(timeout = 30000)
    public void closedOrSilentHostEndsInAFailure() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        boolean[] told = {false};
        // A dynamic proxy implements OssCallback without naming its methods. It records only an
        // onInfo call whose first argument is false and returns null for every call.
        OssUtils.OssCallback callback = (OssUtils.OssCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OssUtils.OssCallback.class}, (proxy, method, args) -> {
                    told[0] |= method.getName().equals("onInfo") && !(Boolean) args[0];
                    return null;
                });
        try {
            OssUtils.getFileInfo("http://127.0.0.1:" + closedPort + "/", "bucket", "id", "secret", "apks/notes.txt", true, callback);
            fail();
        } catch (NetworkErrorException expected) {
            // The failure is reported both to the callback and by throwing.
            assertTrue(told[0]);
        }
        // Accepts the connection and never answers: the read times out well before the test does.
        long start = System.nanoTime();
        // The socket is never accepted, but the kernel's backlog completes the connection, so the
        // client waits on a read that gets no data.
        try (ServerSocket silent = new ServerSocket(0)) {
            OssUtils.existFile("http://127.0.0.1:" + silent.getLocalPort() + "/", "bucket", "id", "secret", "apks/notes.txt", true, null);
            fail();
        } catch (IOException expected) {
            // The read must time out in under 20 seconds, inside the test's 30-second limit.
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(20));
        }
    }
}
