/*
 * Downloads a conference's map tiles as one zip archive named after the session subdomain and
 * unpacks it into tiles/<conferenceId> under the app's files directory. compressedTilesExist uses
 * a HEAD request to check whether the archive is reachable, and targetFolderExists checks whether
 * tiles were already unpacked. syncTiles fetches and extracts the archive through the shared
 * OkHttp client. The archive URL is fixed at construction, while the target folder is read from
 * the session on each call.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.Galvotor;
import com.galvotor.db.AppConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SyncMapTilesHelper {
    private static final String TAG = SyncMapTilesHelper.class.getSimpleName();
    private static final String TILES_DIRECTORY = "tiles";
    public static final String BASE_SOURCE_TILES_URL = "http://tiles.eventapp.example/";
    public static final String GALVOTOR_TILES_URL_DEPRECATED =  "http://tiles.eventapp.example/";
    public static final String GALVOTOR_TILES_URL =  "https://tiles.eventapp.example/";
    public static final String MAPBUZZ_TILES_URL_DEPRECATED =  "http://tiles.mapsvc.example/";
    public static final String MAPBUZZ_TILES_URL =  "https://tiles.mapsvc.example/";
    private AppConfig mConfig;
    private String mUrl;

    public SyncMapTilesHelper(AppConfig config) {
        mConfig = config;
        // For subdomain "expo" this is GALVOTOR_TILES_URL + "expo.zip".
        mUrl = GALVOTOR_TILES_URL + mConfig.getSession().getSubdomain() + ".zip";
    }

    public boolean compressedTilesExist() {
        return ping(mUrl, 15000);
    }

    public static boolean ping(String url, int timeout) {
        url = url.replaceFirst("https", "http");

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            // Any 2xx or 3xx status counts as present, for example 200 or 304. A 404 or a
            // connection error gives false.
            return (200 <= responseCode && responseCode <= 399);
        } catch (IOException exception) {
            return false;
        }
    }

    public boolean targetFolderExists() {
        File targetFolder = new File(mConfig.getFilesDir(), TILES_DIRECTORY + "/" + mConfig.getSession().getConferenceId());
        // An empty folder counts as missing, so a folder created earlier but never filled still
        // leads to a download.
        return targetFolder.exists() && targetFolder.list().length > 0;
    }

    public boolean syncTiles() throws Exception {
        OkHttpClient client = Galvotor.OK_CLIENT;

        Request request = new Request.Builder()
                .url(mUrl)
                .build();

        File targetFolder = new File(mConfig.getFilesDir(), TILES_DIRECTORY + "/" + mConfig.getSession().getConferenceId());
        // The folder is created before the request, so it can exist empty after a failed download.
        targetFolder.mkdirs();

        Response response = client.newCall(request).execute();
        // A failed status closes the body before throwing so the connection is released.
        if (!response.isSuccessful()) {
            if (response != null && response.body() != null) {
                response.body().close();
            }
            throw new IOException("Unexpected code " + response);
        }

        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = response.body().byteStream();
            zis = new ZipInputStream(new BufferedInputStream(is));
            // The trailing separator stops a sibling such as tiles/12x from passing the prefix
            // test for tiles/12.
            String targetPath = targetFolder.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // Each entry is read fully into memory before its path is checked. Reading it to
                // the end also lets getNextEntry move on to the next entry.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = zis.read(buf)) != -1) {
                    byteArrayOutputStream.write(buf, 0, bytesRead);
                }

                String entryName = entry.getName();
                File file = new File(targetFolder, entryName);

                // Skip entries whose path would leave the target folder.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    byte[] bytes = byteArrayOutputStream.toByteArray();
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        fos.write(bytes);
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            }
        } finally {
            if (is != null) {
                is.close();
            }

            if (zis != null) {
                zis.close();
            }

            if (response != null && response.body() != null) {
                response.body().close();
            }
        }

        // Returns true only when extraction completes. Any failure is thrown rather than returned
        // as false.
        return true;
    }
}
