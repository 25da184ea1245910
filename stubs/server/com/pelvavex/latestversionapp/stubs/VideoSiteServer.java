/*
 * Stand-in for the sites the link downloaders read (Facebook, Mitron, Rizzle, ShareChat, Twitter
 * video pages), a plain HTTP server on 127.0.0.1. The page /SITE/NAME is built from its own folder,
 * only when NAME.mp4 is there (else 404), and names http://HOST/media/NAME.mp4 (HOST = the request's
 * Host) the way that site's page does:
 *   facebook  - <meta property="og:video:url" content="..."> on one line; the URL's query carries
 *               "https" and an &amp; as Facebook's CDN links do (FbVideoDownloader wants "https" in it)
 *   mitron    - <script id="__NEXT_DATA__"> {"props":{"pageProps":{"video":{"videoUrl":...}}}}
 *   rizzle    - <script id="__NEXT_DATA__"> {"props":{"pageProps":{"post":{"video":{"originalUrl":...}}}}}
 *   sharechat - <meta property="og:video:secure_url" content="...">
 *   twitter   - <meta property="og:video:url" content="...">
 * /media/FILE serves the folder's files. It also answers proxied requests (GET http://HOST/...),
 * so a host name the app checks (e.g. one containing "sharechat") reaches it with
 * http.proxyHost=127.0.0.1 and http.proxyPort=port().
 */
package com.pelvavex.latestversionapp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Binds an HttpServer to a free loopback port picked by the system and starts it in the
 * constructor, so port() and url() hold from then until close(), which stops it without waiting.
 * Every request goes to handle, which splits the path into at most three parts and builds either
 * the file's bytes or a one-tag page. It passes the result to send, which turns a null body into
 * an empty 404 and always closes the exchange.
 */
public class VideoSiteServer implements AutoCloseable {
    private final HttpServer server;
    private final File folder;

    public VideoSiteServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT + path. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/", 3);
        String video = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (parts.length == 3 && parts[1].equals("media")) {
            File file = new File(folder, parts[2]);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = "video/mp4";
            }
        } else if (parts.length == 3 && new File(folder, parts[2] + ".mp4").isFile()) {
            video += parts[2] + ".mp4";
            String head = null;
            switch (parts[1]) {
                case "facebook":
                    head = "<meta property=\"og:video:url\" content=\"" + video + "?src=https&amp;dl=1\" />";
                    break;
                case "mitron":
                    head = nextData("{\"video\":{\"videoUrl\":\"" + video + "\"}}");
                    break;
                case "rizzle":
                    head = nextData("{\"post\":{\"video\":{\"originalUrl\":\"" + video + "\"}}}");
                    break;
                case "sharechat":
                    head = "<meta property=\"og:video:secure_url\" content=\"" + video + "\">";
                    break;
                case "twitter":
                    head = "<meta property=\"og:video:url\" content=\"" + video + "\">";
                    break;
            }
            if (head != null) {
                body = ("<!DOCTYPE html>\n<html><head>\n<title>" + parts[2] + "</title>\n" + head
                        + "\n</head><body></body></html>\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        send(exchange, type, body);
    }

    /** Answers body with its type, or 404 when there is none. */
    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String nextData(String pageProps) {
        return "<script id=\"__NEXT_DATA__\" type=\"application/json\">{\"props\":{\"pageProps\":" + pageProps + "}}</script>";
    }
}
