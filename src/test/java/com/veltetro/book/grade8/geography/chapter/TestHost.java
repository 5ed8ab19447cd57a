package com.veltetro.book.grade8.geography.chapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

/** The parts of the host that the tests play: Picasso's set-up, with no web, and the main looper. */
public final class TestHost {
    private static boolean picassoReady;

    private TestHost() {
    }

    /** Picasso as its provider would make it, but fetching from this machine alone. */
    public static void picassoWithoutWeb() {
        if (picassoReady) return;
        OkHttpClient client = new OkHttpClient();
        Downloader loopbackOnly = new Downloader() {
            @Override
            public okhttp3.Response load(okhttp3.Request request) throws IOException {
                if (!"127.0.0.1".equals(request.url().host())) throw new IOException("no web in tests: " + request.url());
                return client.newCall(request).execute();
            }

            @Override
            public void shutdown() {
            }
        };
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(loopbackOnly).build());
        picassoReady = true;
    }

    /** Runs the main looper, Picasso's 200 ms batches included, until done holds or 10 s pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void writeJpeg(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }
}
