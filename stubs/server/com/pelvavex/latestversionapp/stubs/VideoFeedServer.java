/*
 * Stand-in for the video feed server behind Tik_Status.SimpleClasses.Variables (main_domain, an
 * https host not reachable here). It lists the video files of its folder, read on every request:
 * GET /app_api/index.php?p=showAllVideos answers {"code":"200","msg":[{"id","video","description"},..]}
 * with one entry per file, whose "video" is https://HOST/videos/FILE; GET /videos/FILE serves that file.
 * It speaks TLS on 127.0.0.1 with a self-signed certificate for HOST, made by the JDK's keytool.
 * The app reaches it by name through a local CONNECT proxy: set https.proxyHost=127.0.0.1 and
 * https.proxyPort=proxyPort() and trust clientContext() (HttpsURLConnection.setDefaultSSLSocketFactory).
 */
package com.pelvavex.latestversionapp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class VideoFeedServer implements AutoCloseable {
    private static final char[] PASS = "feedpass".toCharArray();

    private final File folder;
    private final String host;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final SSLContext clientContext;

    public VideoFeedServer(File folder, String host) throws Exception {
        this.folder = folder;
        this.host = host;
        File keys = File.createTempFile("feed", ".p12");
        keys.delete();
        // The certificate is self-signed and valid for two days, so clients accept it only through
        // clientContext(), not through the default CA trust.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "feed", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + host,
                "-ext", "SAN=dns:" + host, "-storetype", "PKCS12", "-keystore", keys.getPath(),
                "-storepass", new String(PASS), "-keypass", new String(PASS)).redirectErrorStream(true).start();
        byte[] log = keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool: " + new String(log, StandardCharsets.UTF_8));
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, PASS);
        }
        keys.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(store, PASS);
        SSLContext serverContext = SSLContext.getInstance("TLS", "SunJSSE");
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("feed", store.getCertificate("feed"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        tmf.init(trusted);
        clientContext = SSLContext.getInstance("TLS", "SunJSSE");
        clientContext.init(null, tmf.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
        server.start();

        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptTunnels, "feed-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** The local port of the CONNECT proxy (https.proxyPort). */
    public int proxyPort() {
        return proxy.getLocalPort();
    }

    /** A client TLS context that trusts this server's certificate. */
    public SSLContext clientContext() {
        return clientContext;
    }

    @Override
    public void close() throws IOException {
        proxy.close();
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        // Only the exact query p=showAllVideos gets the list. Any other or extra parameter gets a
        // null body.
        if (path.equals("/app_api/index.php") && "p=showAllVideos".equals(query)) {
            StringBuilder msg = new StringBuilder();
            for (String name : videoNames()) {
                if (msg.length() > 0) {
                    msg.append(',');
                }
                // Each entry carries only the file name, as both id and description, with no
                // further fields.
                msg.append("{\"id\":").append(quote(name))
                        .append(",\"video\":").append(quote("https://" + host + "/videos/" + name))
                        .append(",\"description\":").append(quote(name)).append('}');
            }
            body = ("{\"code\":\"200\",\"msg\":[" + msg + "]}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/videos/")) {
            String name = path.substring("/videos/".length());
            if (Arrays.asList(videoNames()).contains(name)) {
                body = Files.readAllBytes(new File(folder, name).toPath());
                type = "video/mp4";
            }
        }
        VideoSiteServer.send(exchange, type, body);
    }

    private String[] videoNames() {
        String[] names = folder.list((dir, name) -> name.matches("(?i).+\\.(mp4|3gp|webm|mkv)") && new File(dir, name).isFile());
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** CONNECT HOST:443 is tunnelled to the TLS server; anything else is refused. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "feed-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            // Only CONNECT to HOST:443 is tunnelled, and every other target gets a 502, so this
            // proxy reaches nothing but this server.
            if (!head.toString().startsWith("CONNECT " + host + ":443 ")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket tls = new Socket("127.0.0.1", server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pump(tls, c), "feed-tunnel-back");
                back.setDaemon(true);
                back.start();
                pump(c, tls);
                back.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
