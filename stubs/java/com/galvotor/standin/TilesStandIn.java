// Stand-in for the map tiles host of SyncMapTilesHelper (tiles.eventapp.example, mapped to this
// machine by stubs/hosts.txt), which can't be had here. It serves the files it holds by name: plain
// HTTP on port 80 for the app's HEAD ping and HTTPS on port 443 for the download, because the app's
// URLs name no port (binding them needs root).
package com.galvotor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TilesStandIn {
    /** Files by name, e.g. "expo.zip"; any other name answers 404. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final HttpsServer https;

    private TilesStandIn() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(BackendStandIn.sslContext()));
        http.createContext("/", this::exchange);
        https.createContext("/", this::exchange);
    }

    public static TilesStandIn start() throws Exception {
        TilesStandIn standIn = new TilesStandIn();
        standIn.http.start();
        standIn.https.start();
        return standIn;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] file = files.get(exchange.getRequestURI().getPath().substring(1));
        if (file == null || exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(file == null ? 404 : 200, -1);
        } else {
            exchange.sendResponseHeaders(200, file.length);
            OutputStream out = exchange.getResponseBody();
            out.write(file);
            out.close();
        }
        exchange.close();
    }
}
