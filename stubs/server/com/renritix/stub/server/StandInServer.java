/*
 * Stand-in (test code, not part of the app): the server stand-in. The app's backend (a farm
 * platform commanding irrigation controllers, cameras and sensors) cannot be had here, so this
 * answers every request the app makes, from stubs/server/data.json, and applies what the app
 * sends. It is an HTTP proxy on 127.0.0.1: the JVM's proxy properties point at it, so the app's
 * URLs stay as written, the fixed image address included (it is never contacted). The one https
 * URL comes as CONNECT and is answered over TLS with a certificate made by keytool.
 */
package com.renritix.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The server stand-in: {@link #start()} once per JVM, {@link #reset()} between tests,
 * {@link #data()} to read what the server holds now. With -Dstub.log=true each request is
 * written to stderr.
 */
public final class StandInServer {

    /** the host of the one https URL of the app (AutoFragment), and the other host names, for the certificate */
    static final String TLS_HOST = "farm-api.example";
    private static final String[] HOSTS = {TLS_HOST, "app-server.example", "platform-server.example", "api.example",
            "zhny.example", "farm.example", "farm-service.example", "farm-server.example", "farm-control.example",
            "service.example", "backend.example"};
    static final String PASSWORD = "changeit";
    /** screens that decode the answer as ISO-8859-1 and then re-decode its bytes as UTF-8 get that charset named */
    private static final Set<String> LATIN1 = new HashSet<>(Arrays.asList(
            "farm.example/api/planphenotype/appApi/taskDetail",
            "api.example/api/planphenotype/appApi/addQueue",
            "api.example/api/planphenotype/appApi/getCameraByFieldId",
            "api.example/api/app/appApi/getCategory",
            "zhny.example/api/app/appApi/add"));

    private static StandInServer instance;

    private final File base;
    private final ServerSocket socket;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private FarmData data;

    private StandInServer() throws Exception {
        base = findBase();
        File target = new File(base, "target");
        target.mkdirs();
        tls = tlsContext(target);
        data = new FarmData(dataFile());
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptLoop);
    }

    /**
     * Starts the stand-in (once per JVM; later calls return the same one) and points the JVM's
     * http and https proxy at it, with no host exempted.
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start: " + e, e);
            }
        }
        String port = String.valueOf(instance.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return instance;
    }

    /** Reloads data.json: everything the app changed is forgotten (issued tokens stay valid). */
    public void reset() {
        synchronized (this) {
            try {
                data = new FarmData(dataFile());
            } catch (IOException e) {
                throw new IllegalStateException("data.json: " + e, e);
            }
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The data as the server holds it now (the live copy: read it, or change it inside synchronized (server)). */
    public JSONObject data() {
        synchronized (this) {
            return data.root;
        }
    }

    /** Standalone: starts the stand-in, prints its port and serves until killed. */
    public static void main(String[] a) throws InterruptedException {
        StandInServer s = start();
        System.out.println(s.port());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- files

    private static File findBase() {
        List<File> starts = new ArrayList<>();
        if (System.getProperty("stub.base") != null) {
            starts.add(new File(System.getProperty("stub.base")));
        }
        starts.add(new File(System.getProperty("user.dir")));
        try {
            starts.add(new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception e) {
            // no code source: the working directory is enough
        }
        for (File s : starts) {
            for (File f = s.getAbsoluteFile(); f != null; f = f.getParentFile()) {
                if (new File(f, "stubs/server/data.json").isFile()) {
                    return f;
                }
            }
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + starts);
    }

    private File dataFile() {
        return new File(base, "stubs/server/data.json");
    }

    // ---------------------------------------------------------------- TLS

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(p.getInputStream(), out);
        if (p.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + ": " + out.toString("UTF-8"));
        }
    }

    /**
     * The server key (target/stub-server.p12) and the clients' trust store (the file named by
     * javax.net.ssl.trustStore, else target/stub-trust.p12) are made when absent. The context is
     * built with Robolectric's Conscrypt provider set aside, so the JDK's own TLS initialises.
     */
    private static SSLContext tlsContext(File target) throws Exception {
        File key = new File(target, "stub-server.p12");
        String trustPath = System.getProperty("javax.net.ssl.trustStore");
        File trust = trustPath != null ? new File(trustPath) : new File(target, "stub-trust.p12");
        if (!key.isFile()) {
            trust.delete();
            StringBuilder san = new StringBuilder();
            for (String h : HOSTS) {
                san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(h);
            }
            keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + TLS_HOST, "-ext", san.toString(), "-keystore", key.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        }
        if (!trust.isFile()) {
            File pem = new File(target, "stub-cert.pem");
            keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", key.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-file", pem.getPath());
            if (trust.getParentFile() != null) {
                trust.getParentFile().mkdirs();
            }
            keytool("-importcert", "-noprompt", "-alias", "stub", "-file", pem.getPath(), "-keystore", trust.getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD);
        }
        List<Provider> aside = new ArrayList<>();
        List<Integer> at = new ArrayList<>();
        Provider[] all = Security.getProviders();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName().toLowerCase().contains("conscrypt")) {
                aside.add(all[i]);
                at.add(i + 1);
                Security.removeProvider(all[i].getName());
            }
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(key)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine().getSupportedCipherSuites();
            return ctx;
        } finally {
            for (int i = 0; i < aside.size(); i++) {
                Security.insertProviderAt(aside.get(i), at.get(i));
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s, null));
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** serves requests on one connection (keep-alive); tunnelHost is set inside a CONNECT tunnel */
    private void serve(Socket s, String tunnelHost) {
        try {
            s.setSoTimeout(300000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) {
                    return;
                }
                if (line.isEmpty()) {
                    continue;
                }
                int sp1 = line.indexOf(' ');
                int sp2 = line.lastIndexOf(' ');
                if (sp1 < 0 || sp2 <= sp1) {
                    return;
                }
                String method = line.substring(0, sp1);
                String target = line.substring(sp1 + 1, sp2);
                String version = line.substring(sp2 + 1);
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) {
                        headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                    }
                }
                if (method.equals("CONNECT")) {
                    int c = target.lastIndexOf(':');
                    String host = c < 0 ? target : target.substring(0, c);
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    byte[] early = new byte[in.available()];
                    int n = 0;
                    while (n < early.length) {
                        n += in.read(early, n, early.length - n);
                    }
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, new ByteArrayInputStream(early), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, host);
                    return;
                }
                byte[] body = readBody(in, headers);
                String host;
                String pathQuery;
                int scheme = target.indexOf("://");
                if (scheme > 0) {
                    String rest = target.substring(scheme + 3);
                    int slash = rest.indexOf('/');
                    int qm = rest.indexOf('?');
                    int end = slash < 0 ? (qm < 0 ? rest.length() : qm) : (qm < 0 ? slash : Math.min(slash, qm));
                    String hostPort = rest.substring(0, end);
                    pathQuery = rest.substring(end);
                    if (!pathQuery.startsWith("/")) {
                        pathQuery = "/" + pathQuery;
                    }
                    int c = hostPort.lastIndexOf(':');
                    host = c < 0 ? hostPort : hostPort.substring(0, c);
                } else {
                    String hostPort = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "localhost");
                    int c = hostPort.lastIndexOf(':');
                    host = c < 0 || tunnelHost != null ? hostPort : hostPort.substring(0, c);
                    pathQuery = target;
                }
                Exchange ex = new Exchange(method, host, pathQuery, headers, body);
                handle(ex);
                if (Boolean.getBoolean("stub.log")) {
                    System.err.println("stand-in: " + method + " " + host + pathQuery + " " + ex.params
                            + (ex.json != null ? " " + ex.json : "") + " -> " + ex.status);
                }
                boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                        || (version.equals("HTTP/1.0") && !"keep-alive".equalsIgnoreCase(headers.get("connection")));
                StringBuilder h = new StringBuilder();
                h.append("HTTP/1.1 ").append(ex.status).append(' ').append(reason(ex.status)).append("\r\n");
                h.append("Content-Type: ").append(ex.contentType).append("\r\n");
                h.append("Content-Length: ").append(ex.answer.length).append("\r\n");
                h.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
                out.write(h.toString().getBytes(StandardCharsets.UTF_8));
                out.write(ex.answer);
                out.flush();
                if (close) {
                    return;
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or spoke no HTTP: drop the connection
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200:
                return "OK";
            case 404:
                return "Not Found";
            default:
                return status >= 500 ? "Server Error" : "Status";
        }
    }

    /** a header line as UTF-8 (a URL may carry raw UTF-8 bytes), without CR LF; null at the end of input */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (headers.containsKey("content-length")) {
            readFully(in, b, Integer.parseInt(headers.get("content-length").trim()));
        }
        return b.toByteArray();
    }

    private static void readFully(InputStream in, ByteArrayOutputStream into, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) {
                throw new IOException("body cut short");
            }
            into.write(buf, 0, r);
            n -= r;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
    }

    // ---------------------------------------------------------------- answers

    private void handle(Exchange ex) {
        try {
            if (ex.host.equals("203.0.113.10")) {
                // Any request to this host, whatever its method, gets a generated 64x48 picture of
                // one colour. The colour comes from the path's hashCode, so the same path always
                // gives the same picture. It never carries the picture that the path names.
                ex.bytes("image/png", png(ex.path));
                return;
            }
            synchronized (this) {
                if (ex.path.startsWith("/apk/")) {
                    apk(ex, data.root.getJSONObject("version"));
                    return;
                }
                if (new PlatformApi(data).handle(ex) || new AppApi(data).handle(ex)) {
                    if (LATIN1.contains(ex.host + ex.path)) {
                        ex.contentType = "application/json;charset=ISO-8859-1";
                    }
                    return;
                }
            }
            ex.json(404, FarmData.map("code", 404, "msg", "no such endpoint: " + ex.method + " " + ex.host + ex.path));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.contentType = "application/json;charset=UTF-8";
            ex.json(500, FarmData.map("code", 500, "msg", "stand-in error: " + e));
        }
    }

    /** the update package named by the version entry: fileSize bytes */
    private static void apk(Exchange ex, JSONObject version) {
        if (!ex.path.equals("/apk/" + version.getString("fileName"))) {
            ex.json(404, FarmData.map("code", 404, "msg", "no such file: " + ex.path));
            return;
        }
        // The package is fileSize bytes long, as the version entry in data.json says. Only its
        // first four bytes are the zip local-file signature, and every later byte is filler (i *
        // 31 + 7). So unlike a real APK, which is a zip archive, this download cannot be opened or
        // installed; it only has the expected name and length.
        byte[] file = new byte[version.getIntValue("fileSize")];
        byte[] head = {'P', 'K', 3, 4};
        for (int i = 0; i < file.length; i++) {
            file[i] = i < head.length ? head[i] : (byte) (i * 31 + 7);
        }
        ex.bytes("application/vnd.android.package-archive", file);
    }

    /** a small PNG of one colour, the colour taken from the image path */
    static byte[] png(String path) {
        int w = 64;
        int h = 48;
        int hash = path.hashCode();
        byte r = (byte) (96 + (hash & 0x7f));
        byte g = (byte) (96 + ((hash >> 8) & 0x7f));
        byte b = (byte) (96 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = r;
                raw[row + 2 + x * 3] = g;
                raw[row + 3 + x * 3] = b;
            }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!z.finished()) {
            idat.write(buf, 0, z.deflate(buf));
        }
        z.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = d.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(d, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
