/*
 * Drives the chapters' card adapter against a local HTTP server on a free loopback port, the only
 * host the test Picasso may fetch from. The first test checks two cards. One has a copy in the
 * private "data" directory and must show it; the other must download its image, show it, write it
 * there as JPEG and close the file. The second test checks that a card bound again to a new page
 * keeps the new image when the old download arrives later.
 */
package com.veltetro.book.grade8.geography.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
public class ItemsAdapterTest {
    @Test
    public void cardShowsItsCachedCopyAndADownloadThatItCachesAsJpeg() throws Exception {
        TestHost.picassoWithoutWeb();
        // Port 0 lets the system pick a free port, which is read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.png", exchange -> servePng(exchange, 30));
        server.start();
        try {
            String web = "http://127.0.0.1:" + server.getAddress().getPort();
            Context app = RuntimeEnvironment.getApplication();
            File cache = app.getDir("data", Context.MODE_PRIVATE);
            TestHost.writeJpeg(new File(cache, "cached.jpg"), 12, 9);
            ArrayList<SubjectData> pages = new ArrayList<>();
            // No context serves /gone.png, so this card can show an image only from cached.jpg,
            // whose 12-pixel width sets it apart from the 30-pixel download.
            pages.add(new SubjectData(web + "/gone.png", "cached"));
            pages.add(new SubjectData(web + "/page.png", "fresh"));

            ItemsAdapter adapter = new ItemsAdapter(app, pages);
            FrameLayout parent = new FrameLayout(app);
            ItemsAdapter.CardViewHolder cached = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(cached, 0);
            ItemsAdapter.CardViewHolder fresh = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(fresh, 1);
            // The test expects the downloaded page to be saved under its name plus ".jpg".
            File written = new File(cache, "fresh.jpg");
            TestHost.idleUntil(() -> cached.imageIV.getDrawable() != null
                    && fresh.imageIV.getDrawable() != null && written.exists());

            assertEquals(12, ((BitmapDrawable) cached.imageIV.getDrawable()).getBitmap().getWidth());
            assertEquals(30, ((BitmapDrawable) fresh.imageIV.getDrawable()).getBitmap().getWidth());
            // Reading the written file's header checks that it is JPEG rather than the PNG bytes
            // as served, and that it keeps the 30-pixel width.
            try (ImageInputStream in = ImageIO.createImageInputStream(written)) {
                ImageReader reader = ImageIO.getImageReaders(in).next();
                assertEquals("JPEG", reader.getFormatName().toUpperCase());
                reader.setInput(in);
                assertEquals(30, reader.getWidth(0));
            }
            assertFalse("the cached copy is still open", openHere(written));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRecycledCardKeepsItsNewPageWhenTheOldDownloadArrivesLate() throws Exception {
        TestHost.picassoWithoutWeb();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // With a pool of two threads, the one-second /old.png handler does not hold up the
        // /new.png reply.
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.createContext("/old.png", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            servePng(exchange, 40);
        });
        server.createContext("/new.png", exchange -> servePng(exchange, 30));
        server.start();
        try {
            String web = "http://127.0.0.1:" + server.getAddress().getPort();
            Context app = RuntimeEnvironment.getApplication();
            ArrayList<SubjectData> pages = new ArrayList<>();
            pages.add(new SubjectData(web + "/old.png", "recycled-old"));
            pages.add(new SubjectData(web + "/new.png", "recycled-new"));

            ItemsAdapter adapter = new ItemsAdapter(app, pages);
            ItemsAdapter.CardViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
            adapter.bindViewHolder(holder, 0);
            // Binding the same holder to position 1 right after position 0 is how a recycled card
            // looks to the adapter while the old request is still pending.
            adapter.bindViewHolder(holder, 1);
            // The old reply arrives about one second after its request, so waiting past two
            // seconds lets it land before the width is checked. A width of 40 would mean the stale
            // image won.
            long oldWouldHaveLanded = System.currentTimeMillis() + 2000;
            TestHost.idleUntil(() -> holder.imageIV.getDrawable() != null
                    && System.currentTimeMillis() > oldWouldHaveLanded);

            assertEquals(30, ((BitmapDrawable) holder.imageIV.getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop(0);
        }
    }

    private static void servePng(HttpExchange exchange, int width) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        // The content length is the exact PNG size, and close ends the exchange so the client
        // receives the whole body.
        exchange.sendResponseHeaders(200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
        exchange.close();
    }

    /** Whether this process still holds a descriptor open on the file (Linux's /proc). */
    private static boolean openHere(File file) throws IOException {
        // The canonical path is compared because the links in /proc/self/fd name resolved paths.
        Path target = file.getCanonicalFile().toPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(target);
                } catch (IOException closedMeanwhile) {
                    return false;
                }
            });
        }
    }
}
