// Stand-in for the more-apps server: a small HTTP server on 127.0.0.1 answering MoreDetailApi's
// POST index.php (form field account_name) with the list that MoreAdsModel/MoreAdsDetailModel read,
// taken from the data file more_apps.json (in stubs/, on the class path). It listens on the port of
// the moreAppAdsUrl that the remote-config stand-in serves. The start and the tests start it.
package com.selneza.calender;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class MoreAppsServer {
    private static HttpServer server;
    private static String baseUrl;

    private MoreAppsServer() {
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        Properties settings = new Properties();
        try (InputStream in = MoreAppsServer.class.getClassLoader().getResourceAsStream("remote_config.properties")) {
            settings.load(in);
        }
        URI url = URI.create(settings.getProperty("moreAppAdsUrl"));
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        } catch (BindException taken) {
            // the port is taken (another run): serve on a free one and give that URL through the
            // remote-config stand-in
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            url = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + url.getPath());
            FirebaseRemoteConfig.setServedValue("moreAppAdsUrl", url.toString());
        }
        server.createContext(url.getPath() + "index.php", MoreAppsServer::answer);
        server.start();
        baseUrl = url.toString();
    }

    /** The base URL it answers on (the moreAppAdsUrl that remote config serves). */
    public static synchronized String url() {
        return baseUrl;
    }

    private static void answer(HttpExchange exchange) throws java.io.IOException {
        String account = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "account_name".equals(pair.substring(0, eq))) {
                    account = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        JsonObject data;
        try (InputStream in = MoreAppsServer.class.getClassLoader().getResourceAsStream("more_apps.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        JsonObject reply = new JsonObject();
        JsonArray apps = account == null ? null : data.getAsJsonArray(account);
        int status = 200;
        if (account == null) {
            status = 400;
            reply.addProperty("MESSAGE", "account_name is required");
            reply.addProperty("STATUS", 0);
        } else if (apps == null) {
            reply.addProperty("MESSAGE", "no apps for this account");
            reply.addProperty("STATUS", 0);
            reply.add("DATA", new JsonArray());
        } else {
            reply.addProperty("MESSAGE", "success");
            reply.addProperty("STATUS", 1);
            reply.add("DATA", apps);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
