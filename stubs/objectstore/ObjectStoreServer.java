// Stand-in for the outside object storage / update server that OssUtils and UpdateUtils talk to:
// a small HTTP server on this machine that keeps each object as a file in one folder.
package objectstore;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One bucket over a folder: GET, HEAD, PUT (a copy when x-oss-copy-source is sent), DELETE, and
 * GET of "/" with prefix, max-keys and marker as a listing. An object key is the request path
 * without its leading "/", e.g. "http://127.0.0.1:8080/dir/a.txt" is the file dir/a.txt. Requests
 * without Authorization are served as to a public bucket; a request with one must carry
 * "OSS keyId:signature" over the same string the client signs, or it gets 403.
 */
public class ObjectStoreServer {
    private final Path root;
    private final String bucket;
    private final String keyId;
    private final String keySecret;
    private HttpServer server;

    public ObjectStoreServer(File folder, String bucket, String keyId, String keySecret) {
        this.root = folder.toPath().toAbsolutePath().normalize();
        this.bucket = bucket;
        this.keyId = keyId;
        this.keySecret = keySecret;
    }

    /**
     * Listens on 127.0.0.1:port (0 picks a free port) and returns the port.
     */
    public int start(int port) throws IOException {
        Files.createDirectories(root);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Arguments: port folder [bucket keyId keySecret].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "objectstore-data");
        String bucket = args.length > 2 ? args[2] : "bucket";
        String keyId = args.length > 3 ? args[3] : "test-key-id";
        String keySecret = args.length > 4 ? args[4] : "test-key-secret";
        ObjectStoreServer store = new ObjectStoreServer(folder, bucket, keyId, keySecret);
        port = store.start(port);
        System.out.println("Object store stand-in: http://127.0.0.1:" + port + "/ serving " + store.root
                + " as bucket " + bucket + ", key " + keyId + " / " + keySecret);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String key = exchange.getRequestURI().getRawPath().substring(1);
            Headers headers = exchange.getRequestHeaders();
            if (!isAuthorized(method, key, headers)) {
                sendError(exchange, 403, "SignatureDoesNotMatch");
                return;
            }
            if (key.isEmpty()) {
                if (method.equals("GET")) {
                    list(exchange);
                } else {
                    sendError(exchange, 405, "MethodNotAllowed");
                }
                return;
            }
            Path file = root.resolve(key).normalize();
            if (!file.startsWith(root) || file.equals(root)) {
                sendError(exchange, 400, "InvalidObjectName");
                return;
            }
            switch (method) {
                case "GET":
                case "HEAD":
                    get(exchange, file, method.equals("HEAD"));
                    break;
                case "PUT":
                    put(exchange, file, headers.getFirst("x-oss-copy-source"));
                    break;
                case "DELETE":
                    Files.deleteIfExists(file);
                    exchange.sendResponseHeaders(204, -1);
                    break;
                default:
                    sendError(exchange, 405, "MethodNotAllowed");
            }
        } catch (Exception e) {
            sendError(exchange, 500, "InternalError");
        } finally {
            exchange.close();
        }
    }

    /**
     * The string to sign: method, Content-MD5, Content-Type, Date, the x-oss-* headers (lower
     * case, sorted, "name:value\n" each), then "/bucket/key".
     */
    private boolean isAuthorized(String method, String key, Headers headers) throws Exception {
        String authorization = headers.getFirst("Authorization");
        // Any unsigned request is served, as a public-read-write bucket would serve it; OSS
        // answers an unsigned request to a private bucket with 403 AccessDenied.
        if (authorization == null) {
            return true;
        }
        StringBuilder stringToSign = new StringBuilder();
        stringToSign.append(method).append('\n');
        stringToSign.append(valueOf(headers, "Content-MD5")).append('\n');
        stringToSign.append(valueOf(headers, "Content-Type")).append('\n');
        stringToSign.append(valueOf(headers, "Date")).append('\n');
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            String name = header.getKey().toLowerCase(Locale.US);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, header.getValue().get(0));
            }
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            stringToSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        // Only /bucket/key is signed, and Date is never compared with the clock; OSS also signs
        // sub-resources such as ?acl, and it refuses a Date more than 15 minutes off with
        // RequestTimeTooSkewed.
        stringToSign.append('/').append(bucket).append('/').append(key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(keySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toString().getBytes(StandardCharsets.UTF_8)));
        return authorization.trim().equals("OSS " + keyId + ":" + signature);
    }

    private static String valueOf(Headers headers, String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : value;
    }

    private void get(HttpExchange exchange, Path file, boolean head) throws Exception {
        if (!Files.isRegularFile(file)) {
            sendError(exchange, 404, "NoSuchKey");
            return;
        }
        byte[] data = Files.readAllBytes(file);
        Headers response = exchange.getResponseHeaders();
        // The type is guessed from the file name on each read; OSS returns the Content-Type sent
        // with the upload, which put here never stores.
        String type = Files.probeContentType(file);
        response.set("Content-Type", type == null ? "application/octet-stream" : type);
        response.set("ETag", eTag(data));
        response.set("Last-Modified", httpDate(Files.getLastModifiedTime(file).toMillis()));
        if (head) {
            response.set("Content-Length", String.valueOf(data.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private void put(HttpExchange exchange, Path file, String copySource) throws Exception {
        Files.createDirectories(file.getParent());
        if (copySource != null) {
            String prefix = "/" + bucket + "/";
            // Only a source in this same bucket is found; OSS can also copy from another bucket in
            // the same region.
            Path source = copySource.startsWith(prefix) ? root.resolve(copySource.substring(prefix.length())).normalize() : null;
            if (source == null || !source.startsWith(root) || !Files.isRegularFile(source)) {
                sendError(exchange, 404, "NoSuchKey");
                return;
            }
            Files.copy(source, file, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Path temp = file.resolveSibling(file.getFileName() + ".uploading");
            try (InputStream in = exchange.getRequestBody()) {
                Files.copy(in, temp, StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        }
        exchange.getResponseHeaders().set("ETag", eTag(Files.readAllBytes(file)));
        // Copies and uploads both get an empty 200 here; OSS answers a copy with a
        // CopyObjectResult XML body.
        exchange.sendResponseHeaders(200, -1);
    }

    /**
     * Keys in order, those after marker that start with prefix, at most max-keys (default 100);
     * NextMarker is sent when more remain.
     */
    private void list(HttpExchange exchange) throws Exception {
        Map<String, String> query = new TreeMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", "");
        // No upper bound is applied, and the delimiter parameter is ignored; OSS caps max-keys at
        // 1000 and uses delimiter to group keys into CommonPrefixes.
        int maxKeys = Integer.parseInt(query.getOrDefault("max-keys", "100"));
        List<String> keys = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(Files::isRegularFile).forEach(path -> {
                String key = root.relativize(path).toString().replace(File.separatorChar, '/');
                // Keys ending in .uploading are hidden as unfinished uploads, so an object with
                // such a name never shows here, though OSS would list it.
                if (key.startsWith(prefix) && key.compareTo(marker) > 0 && !key.endsWith(".uploading")) {
                    keys.add(key);
                }
            });
        }
        keys.sort(null);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult>");
        xml.append("<Name>").append(escape(bucket)).append("</Name>");
        xml.append("<Prefix>").append(escape(prefix)).append("</Prefix>");
        xml.append("<Marker>").append(escape(marker)).append("</Marker>");
        xml.append("<MaxKeys>").append(maxKeys).append("</MaxKeys>");
        boolean truncated = keys.size() > maxKeys;
        xml.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        List<String> page = truncated ? keys.subList(0, maxKeys) : keys;
        if (truncated) {
            xml.append("<NextMarker>").append(escape(page.get(page.size() - 1))).append("</NextMarker>");
        }
        for (String key : page) {
            Path file = root.resolve(key);
            xml.append("<Contents><Key>").append(escape(key)).append("</Key>");
            // LastModified takes the HTTP date form here; OSS listings give it in ISO 8601 form.
            xml.append("<LastModified>").append(httpDate(Files.getLastModifiedTime(file).toMillis())).append("</LastModified>");
            xml.append("<ETag>").append(escape(eTag(Files.readAllBytes(file)))).append("</ETag>");
            xml.append("<Size>").append(Files.size(file)).append("</Size></Contents>");
        }
        xml.append("</ListBucketResult>");
        send(exchange, 200, "application/xml", xml.toString());
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException {
        // The body holds only Code; OSS error bodies also carry Message, RequestId and HostId.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + message + "</Code></Error>";
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(code, -1);
        } else {
            send(exchange, code, "application/xml", xml);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String eTag(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02X", b));
        }
        return hex.append('"').toString();
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
