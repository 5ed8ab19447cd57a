/*
 * Shows a scrolling list of eight image entries with native ads mixed in: two numbered pages
 * followed by six entries labeled "blank". Before building the list, onCreate checks connectivity
 * and, when offline, shows a dialog whose Ok button finishes the activity. Setup continues either
 * way. The items are wrapped in an ad adapter and attached to the RecyclerView only inside the
 * Mobile Ads initialization callback, so the list appears only after that callback runs. The two
 * fields link onCreate to that deferred step.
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

public class Chapter1 extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    /**
     * Built in onCreate from the entry list and wrapped later by the native-ad adapter. Views
     * never read it directly.
     */
    private ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_main);
        // Showing the dialog does not stop onCreate, so the entries and ads are still prepared
        // offline.
        if (!isConnected(Chapter1.this)) buildDialog(Chapter1.this).show();
        else {
            setContentView(R.layout.chapter_main);
        }

        // Entries appear in insertion order: "4Bbf", then "6Bbf", then six "blank" labels, so the
        // list holds 8 items.
        ArrayList<SubjectData> cpt = new ArrayList<>();
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-clkiZAYuUz8/XqwP6v8t8pI/AAAAAAAAYqI/6hBanXq41igcI_7qy2zjb_25isMe7Bp4wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_4.jpg", "4Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-dVxw4au2Ld0/XqwQEjwMWbI/AAAAAAAAYrc/zDBdec7J8E0eLTup35AqYc2VcQh_1DogwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_6.jpg", "6Bbf"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        cpt.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));

        mRecyclerView = findViewById(R.id.recycler_view);
        // Must be set before initialization starts, since adsload reads it from the callback and
        // would pass null to the ad builder otherwise.
        itemsAdapter = new ItemsAdapter(this, cpt);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each adapter's name, description and latency in the SDK status map. The
                // loop runs zero times on an empty map and goes straight to adsload.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter geography: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Attaching the adapter here, not in onCreate, ties the list's first display to
                // SDK readiness.
                adsload();
            }
        });
    }

    private void adsload() {

        MobileAds.initialize(this, initializationStatus -> {
        });
        // The ad adapter takes the ad unit ID from a string resource, the "medium" option and an
        // interval of 2, and it delegates the entries to itemsAdapter.
        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                .with(getString(R.string.Native_Advanced_ID), itemsAdapter, "medium")
                .adItemInterval(2)
                .build();
        mRecyclerView.setAdapter(admobNativeAdAdapter);

        // LinearLayoutManager stacks items vertically one per row, and the RecyclerView lays out
        // nothing until one is set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Checks the active network first and then the Wi-Fi and mobile networks. For example, an
     * active Wi-Fi link that is connected gives true, and no active network gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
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
     * Returns an unshown builder whose title is a fixed string and whose message is the text
     * string resource.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes this chapter screen, so the user returns to whatever started it.
                finish();
            }
        });
        return builder;
    }
}
