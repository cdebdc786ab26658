/*
 * Exercises ImageLoader against a local HttpServer on 127.0.0.1. The first test serves a 20x10 red
 * PNG and counts requests. A first displayImage returns false and shows no_image until the
 * worker's result is posted to the main looper. A second call on the same loader returns true with
 * the same Bitmap, and a new loader uses the file FileCache wrote, so the server sees one request
 * in all. The second test cuts a response short.
 */
package com.evtavia.beststatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** ImageLoader fetches a picture once, shows it, and keeps it on disk and in memory. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void displayImageDownloadsOnceThenServesFromCache() throws Exception {
        // Width and height differ, so a swapped or rescaled decode fails the size checks.
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();

        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, read back later through getAddress(); a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/pic.png", exchange -> {
            // Incremented on the server's handler thread, so an AtomicInteger keeps the count
            // visible to the test thread.
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ImageLoader loader = null;
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
            loader = new ImageLoader(activity);
            ImageView view = new ImageView(activity);

            // False because nothing is in memory yet; the view holds the placeholder resource
            // until the download finishes.
            assertFalse(loader.displayImage(url, view));
            assertEquals(R.drawable.no_image, shadowOf(view.getDrawable()).getCreatedFromResId());

            Bitmap shown = awaitPicture(view);
            assertEquals(20, shown.getWidth());
            assertEquals(10, shown.getHeight());
            // A new FileCache on the same context must map the URL to the file the loader wrote,
            // and its length must equal the PNG bytes sent.
            File cached = new FileCache(activity).getFile(url);
            assertTrue(cached.exists());
            assertEquals(body.length, cached.length());
            assertEquals(1, requests.get());

            ImageView again = new ImageView(activity);
            assertTrue(loader.displayImage(url, again));
            // assertSame rather than equals: the memory cache must hand back the very Bitmap
            // object shown the first time.
            assertSame(shown, ((BitmapDrawable) again.getDrawable()).getBitmap());
            // Shutting down and awaiting the executor makes sure any task the second call queued
            // has finished before the request count is read.
            loader.executor.shutdown();
            assertTrue(loader.executor.awaitTermination(10, TimeUnit.SECONDS));
            assertEquals(1, requests.get());

            // A fresh loader has an empty memory cache but finds the file on disk.
            loader = new ImageLoader(activity);
            ImageView fromDisk = new ImageView(activity);
            // Still false, as for a first download; only the request count staying at 1 shows that
            // the file on disk was used.
            assertFalse(loader.displayImage(url, fromDisk));
            assertEquals(20, awaitPicture(fromDisk).getWidth());
            assertEquals(1, requests.get());
        } finally {
            // shutdownNow stops any worker that is still running when an assertion fails; the
            // server stops with no delay.
            if (loader != null) loader.executor.shutdownNow();
            server.stop(0);
        }
    }

    @Test
    public void brokenDownloadLeavesNoCachedFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/cut.png", exchange -> {
            // A length of 0 makes HttpServer send a chunked body, so the client has no declared
            // length to check; 3000 zero bytes go out, then the exception ends the exchange
            // mid-stream.
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[3000]);
            out.flush();
            throw new IllegalStateException("connection dropped");
        });
        server.start();
        ImageLoader loader = null;
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cut.png";
            loader = new ImageLoader(activity);
            ImageView view = new ImageView(activity);
            assertFalse(loader.displayImage(url, view));
            // Waiting for the executor and then idling the main looper lets the failed task, and
            // anything it posted, finish before the checks run.
            loader.executor.shutdown();
            assertTrue(loader.executor.awaitTermination(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(R.drawable.no_image, shadowOf(view.getDrawable()).getCreatedFromResId());
            // The partial 3000 bytes must not be left in the cache file for this URL.
            assertFalse(new FileCache(activity).getFile(url).exists());
        } finally {
            if (loader != null) loader.executor.shutdownNow();
            server.stop(0);
        }
    }

    /** Waits, boundedly, for the loader thread to replace the placeholder, running the main looper. */
    private static Bitmap awaitPicture(ImageView view) throws InterruptedException {
        // Polls every 20 ms for at most 10 000 ms; on timeout the assertion below fails with a
        // message instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.no_image
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals("picture not shown in time", R.drawable.no_image,
                shadowOf(view.getDrawable()).getCreatedFromResId());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
