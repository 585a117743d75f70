// Stand-in for the ads service: a small HTTP server on 127.0.0.1. POST display_ads answers the
// data file's places (icon paths made into its own URLs), check_version_code answers
// {"flag":true} when the posted version_code is below the data file's latest_version_code,
// download_app and install_referrer get a plain acknowledgement, GET icons/<name> serves the icon
// files beside the data file. A data file it can't read answers 500.
package adsservice;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdsServiceStandIn {
    /** Each request received: its endpoint under "endpoint" and its form fields. */
    public static final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static volatile Path dataFile;

    /** Starts the server once on 127.0.0.1:port, serving the given data file. */
    public static synchronized void start(int port, String dataPath) throws IOException {
        useData(dataPath);
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AdsServiceStandIn::handle);
        server.start();
    }

    /** Serves another data file from now on. */
    public static void useData(String dataPath) {
        dataFile = Paths.get(dataPath);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.put("endpoint", endpoint);
        received.add(form);
        try {
            if (endpoint.startsWith("icons/")) {
                reply(exchange, 200, "image/png", Files.readAllBytes(dataFile.resolveSibling(endpoint)));
                return;
            }
            String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            String body;
            switch (endpoint) {
                case "display_ads":
                    String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
                    body = data.replace("\"icons/", "\"" + base + "icons/");
                    break;
                case "check_version_code":
                    Matcher latest = Pattern.compile("\"latest_version_code\"\\s*:\\s*(\\d+)").matcher(data);
                    boolean flag = latest.find() && Integer.parseInt(form.get("version_code")) < Integer.parseInt(latest.group(1));
                    body = "{\"flag\":" + flag + "}";
                    break;
                case "download_app":
                case "install_referrer":
                    body = "{\"status\":\"ok\"}";
                    break;
                default:
                    reply(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
