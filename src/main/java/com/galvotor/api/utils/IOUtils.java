/*
 * Buffers a whole input stream in memory to build an OkHttp request body.
 */
package com.galvotor.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IOUtils {

    /**
     * Reads the stream to its end into a request body, and closes it.
     */
    public static RequestBody createRequestBody(MediaType mediaType, InputStream is) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 only at end of stream; each chunk of up to 8192 bytes is appended as
            // read.
            while ((length = is.read(buffer)) != -1) {
                bytes.write(buffer, 0, length);
            }
            return RequestBody.create(mediaType, bytes.toByteArray());
        } finally {
            // Closes the stream even when reading throws.
            is.close();
        }
    }
}
