package com.galvotor.db.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.standin.TilesStandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SyncMapTilesHelperTest {
    private TilesStandIn tiles;
    private Config config;

    @Before
    public void setUp() throws Exception {
        // A fresh tile server for each test, stopped again in tearDown.
        tiles = TilesStandIn.start();
        config = new Config(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        tiles.stop();
    }

    @Test
    public void mapsSyncUnpacksTheConferenceTiles() throws Exception {
        // Folder entries "0/" and "0/0/" carry no bytes; the archive name matches the subdomain
        // "expo".
        tiles.files.put("expo.zip", zip("0/", "", "0/0/", "", "0/0/0.png", "tile", "index.json", "{}"));
        SyncMapTilesHelper helper = helper(3, "expo");

        assertTrue(helper.compressedTilesExist());
        // Before syncing, the target folder is absent.
        assertFalse(helper.targetFolderExists());
        assertTrue(helper.syncTiles());

        // The folder is named by the conference id 3, not by the subdomain.
        File folder = new File(config.getFilesDir(), "tiles/3");
        assertEquals("tile", new String(Files.readAllBytes(new File(folder, "0/0/0.png").toPath()), "UTF-8"));
        assertTrue(new File(folder, "index.json").isFile());
        assertTrue(helper.targetFolderExists());
    }

    @Test
    public void escapingEntriesAreSkippedAndMissingZipsDownloadNothing() throws Exception {
        // "../escaped.png" would resolve to tiles/escaped.png, beside tiles/3 rather than inside
        // it; the assertions below show it is not written while the sibling a.png is.
        tiles.files.put("expo.zip", zip("../escaped.png", "x", "a.png", "a"));
        helper(3, "expo").syncTiles();
        assertTrue(new File(config.getFilesDir(), "tiles/3/a.png").isFile());
        assertFalse(new File(config.getFilesDir(), "tiles/escaped.png").exists());

        SyncMapTilesHelper missing = helper(4, "fair");
        assertFalse(missing.compressedTilesExist());
        try {
            missing.syncTiles();
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("code=404"));
        }
        // tiles/4 exists after the failed download but holds no files, and targetFolderExists
        // still reports false for it.
        assertEquals(0, new File(config.getFilesDir(), "tiles/4").list().length);
        assertFalse(missing.targetFolderExists());
    }

    private SyncMapTilesHelper helper(long conferenceId, String subdomain) {
        // Logging in replaces the Config's conference, so each helper sees the id and subdomain
        // given here.
        config.login(UserDTO.anonymousUser(), new Gson().fromJson(
                "{'id': " + conferenceId + ", 'subdomain': '" + subdomain + "', 'days': []}", ConferenceDto.class));
        return new SyncMapTilesHelper(config);
    }

    /** Entry names and contents, alternating; names ending in "/" are folders. */
    private static byte[] zip(String... entries) throws IOException {
        // Arguments pair up as name then content; an odd count would make entries[i + 1] throw.
        // Content is written as UTF-8 bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
        return bytes.toByteArray();
    }
}
