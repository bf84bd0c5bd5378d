/*
 * Plain stand-in for the app's API server (not part of the app): answers every path the app calls
 * from stubs/backend/data (routes.txt names the paths, one data file per path holds the "data" value).
 */
package com.pelvano.fans.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small HTTP server on 127.0.0.1; start(0) takes a free port. */
public class Backend {
    private final Path dataDir;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer server;
    private Routes routes;
    private String base;

    public Backend() {
        this(Paths.get("stubs/backend/data"));
    }

    public Backend(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on the given port (0 = a free one) and returns the base URL, e.g. http://127.0.0.1:8099. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        routes = new Routes(dataDir);
        server.createContext("/", this::handle);
        server.start();
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Usage: Backend [port [dataDir]]; prints the base URL. */
    public static void main(String[] args) throws IOException {
        Backend backend = args.length > 1 ? new Backend(Paths.get(args[1])) : new Backend();
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8099));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                String url = upload(body, type.substring(type.indexOf("boundary=") + 9), path);
                send(ex, 200, "application/json; charset=utf-8", ("{\"status\":true,\"error_code\":\"0\",\"error\":\"\","
                        + "\"data\":{\"url\":\"" + url + "\"},\"body\":{\"fileurl\":\"" + url + "\"}}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/pic/")) {
                byte[] pic = uploads.get(path);
                send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png",
                        pic != null ? pic : Files.readAllBytes(dataDir.resolve("pic.png")));
                return;
            }
            Routes.Reply reply = routes.answer(path, params);
            String text = reply.text.replace("{base}", base);
            send(ex, reply.code, reply.type, text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"status\":false,\"error_code\":\"500\",\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps the file part of a multipart body and returns the URL it is served at. */
    private String upload(byte[] body, String boundary, String path) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, mark, 0); at >= 0; ) {
            int next = indexOf(body, mark, at + mark.length);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            if (head.contains("filename=")) {
                String ext = head.toLowerCase().contains(".png\"") ? ".png" : ".jpg";
                String name = "/pic/u" + (uploads.size() + 1) + ext;
                byte[] file = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, file, 0, file.length);
                uploads.put(name, file);
                return base + name;
            }
            at = next;
        }
        throw new IllegalArgumentException("no file part in upload to " + path);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
