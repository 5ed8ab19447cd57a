/*
 * Tests how chapters handle a missing network, using Robolectric's shadow ConnectivityManager. One
 * test opens Chapter5 with no active network and expects three things: the warning dialog showing
 * the "text" string, a list built behind it, and the activity finishing after OK. The other calls
 * each chapter's public isConnected(Context) by reflection under four network states.
 */
package com.veltetro.book.grade8.geography.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade8.geography.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every network state below is set on this shadow, which answers the application's
     * ConnectivityManager.
     */
    private final ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));

    @Test
    public void offlineChapterWarnsBuildsItsListBehindAndOkClosesIt() throws Exception {
        TestHost.picassoWithoutWeb();
        // A null active network is the offline case.
        network.setActiveNetworkInfo(null);
        Chapter5 chapter = Robolectric.buildActivity(Chapter5.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(chapter.getString(R.string.text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        RecyclerView list = chapter.findViewById(R.id.recycler_view);
        // The test requires the list's adapter to be set while the dialog is still showing.
        TestHost.idleUntil(() -> list.getAdapter() != null);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets any work the click posted finish before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void onlyAConnectedActiveNetworkWithWifiOrMobileUpCountsAsConnected() throws Exception {
        List<Class<? extends AppCompatActivity>> chapters = Arrays.asList(Chapter0.class, Chapter1.class, Chapter2.class,
                Chapter3.class, Chapter4.class, Chapter5.class, Chapter6.class, Chapter7.class, Chapter10.class, Chapter11.class);
        for (Class<? extends AppCompatActivity> chapter : chapters) {
            Method isConnected = chapter.getMethod("isConnected", Context.class);
            // Without setup() the activity is only constructed, so onCreate does not run and only
            // isConnected is exercised.
            AppCompatActivity activity = Robolectric.buildActivity(chapter).get();

            network.setActiveNetworkInfo(null);
            assertEquals(chapter.getSimpleName(), false, isConnected.invoke(activity, app));

            // A connected, active Ethernet network must still count as offline while neither the
            // Wi-Fi nor the mobile entry is connected.
            network.setActiveNetworkInfo(info(ConnectivityManager.TYPE_ETHERNET, true));
            network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
            network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, false));
            assertEquals(chapter.getSimpleName(), false, isConnected.invoke(activity, app));

            network.setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, true));
            // The mobile entry stays disconnected from the previous step, so here Wi-Fi alone is
            // up.
            network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
            assertEquals(chapter.getSimpleName(), true, isConnected.invoke(activity, app));

            network.setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, true));
            // Wi-Fi is set down again, so this case passes on the mobile entry alone.
            network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, false));
            network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, true));
            assertEquals(chapter.getSimpleName(), true, isConnected.invoke(activity, app));
        }
    }

    private static NetworkInfo info(int type, boolean connected) {
        // The detailed state and the state always match each other; subtype 0 and available true
        // are the same for every case.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
