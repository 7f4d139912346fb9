/*
 * Stand-in for the price server behind Constants.RvgPreiseApi.ENDPOINT and
 * Constants.Gcm.REGISTRATION_URL. GET .../products/ and .../news/ answer with products.json and
 * news.json of its data folder, read anew on each request. POST .../devices/ takes the form
 * device_token and api_project_number, records it and answers 201, or 400 without a token.
 *
 * Start: java stubs/server/pricestub/PriceServer.java PORT DATA_FOLDER
 */
package pricestub;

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

public class PriceServer {
    private final HttpServer server;
    private final Path dataFolder;
    private final List<Map<String, String>> registrations =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public PriceServer(int port, Path dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public List<Map<String, String>> registrations() {
        return registrations;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.endsWith("/products/")) {
            answer(exchange, 200, Files.readString(dataFolder.resolve("products.json")));
        } else if (method.equals("GET") && path.endsWith("/news/")) {
            answer(exchange, 200, Files.readString(dataFolder.resolve("news.json")));
        } else if (method.equals("POST") && path.endsWith("/devices/")) {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String token = form.get("device_token");
            if (token == null || token.isEmpty()) {
                answer(exchange, 400, "{\"device_token\": \"missing\"}");
            } else {
                registrations.add(form);
                System.out.println("PriceServer: registered device " + form);
                answer(exchange, 201, "{\"device_token\": \"" + token + "\"}");
            }
        } else {
            answer(exchange, 404, "{}");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new PriceServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("PriceServer: listening on 127.0.0.1:" + args[0]);
    }
}
