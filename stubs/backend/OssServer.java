// Stand-in for the Aliyun OSS service (not available): a JDK-only HTTP server on this machine that takes
// the OSS SDK's PUT of an object, stores its bytes under bucket and key as the path names them
// (/bucket/key), and records each upload. To an IP endpoint SDK 2.9.5 sends the path with an empty
// bucket slot (//key) and names the bucket only in the Host header, which the app sets to the
// endpoint's address; such uploads are stored under an empty bucket. It checks no signature and holds
// no other logic.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OssServer {

    /** One stored object: the bucket, the key and the bytes that were put. */
    public static class Upload {
        public final String bucket;
        public final String key;
        public final byte[] bytes;

        Upload(String bucket, String key, byte[] bytes) {
            this.bucket = bucket;
            this.key = key;
            this.bytes = bytes;
        }

        @Override
        public String toString() {
            return bucket + "/" + key + " (" + bytes.length + " bytes)";
        }
    }

    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());
    private HttpServer server;

    /** Starts on a free port of 127.0.0.1 and returns the endpoint for the app's OSS_ENDPOINT setting. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The objects put so far, in the order they came. */
    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body = SchoolServer.readAll(exchange.getRequestBody());
        // The raw request target: a path such as //key would otherwise be read as an authority.
        String path = exchange.getRequestURI().toString().split("\\?")[0];
        int slash = path.indexOf('/', 1);
        if (!"PUT".equals(exchange.getRequestMethod()) || slash < 0) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        uploads.add(new Upload(path.substring(1, slash), URLDecoder.decode(path.substring(slash + 1), "UTF-8"), body));
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", String.valueOf(uploads.size()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
