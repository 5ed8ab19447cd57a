/*
 * Opens the second chapter and checks its first three list rows: two page images, then an ad row
 * whose headline and body come from the ad loader's answer. The body must contain the string
 * resource Native_Advanced_ID, which ties the row to the ad unit the chapter gave the wrapper.
 */
package com.veltetro.book.grade8.geography.ad_recyvlerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade8.geography.R;
import com.veltetro.book.grade8.geography.chapter.Chapter2;
import com.veltetro.book.grade8.geography.chapter.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdAdapterTest {
    @Test
    public void theListedAdRowAfterTwoPagesShowsTheLoadedAd() throws Exception {
        TestHost.picassoWithoutWeb();
        Activity chapter = Robolectric.buildActivity(Chapter2.class).setup().get();
        RecyclerView list = chapter.findViewById(R.id.recycler_view);
        // Position 2 is the first ad row when two pages come before each ad, so layout has to
        // reach at least three rows.
        TestHost.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);

        assertTrue(list.findViewHolderForAdapterPosition(0).itemView instanceof ImageView);
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView instanceof ImageView);
        View ad = list.findViewHolderForAdapterPosition(2).itemView;
        TextView headline = ad.findViewById(R.id.ad_headline);
        TextView body = ad.findViewById(R.id.ad_body);
        // The AdLoader posts its answer to the main looper, so the headline stays empty until the
        // looper runs.
        TestHost.idleUntil(() -> headline.getText().length() > 0);
        assertEquals("Test ad", headline.getText().toString());
        assertTrue(body.getText().toString().contains(chapter.getString(R.string.Native_Advanced_ID)));
    }
}
