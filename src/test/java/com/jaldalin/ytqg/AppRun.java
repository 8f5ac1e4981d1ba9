package com.jaldalin.ytqg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalin.ytqg.model.net.OkHttpUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import newsserver.NewsServer;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Runs the app as its users do under Robolectric: the stubs/ news server reached as the JVM's HTTP
 * proxy (the app's own URLs stay), the main looper driven until the screen shows what is awaited,
 * and the screen printed as text.
 */
public final class AppRun {

    private static NewsServer server;

    private AppRun() {
    }

    /** Starts the stubs/ news server once and points the app's HTTP at it. */
    public static NewsServer server() throws IOException {
        if (server == null) {
            server = NewsServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * Runs the body with the server out of reach, as with no network: the app's pooled connections
     * are dropped and its proxy points at a closed port until the body returns.
     */
    public static <T> T unreachable(Callable<T> body) throws Exception {
        return throughProxyPort("1", body);
    }

    /**
     * Runs the body with the server's answer to /news/{name} replaced by the given one; every other
     * request still reaches the server.
     */
    public static <T> T answering(String name, String answer, Callable<T> body) throws Exception {
        int port = server().port();
        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", ex -> {
            URI uri = ex.getRequestURI();
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            if (!uri.getPath().equals("/news/" + name)) {
                String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
                HttpURLConnection real = (HttpURLConnection) new URL("http", "127.0.0.1", port, uri.getRawPath() + query)
                        .openConnection(Proxy.NO_PROXY);
                real.setRequestMethod(ex.getRequestMethod());
                if ("POST".equals(ex.getRequestMethod())) {
                    real.setDoOutput(true);
                    real.getOutputStream().write(ex.getRequestBody().readAllBytes());
                }
                out = real.getInputStream().readAllBytes();
            }
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        fake.start();
        try {
            return throughProxyPort(String.valueOf(fake.getAddress().getPort()), body);
        } finally {
            fake.stop(0);
        }
    }

    /** The app's pooled connections are dropped before and after, so each request takes the given proxy port. */
    private static <T> T throughProxyPort(String proxyPort, Callable<T> body) throws Exception {
        Field client = OkHttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) client.get(null)).connectionPool();
        String port = System.getProperty("http.proxyPort");
        pool.evictAll();
        System.setProperty("http.proxyPort", proxyPort);
        try {
            return body.call();
        } finally {
            pool.evictAll();
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * Runs the main looper, its clock keeping pace with real time (answers from the server arrive
     * on it, frames are drawn on it), until the condition holds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            later(10);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the app's clock run on, so that delayed messages are handled. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the view shows: each visible text, check box and image, one per line; a list's rows one a line. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        screen(view, out);
        return out.toString();
    }

    private static void screen(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
                    .append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        } else if (view instanceof ImageView) {
            out.append("[image").append(name(view)).append("]\n");
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                out.append("- ").append(screen(list.getChildAt(i)).trim().replace("\n", " | ")).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                screen(group.getChildAt(i), out);
            }
        }
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
    }
}
