/*
 * Serves plain HTTP on a free loopback port, unlike Instagram's https pages. Each /p/ page holds
 * only the og tags, whose links take the host and port from the request's Host header.
 */
package com.pelvavex.latestversionapp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for Instagram's post pages in tests, on 127.0.0.1. The page /p/NAME/ is
 * built from its own folder: og:video names NAME.mp4 and og:image names NAME.jpg, each only when
 * that file is there (no file: 404). /media/FILE serves the folder's files.
 */
public class InstaPageServer implements AutoCloseable {
    private final HttpServer server;
    private final File folder;

    public InstaPageServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (path.startsWith("/p/")) {
            String name = path.substring(3).replace("/", "");
            StringBuilder meta = new StringBuilder();
            if (new File(folder, name + ".mp4").isFile()) {
                meta.append("<meta property=\"og:video\" content=\"").append(base).append(name).append(".mp4\">\n");
            }
            if (new File(folder, name + ".jpg").isFile()) {
                meta.append("<meta property=\"og:image\" content=\"").append(base).append(name).append(".jpg\">\n");
            }
            if (meta.length() > 0) {
                body = ("<!DOCTYPE html><html><head><title>" + name + "</title>\n" + meta
                        + "</head><body></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.startsWith("/media/")) {
            File file = new File(folder, path.substring("/media/".length()));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            }
        }
        VideoSiteServer.send(exchange, type, body);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
