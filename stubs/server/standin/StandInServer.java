/*
 * Answers the app's web-service calls from one local JDK HttpServer: each request body is parsed
 * as a URL-encoded form or as multipart (file parts are written to a temporary uploads folder),
 * then handed to the current Backend under its lock, and its JSON reply is sent back, or a 404
 * when it returns null. Bill PDFs, uploaded files, generated placeholder images and a gateway page
 * come from the same server, and reset swaps in a fresh Backend read from the data file.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the utility's web service, which can't be had: a small HTTP server on 127.0.0.1
 * (the JDK's HttpServer) that answers every endpoint the app calls, AQuery's form posts and
 * FileUploader's multipart posts alike, in the shapes the app parses. Backend keeps the state and
 * does the work; its content comes from stubs/server/data.json. Images it names are served as
 * plain placeholder PNGs, and the online payment gateway is a plain page that answers unpaid.
 */
public class StandInServer {
    /** The Java system property that ParameterUtil reads for its BASE_URL. */
    public static final String BASE_URL_PROPERTY = "gngpl.base_url";
    private static StandInServer shared;

    private final HttpServer http;
    private final Path uploads;
    private final Path dataFile;
    private Backend backend;

    /**
     * The server of this JVM, started on first use; it points the app at itself through
     * BASE_URL_PROPERTY.
     */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = new StandInServer(Paths.get("stubs/server/data.json"));
            System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    public StandInServer(Path dataFile) throws IOException {
        // Port 0 lets the operating system pick a free port, so the base URL can differ on each
        // run; shared() publishes it through BASE_URL_PROPERTY.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        uploads = Files.createTempDirectory("standin-uploads");
        this.dataFile = dataFile;
        reset();
        http.createContext("/app_software/webservices/webservices/", this::service);
        http.createContext("/images/", exchange -> send(exchange, 200, "image/png", placeholderPng(exchange.getRequestURI().getPath())));
        http.createContext("/files/", this::file);
        http.createContext("/gateway/", this::gateway);
        http.start();
    }

    /**
     * Forgets all that happened and starts again from the data file.
     */
    public synchronized void reset() throws IOException {
        backend = new Backend(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject(), baseUrlOf(http));
    }

    public synchronized Backend backend() {
        return backend;
    }

    public String baseUrl() {
        return baseUrlOf(http);
    }

    private static String baseUrlOf(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void service(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // For example, a path ending "webservices/webservices/login/" gives the endpoint "login",
        // since every slash is dropped.
        String endpoint = path.substring("/app_software/webservices/webservices/".length()).replace("/", "");
        Map<String, String> fields = new HashMap<>();
        Map<String, List<String>> files = new HashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        JsonObject reply;
        Backend backend = backend();
        synchronized (backend) {
            reply = backend.handle(endpoint, fields, files);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", ("No such endpoint: " + endpoint).getBytes(StandardCharsets.UTF_8));
        } else {
            // One line: the multipart callers parse the reply's lines as a JSON array of them.
            send(exchange, 200, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] content;
        Backend backend = backend();
        synchronized (backend) {
            content = name.startsWith("bills/") ? backend.billPdf(name) : null;
        }
        Path upload = uploads.resolve(name).normalize();
        if (content == null && upload.startsWith(uploads) && Files.isRegularFile(upload)) {
            content = Files.readAllBytes(upload);
        }
        if (content == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream", content);
        }
    }

    /**
     * The online payment gateway is a billing service: this page only shows the payment, which
     * stays unpaid.
     */
    private void gateway(HttpExchange exchange) throws IOException {
        String transaction = exchange.getRequestURI().getPath().substring("/gateway/".length());
        JsonObject payment;
        Backend backend = backend();
        synchronized (backend) {
            payment = backend.payment(transaction);
        }
        String html = payment == null ? "<html><body><h3>Unknown payment</h3></body></html>"
                : "<html><body><h3>Online payment</h3><p>Transaction " + transaction + " of Rs. "
                + payment.get("amount").getAsString() + "</p><p>The payment gateway is not available here: "
                + "this payment stays unpaid.</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String body, Map<String, String> fields) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits a multipart/form-data body: text parts go to fields, file parts are saved in the
     * uploads folder and their saved names listed under their field.
     */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, List<String>> files) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String saved = System.nanoTime() + "_" + Paths.get(fileName).getFileName();
                Files.write(uploads.resolve(saved), content);
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(saved);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A 48x48 PNG of one solid colour that the image's name picks.
     */
    static byte[] placeholderPng(String name) throws IOException {
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(colour >> 16 & 0xFF);
                raw.write(colour >> 8 & 0xFF);
                raw.write(colour & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
