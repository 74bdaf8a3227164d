/*
 * Builds the whole request body in memory: each form field or file part is written with the
 * boundary and its headers, and finish() adds the closing boundary. finish() then sends the body
 * with its exact length, checks for status 200 and returns the reply split into lines. Fields and
 * files must all be added before finish(), and headers before the connection is opened by
 * finish().
 */
package com.info.gngpl.commonfunction;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST: text fields and files go into the body, which is sent by finish().
 */
public class FileUploader {

    private static final String LINE_FEED = "\r\n";
    /**
     * The current time makes the separator unlikely to occur inside the field values or file
     * bytes.
     */
    private final String boundary = "===" + System.currentTimeMillis() + "===";
    private final HttpURLConnection connection;
    private final String charset;
    /**
     * Buffering the full body makes its size known before sending, which fixed-length streaming
     * needs. Large files are therefore held in memory in full.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public FileUploader(String requestURL, String charset) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addHeaderField(String name, String value) {
        // Only works before finish(), because request properties cannot be changed once the
        // connection is in use.
        connection.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        // Each part is a boundary line, the part headers, a blank line, then the value and a line
        // end. A null value is sent as an empty string.
        write("--" + boundary + LINE_FEED);
        write("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_FEED);
        write("Content-Type: text/plain; charset=" + charset + LINE_FEED + LINE_FEED);
        write((value == null ? "" : value) + LINE_FEED);
    }

    public void addStringField(String name, String value) throws IOException {
        addFormField(name, value);
    }

    /**
     * Adds the file under that field; the same field may be given several files.
     */
    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // The type is guessed from the file name; for example, "meter.jpg" gives image/jpeg. An
        // unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(fileName);
        try (InputStream in = new FileInputStream(uploadFile)) {
            write("--" + boundary + LINE_FEED);
            write("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_FEED);
            write("Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_FEED + LINE_FEED);
            byte[] buffer = new byte[8192];
            int read;
            // The file's bytes are copied raw, without charset conversion, unlike the text written
            // by write().
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            write(LINE_FEED);
        }
    }

    /**
     * Sends the request and returns the reply's lines; a status other than 200 throws.
     */
    public List<String> finish() throws IOException {
        // The boundary followed by "--" ends the body. Parts added after this call would lie
        // outside the multipart body.
        write("--" + boundary + "--" + LINE_FEED);
        connection.setFixedLengthStreamingMode(body.size());
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
        int status = connection.getResponseCode();
        // Any status other than 200 throws, 201 and 204 included, and the reply body is then not
        // read.
        if (status != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("Server returned status " + status);
        }
        List<String> lines = new ArrayList<>();
        // The reply is decoded with the same charset as the request. readLine strips the line
        // ends, so each entry holds one line without its terminator.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        connection.disconnect();
        return lines;
    }

    private void write(String text) throws IOException {
        // All headers and text values are encoded in the charset given to the constructor.
        body.write(text.getBytes(charset));
    }
}
