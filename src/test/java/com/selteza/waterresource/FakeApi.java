package com.selteza.waterresource;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test helper: a server on 127.0.0.1 that gives one JSON reply and keeps each request's path and body. */
class FakeApi implements AutoCloseable {
    /**
     * Copy-on-write because the server's handler thread adds entries while the test thread reads
     * them.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Port 0 lets the system choose a free port; a backlog of 0 means the default.
     */
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    FakeApi(String reply) throws IOException {
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes()));
            // The length is the reply's char count, which equals its byte count only for ASCII
            // replies such as these.
            exchange.sendResponseHeaders(200, reply.length());
            exchange.getResponseBody().write(reply.getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("mobapi.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Runs the main looper until done holds, for five seconds at most, while Volley's reply comes in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Volley delivers its reply by posting to the main looper, and Robolectric runs that
        // looper only when it is idled. Each pass idles it and sleeps 10 ms, for up to 500 passes.
        // When time runs out it returns quietly and leaves the caller's assertions to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("mobapi.base");
    }
}
