package com.veltetro.book.grade8.geography.chapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@RunWith(RobolectricTestRunner.class)
public class ItemsAdapterTest {
    @Test
    public void cardShowsItsCachedCopyAndADownloadThatItCachesAsJpeg() throws Exception {
        TestHost.picassoWithoutWeb();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String web = "http://127.0.0.1:" + server.getAddress().getPort();
            Context app = RuntimeEnvironment.getApplication();
            File cache = app.getDir("data", Context.MODE_PRIVATE);
            TestHost.writeJpeg(new File(cache, "cached.jpg"), 12, 9);
            ArrayList<SubjectData> pages = new ArrayList<>();
            pages.add(new SubjectData(web + "/gone.png", "cached"));
            pages.add(new SubjectData(web + "/page.png", "fresh"));

            ItemsAdapter adapter = new ItemsAdapter(app, pages);
            FrameLayout parent = new FrameLayout(app);
            ItemsAdapter.CardViewHolder cached = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(cached, 0);
            ItemsAdapter.CardViewHolder fresh = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(fresh, 1);
            File written = new File(cache, "fresh.jpg");
            TestHost.idleUntil(() -> cached.imageIV.getDrawable() != null
                    && fresh.imageIV.getDrawable() != null && written.exists());

            assertEquals(12, ((BitmapDrawable) cached.imageIV.getDrawable()).getBitmap().getWidth());
            assertEquals(30, ((BitmapDrawable) fresh.imageIV.getDrawable()).getBitmap().getWidth());
            try (ImageInputStream in = ImageIO.createImageInputStream(written)) {
                ImageReader reader = ImageIO.getImageReaders(in).next();
                assertEquals("JPEG", reader.getFormatName().toUpperCase());
                reader.setInput(in);
                assertEquals(30, reader.getWidth(0));
            }
        } finally {
            server.stop(0);
        }
    }
}
