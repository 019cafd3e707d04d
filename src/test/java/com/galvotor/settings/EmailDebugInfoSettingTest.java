package com.galvotor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvotor.TestSupport;
import com.galvotor.activities.BaseActivity;
import com.galvotor.config.AppInfo;
import com.galvotor.config.Config;
import com.galvotor.redmine.Redmine;
import com.galvotor.standin.BackendStandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class EmailDebugInfoSettingTest {
    private BackendStandIn backend;
    private HttpServer redmine;
    /**
     * The HttpServer handler writes from the server's own thread while the test thread reads, so
     * the map is concurrent. Keys are request paths plus the literal "key" for the API key header.
     */
    private final Map<String, byte[]> received = new ConcurrentHashMap<>();
    /**
     * Status answered for /uploads.json only; issue requests always get 201.
     */
    private int uploadStatus = 201;
    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        // The host value becomes the Website line of the issue description.
        backend = TestSupport.startBackend("{'conferences': [{'id': 3, 'subdomain': 'expo', 'host': 'expo.example.org',"
                + " 'app_id': 'com.galvotor.ieee'}]}");
        // Redmine's REST API as far as the app uses it: uploads.json answers a token, issues.json files an issue.
        redmine = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        redmine.createContext("/", exchange -> {
            received.put(exchange.getRequestURI().getPath(), readAll(exchange.getRequestBody()));
            received.put("key", exchange.getRequestHeaders().getFirst("X-Redmine-API-Key").getBytes(StandardCharsets.UTF_8));
            boolean upload = exchange.getRequestURI().getPath().equals("/uploads.json");
            byte[] answer = (upload ? "{\"upload\": {\"token\": \"7.abc\"}}" : "{\"issue\": {\"id\": 1}}").getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the answer, so the body is sent with a fixed length
            // rather than chunked.
            exchange.sendResponseHeaders(upload ? uploadStatus : 201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        redmine.start();
        // The key given here must come back in the X-Redmine-API-Key header of each request.
        Redmine.getInstance().init("http://127.0.0.1:" + redmine.getAddress().getPort(), "secret");

        Config config = TestSupport.signIn(TestSupport.ann(), "com.galvotor.ieee");
        // A tag row whose name must appear in the uploaded database bytes.
        config.getDbHelper().getWritableDatabase().execSQL("INSERT INTO tags (_id, name) VALUES (1, 'Robotics')");
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        redmine.stop(0);
        backend.stop();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8 KB at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void launch() throws Exception {
        EmailDebugInfoSetting setting = new EmailDebugInfoSetting();
        setting.setActivity(activity);
        setting.setConfig(activity.getConfig());
        setting.launch();
        // Runs the pending dialog transaction now, so the tag lookup below can find the dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_DB_COPY_DIALOG"));
        // The upload finishes asynchronously. The toast marks its end, after which the dialog must
        // be gone.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TAG_DB_COPY_DIALOG"));
    }

    @Test
    public void uploadsTheDatabaseAndFilesABug() throws Exception {
        launch();

        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        assertEquals("secret", new String(received.get("key"), StandardCharsets.UTF_8));
        // The upload body is gzip. Unpacked, it must start with SQLite's 15-byte header and
        // contain the seeded tag.
        byte[] db = readAll(new GZIPInputStream(new ByteArrayInputStream(received.get("/uploads.json"))));
        assertTrue(new String(db, 0, 15, StandardCharsets.US_ASCII).equals("SQLite format 3"));
        // ISO-8859-1 maps each byte to one char, so binary content decodes without loss for the
        // substring search.
        assertTrue(new String(db, StandardCharsets.ISO_8859_1).contains("Robotics"));

        JsonObject issue = new JsonParser().parse(new String(received.get("/issues.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("issue");
        // The subject embeds the conference subdomain, expo.
        assertEquals("Android - expo - Debug Info", issue.get("subject").getAsString());
        AppInfo appInfo = new AppInfo(activity);
        assertEquals("<pre>Version: " + appInfo.getVersionName() + "/" + appInfo.getVersionCode() + "\n"
                + "API Version: 10\nWebsite: https://expo.example.org\nUser: ann@example.org</pre>",
                issue.get("description").getAsString());
        JsonObject upload = issue.getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("7.abc", upload.get("token").getAsString());
        // File name and content type of the attached upload for conference 3.
        assertEquals("content_3_5.db.gz", upload.get("filename").getAsString());
        assertEquals("application/gzip", upload.get("content_type").getAsString());
    }

    @Test
    public void aFailedUploadFilesNothing() throws Exception {
        // A 422 answer to the upload must yield the Failed toast and stop before issues.json is
        // called.
        uploadStatus = 422;
        launch();

        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(received.containsKey("/uploads.json"));
        assertNull(received.get("/issues.json"));
    }
}
