/*
 * Opens each chapter activity after writing images to the app's private "data" directory, then
 * checks its list. The list must be vertical, and its row count, ad positions and each page row's
 * image width must fit one ad after every two entries. Rows are created and bound directly through
 * the adapter, so every row is checked, not just those laid out on screen.
 */
package com.veltetro.book.grade8.geography.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.veltetro.book.grade8.geography.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {
    /**
     * Every page number used below is above 1, so a width of 1 can only mean a blank row.
     */
    private static final int BLANK_WIDTH = 1;

    @Before
    public void setUp() {
        TestHost.picassoWithoutWeb();
    }

    /**
     * Each chapter's cached page "NBbf" is an image N pixels wide and "blank" one pixel wide, so
     * the width of a row's image tells which entry that row shows.
     */
    @Test
    public void eachChapterListsItsPagesInOrderWithAnAdAfterEveryTwo() throws Exception {
        // Chapter0 gets no page files, so its list is expected to hold only the six blank entries:
        // 6 + 6 / 2 = 9 rows.
        check(Chapter0.class);
        check(Chapter1.class, 4, 6);
        check(Chapter2.class, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        check(Chapter3.class, 17, 18, 19, 20, 21, 22);
        check(Chapter4.class, 23, 24, 25, 26, 27, 28);
        check(Chapter5.class, 29, 30, 31, 32, 33, 34);
        check(Chapter6.class, 35, 36, 37, 38, 39, 40);
        check(Chapter7.class, 41, 42, 43, 44, 45, 46);
        check(Chapter10.class, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68);
        check(Chapter11.class, 69, 70, 71, 72, 73, 74, 75, 76, 77);
    }

    private void check(Class<? extends Activity> chapter, int... pages) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cache = app.getDir("data", Context.MODE_PRIVATE);
        List<Integer> widths = new ArrayList<>();
        for (int page : pages) {
            TestHost.writeJpeg(new File(cache, page + "Bbf.jpg"), page, 1);
            widths.add(page);
        }
        TestHost.writeJpeg(new File(cache, "blank.jpg"), BLANK_WIDTH, 1);
        // The expected list ends with six blank entries after the chapter's pages; for Chapter1
        // that makes 2 + 6 = 8 entries.
        for (int i = 0; i < 6; i++) widths.add(BLANK_WIDTH);

        Activity activity = Robolectric.buildActivity(chapter).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestHost.idleUntil(() -> list.getAdapter() != null);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        TestHost.idleUntil(() -> list.getChildCount() > 0);

        RecyclerView.Adapter adapter = list.getAdapter();
        // There is one ad for every two entries, rounded down, so Chapter1's 8 entries give 8 + 4
        // = 12 rows. The chapter's name is the message, so a failure names it.
        assertEquals(chapter.getSimpleName(), widths.size() + widths.size() / 2, adapter.getItemCount());
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            rows.add(row);
        }
        // Picasso finishes image loads off the main thread, so this waits until every non-ad row
        // has a drawable.
        TestHost.idleUntil(() -> rows.stream().allMatch(row -> row.itemView instanceof NativeAdView
                || ((ImageView) row.itemView).getDrawable() != null));
        for (int position = 0; position < rows.size(); position++) {
            String where = chapter.getSimpleName() + " row " + position;
            View view = rows.get(position).itemView;
            assertEquals(where, position % 3 == 2, view instanceof NativeAdView);
            if (position % 3 == 2) continue;
            BitmapDrawable image = (BitmapDrawable) ((ImageView) view).getDrawable();
            // An entry's index is the row position minus the ads above it. In Chapter1, row 7 has
            // 7 / 3 = 2 ads above, so it shows entry 5, a blank of width 1.
            assertEquals(where, (int) widths.get(position - position / 3), image.getBitmap().getWidth());
        }
    }
}
