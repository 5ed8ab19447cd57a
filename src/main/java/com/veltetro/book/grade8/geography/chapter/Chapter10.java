/*
 * Shows a scrolling list of twenty image entries with native ads mixed in: fourteen pages labeled
 * 55Bbf through 68Bbf in order, then six labeled "blank". onCreate loads the layout and tests
 * connectivity, showing a dialog when offline whose Ok button finishes the activity. It then fills
 * the entry list and wraps it in an ItemsAdapter. It starts Mobile Ads initialization, whose
 * completion callback logs adapter status and calls adsload. adsload wraps itemsAdapter in the
 * native-ad adapter and attaches it with a linear layout manager, so nothing shows in the list
 * before initialization completes. The RecyclerView and ItemsAdapter fields carry state from
 * onCreate to that callback.
 */
package com.veltetro.book.grade8.geography.chapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.veltetro.book.grade8.geography.R;
import com.veltetro.book.grade8.geography.ad_recyvlerview.AdmobNativeAdAdapter;

import java.util.ArrayList;
import java.util.Map;

public class Chapter10 extends AppCompatActivity {
    /**
     * Found in the layout during onCreate and configured only inside adsload.
     */
    private RecyclerView mRecyclerView;
    /**
     * Holds the twenty entries; the native-ad adapter built in adsload delegates to it.
     */
    private ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which is called later in this method;
        // otherwise the lookup finds no view.
        setContentView(R.layout.chapter_main);
        // When offline the dialog appears over the screen, but onCreate still runs to the end, so
        // ad initialization is attempted with no connection too.
        if (!isConnected(Chapter10.this)) buildDialog(Chapter10.this).show();
        else {
            setContentView(R.layout.chapter_main);
        }

        // Order here is display order. Index 0 is "55Bbf", index 13 is "68Bbf", and indexes 14 to
        // 19 are the six "blank" entries, 20 in total.
        ArrayList<SubjectData> cpt = new ArrayList<>();
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-9bRkznZBKB4/XqwQBw3TCQI/AAAAAAAAYrI/Dsh4Y2ymfE0a0f0IyHWfHzJFpicaAz3PgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_55.jpg", "55Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-gMwRElTiz34/XqwQCGYqm3I/AAAAAAAAYrM/K9w7fezKrmIDHQRtg54c6cPFNI86gIqLQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_56.jpg", "56Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-vwMp-4yYM3g/XqwQDD51NGI/AAAAAAAAYrQ/_VfLP9kywFsObhtRrRYvwmvs2eMTuq1oACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_57.jpg", "57Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-5XI3uJ_md24/XqwQDYMnAzI/AAAAAAAAYrU/4rQjb-gs68gNy309xV3u2dDbyuUy6vPnQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_58.jpg", "58Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-0vkSsRgaw7A/XqwQDyqTTeI/AAAAAAAAYrY/Q37JAznuTNkaNRqBofZveJi-Hb7x9KnXgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_59.jpg", "59Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-i-nOsEZa-r8/XqwQE2FZRLI/AAAAAAAAYrg/FX1Xw8lZZoUKd_i0-GeGQpAfUv6Aj6KWACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_60.jpg", "60Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-SIeIZYasWpQ/XqwQFSWnopI/AAAAAAAAYrk/PuvBpSA9c9wnb2aSt0Z-6M4RRdc3mov1ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_61.jpg", "61Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-HJADLcpI2rs/XqwQF669cDI/AAAAAAAAYro/r0Iw1wIoQpkF1r_GMLBmmt8stkohikOdACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_62.jpg", "62Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-n8xEW7yz0Vk/XqwQGfordfI/AAAAAAAAYrs/RDZcauyv0kANGUrvFKQM_sCAZinZOXYNQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_63.jpg", "63Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-foax9UceuBI/XqwQHB5RHWI/AAAAAAAAYrw/JDVZUm9SxgUmCd175UH8SdEVF25u8hc_ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_64.jpg", "64Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-pHG3btdoIYE/XqwQHrKX3UI/AAAAAAAAYr0/OSUHOg28uLMXitjCQ-SRkFdRD2t36igeQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_65.jpg", "65Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-bJhBdA7JNUw/XqwQIGo8W5I/AAAAAAAAYr4/4NJioWmCymERPoLnpkr2qy_DULltSytswCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_66.jpg", "66Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-vWs_-FuHcfQ/XqwQJCs6nDI/AAAAAAAAYr8/LTUlC0EFfn08VJaPeZIjy573dzdjPODkgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_67.jpg", "67Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-JGt87N1oPBk/XqwQJTYuXpI/AAAAAAAAYsA/mqf2iB0d7vsPwqJNkmijcWKUy0r1bHZ_gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_68.jpg", "68Bbf"));

        // Six "blank" entries close the list after page 68, the same count as in the other chapter
        // screens.
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));

        // Both assignments happen before initialization begins, because the callback calls
        // adsload, which dereferences mRecyclerView and passes itemsAdapter to the ad builder.
        mRecyclerView = findViewById(R.id.recycler_view);
        itemsAdapter = new ItemsAdapter(this, cpt);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Each entry in the status map maps an adapter class name to its status. The loop
                // logs the description and the latency, and an empty map logs nothing.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter geography: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Only this call attaches the list, so if initialization never completes, the
                // RecyclerView keeps no adapter and shows nothing.
                adsload();
            }
        });
    }

    private void adsload() {

        // Starts initialization again with an empty listener. The following steps run right away
        // without waiting for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Builder arguments are the native ad unit ID from string resources, the wrapped
        // itemsAdapter, the "medium" option and an item interval of 2. The resulting adapter
        // becomes what the RecyclerView actually uses.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                .with(getString(R.string.Native_Advanced_ID), itemsAdapter, "medium")
                .adItemInterval(2)
                .build();
        mRecyclerView.setAdapter(admobNativeAdAdapter);

        // The manager is set after the adapter, and both are needed before the RecyclerView lays
        // out any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both checks must pass: the active network must be connected or connecting, and the Wi-Fi or
     * mobile network must be too. An active network of another type fails the second check and
     * returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo means no active network, and this branch returns
        // false without querying Wi-Fi or mobile.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Only builds the dialog, and the caller shows it. Any context works for the builder, but Ok
     * always finishes this activity, not the context passed in.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ends this activity, which is the only path out of the offline dialog that the
                // code defines.
                finish();
            }
        });
        return builder;
    }
}
