// Stand-in for the spreadsheet web service the app reads its catalogue from (it cannot be reached
// here), for runs and tests only. HTTPS on 127.0.0.1:443: the hosts file (stubs/hosts) and the
// trust store that the build hands to the JVM lead the app's own URLs here unchanged.
//   GET /macros/s/<script>/exec?id=<sheet>  that sheet's rows, {"Sheet1":[...]}, from
//                                           stubs/sheets/<sheet>.json; 404 for an unknown sheet
//   GET /images/<RRGGBB>.png                a PNG of a circle in that colour; 404 for other names
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SheetService {
    private static SheetService running;

    /** Every request it answered, as "GET <path and query>". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> edited = new ConcurrentHashMap<>();
    private final Path sheets = Paths.get("stubs", "sheets");

    /** Starts the service once for this JVM, on the first call. */
    public static synchronized SheetService start() throws Exception {
        if (running == null) {
            running = new SheetService();
        }
        return running;
    }

    private SheetService() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/tls/server.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        // Robolectric puts Conscrypt first; the JDK's own server TLS then fails for the whole JVM.
        SSLContext tls = SSLContext.getInstance("TLS", new org.conscrypt.OpenSSLProvider());
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        } catch (BindException e) {
            return; // started by another class loader of this JVM, which answers from the same files
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/macros/s/", this::sheet);
        server.createContext("/images/", this::image);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sheet-service");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Replaces a sheet's rows, as its owner would by editing the spreadsheet; null deletes the sheet. */
    public void put(String sheet, String json) {
        edited.put(sheet, json == null ? "" : json);
    }

    /** Drops the edits, so that every sheet answers from its file again, and the request log. */
    public void reset() {
        edited.clear();
        requests.clear();
    }

    private void sheet(HttpExchange exchange) throws IOException {
        requests.add("GET " + exchange.getRequestURI());
        String query = exchange.getRequestURI().getRawQuery();
        String id = query != null && query.startsWith("id=")
                ? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8) : "";
        String json = edited.get(id);
        Path file = sheets.resolve(id + ".json");
        if (json == null && id.matches("[A-Za-z0-9_-]+") && Files.isRegularFile(file)) {
            json = Files.readString(file);
        }
        if (json == null || json.isEmpty() || !exchange.getRequestURI().getPath().endsWith("/exec")) {
            send(exchange, 404, "application/json", "{\"error\":\"no such sheet\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void image(HttpExchange exchange) throws IOException {
        requests.add("GET " + exchange.getRequestURI());
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        if (!name.matches("[0-9A-Fa-f]{6}\\.png")) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        g.fillOval(16, 16, 224, 224);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
