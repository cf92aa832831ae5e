package com.rendalin.miiread;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
        OssUtils.listObjects(list, endpoint, "bucket", "id", "secret", "apks/", null, true, null);
        assertEquals(1, list.size());
        assertEquals("apks/notes.txt", list.get(0).url);
        assertEquals(11, list.get(0).size);
        byte[] data = OssUtils.downloadToBuffer(endpoint, "bucket", "id", "secret", list.get(0).url, true, null).array();
        assertEquals("backup list", new String(data, UTF_8));
    }

    @Test
    public void missingObjectIsReportedAsAbsent() throws Exception {
        assertFalse(OssUtils.existFile(endpoint, "bucket", "id", "secret", "apks/missing.txt", true, null));
    }
}
