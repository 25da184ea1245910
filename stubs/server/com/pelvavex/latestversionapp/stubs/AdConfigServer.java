/*
 * Stand-in for the ad-config server behind ADSConstant.HOST_URL / HOST_URL1 (not reachable here).
 * A local HTTP server: a POST to getappdata.php that names a pkg_name answers the config file
 * (stubs/server/adconfig.json, read on every request), the same for every package; a POST to
 * updatedownloadcount.php counts installs per posted packagename and answers the new count.
 */
package com.pelvavex.latestversionapp.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigServer {
    public static final Path CONFIG = Paths.get("stubs/server/adconfig.json");

    private final HttpServer server;
    private final Path config;
    public final Map<String, Integer> installs = new ConcurrentHashMap<>();
    public final Map<String, Integer> configRequests = new ConcurrentHashMap<>();

    public AdConfigServer(Path config) throws IOException {
        this.config = config;
        // Binds a free loopback port on each run, so the app reaches this server only after
        // HOST_URL1 and HOST_URL are set from baseUrl().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getappdata.php", exchange -> {
            String pkg = form(exchange).get("pkg_name");
            if (pkg == null || !exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 400, "{\"error\":\"pkg_name missing\"}");
                return;
            }
            configRequests.merge(pkg, 1, Integer::sum);
            answer(exchange, 200, new String(Files.readAllBytes(this.config), StandardCharsets.UTF_8));
        });
        server.createContext("/updatedownloadcount.php", exchange -> {
            String pkg = form(exchange).get("packagename");
            if (pkg == null) {
                answer(exchange, 400, "{\"error\":\"packagename missing\"}");
                return;
            }
            // Install counts live only in this instance's memory and start over with each new
            // server.
            answer(exchange, 200, "{\"packagename\":\"" + pkg + "\",\"count\":" + installs.merge(pkg, 1, Integer::sum) + "}");
        });
        server.start();
    }

    /** The base URL, ending in "/", that ADSConstant.HOST_URL1 takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
