package org.alrinix.etmz.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A local store on 127.0.0.1: each app's details page in the store's markup, and small PNGs.
 */
class StoreServer {
    static final String PAGE = "/store/apps/details?id=";
    /**
     * Filled on the server's handler thread and read on the test thread, which is why it is a
     * copy-on-write list.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Read each time a page is built, so setting it false drops the score block from all later
     * responses.
     */
    boolean withRating = true;
    private final HttpServer server;
    private final String base;

    StoreServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            requests.add(path);
            // For "/store/apps/details?id=com.example.puzzle" the package is "com.example.puzzle";
            // every ".png" path, the icon and the screenshots alike, gets the same image.
            byte[] body = path.endsWith(".png") ? png() : page(path.substring(path.indexOf('=') + 1)).getBytes("UTF-8");
            // Passing the exact body length sends a fixed-length response rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set only after start, so the address is never published before the server is listening.
        System.setProperty(AdRequestFactory.STORE_ADDRESS, base + PAGE);
    }

    void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges to end.
        server.stop(0);
        System.clearProperty(AdRequestFactory.STORE_ADDRESS);
    }

    static String title(String packageName) {
        return "Title of " + packageName;
    }

    /**
     * The app's details page, with its screenshot addresses written as the store wrote them,
     * without a scheme.
     */
    String page(String packageName) {
        return "<html><head>"
                + "<meta property=\"og:title\" content=\"" + title(packageName) + "\">"
                + "<meta property=\"og:description\" content=\"About " + packageName + "\">"
                + "<meta property=\"og:image\" content=\"" + base + "/icon.png\">"
                + "</head><body><div class=\"details-wrapper\">"
                + "<div class=\"details-section screenshots\"><div class=\"details-section-contents\">"
                + "<div class=\"details-section-body expandable\"><div class=\"thumbnails-wrapper\">"
                + "<div class=\"thumbnails\" data-expand-target=\"thumbnails\">"
                + "<img class=\"screenshot clickable\" src=\"" + base.substring(5) + "/shot0.png\" alt=\"Screenshot\">"
                + "<img class=\"screenshot clickable\" src=\"" + base.substring(5) + "/shot1.png\" alt=\"Screenshot\">"
                + "</div></div></div></div></div>"
                + (withRating ? "<div class=\"score-container\"><div class=\"score\">4.3</div>"
                + "<div class=\"small-star star-rating-non-editable-container\">"
                + "<div class=\"current-rating\" style=\"width: 86.7%;\"></div></div></div>" : "")
                + "</div></body></html>";
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Runs the main looper until the condition holds, while the loads run in the background.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s in all; the loop returns silently when time runs
        // out, so the caller must still assert the condition itself.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
