/*
 * Sends files to a URL as one multipart/form-data POST over HttpURLConnection. The calls must come
 * in this order: the constructor, then addFilePart once per file, then finish once. Every part and
 * the closing marker go to the same request body stream and share one boundary. finish reads the
 * reply only after the body is closed, and it disconnects whatever the outcome.
 */
package com.garvirio.hbdi.network;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A multipart/form-data POST: the constructor opens the request, addFilePart writes one file part, finish() ends the
 * body and returns the server's answer as a string (an IOException unless the status is 200).
 */
public class MultipartUploader {

    private static final String CRLF = "\r\n";
    /**
     * The millisecond clock makes boundaries differ between uploaders. The same value must appear
     * in the Content-Type header and before every part, so it is fixed at construction.
     */
    private final String boundary = "----MultipartUploader" + System.currentTimeMillis();
    private final String charset;
    private final HttpURLConnection connection;
    private final OutputStream body;

    public MultipartUploader(String requestURL, String charset) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Getting the output stream opens the connection, so every request property has to be set
        // above this line. HttpURLConnection refuses a header set after it has connected.
        body = connection.getOutputStream();
    }

    public void addFilePart(String fieldName, File file) throws IOException {
        // The type is guessed from the file name's extension only. An unknown extension falls back
        // to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + file.getName() + "\"" + CRLF
                + "Content-Type: " + (type == null ? "application/octet-stream" : type) + CRLF
                + "Content-Transfer-Encoding: binary" + CRLF + CRLF);
        try (InputStream in = new FileInputStream(file)) {
            copy(in, body);
        }
        // This CRLF ends the file bytes, so the next "--boundary" line starts on its own line.
        write(CRLF);
    }

    public String finish() throws IOException {
        // Two dashes after the boundary mark the end of the whole multipart body. Parts added
        // after this would fall outside it.
        write("--" + boundary + "--" + CRLF);
        body.close();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload answered HTTP " + status);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, answer);
            }
            // The reply is decoded with the same charset the part headers were written in.
            return answer.toString(charset);
        } finally {
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
