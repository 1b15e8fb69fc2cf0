// Stand-in for the school server (not available): a JDK-only HTTP server on this machine that answers
// each path under /api/ with the JSON file that the run supplies for it, and records each request.
// A path.400.json file is answered with status 400, for the app's error paths. It holds no logic of its own.
package backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {

    /** One request as it arrived: method, path below /api/, and its query, form or JSON parameters. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, Object> params;

        Request(String method, String path, Map<String, Object> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private HttpServer server;

    /** dataDir holds one file a path: /api/teacher/info/get is answered from teacher/info/get.json. */
    public SchoolServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL for the app's BASE_URL setting. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The first request to path, or null when none came: other requests may come before it. */
    public Request first(String path) {
        for (Request request : requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, "UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            params.putAll(JSON.parseObject(body));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(new String(raw, "ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9), params);
        }
        requests.add(new Request(exchange.getRequestMethod(), path, params));

        // path.json is answered with 200; path.400.json, when there is no path.json, with 400.
        File file = new File(dataDir, path + ".json");
        int status = 200;
        if (!file.isFile()) {
            file = new File(dataDir, path + ".400.json");
            status = 400;
        }
        byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer != null ? status : 404, answer != null ? answer.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private static void parseForm(String form, Map<String, Object> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text fields by their value; a file field as "file:<file name>:<size in bytes>". */
    private static void parseMultipart(String body, String boundary, Map<String, Object> params) throws UnsupportedEncodingException {
        for (String part : body.split("--" + boundary.replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int fileName = part.indexOf("filename=\"");
            if (fileName >= 0 && fileName < end) {
                params.put(key, "file:" + part.substring(fileName + 10, part.indexOf('"', fileName + 10)) + ":" + value.length());
            } else {
                params.put(key, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
