/*
 * Shows one chapter as a scrolling list of page images, with native ads mixed in by a wrapping
 * adapter. onCreate inflates the layout, warns and offers to close the screen when there is no
 * usable network, fills a fixed list of image URLs and labels, and creates the ItemsAdapter. The
 * ads SDK is then initialized, and only its completion callback calls adsload, which wraps
 * itemsAdapter and attaches it to the RecyclerView with a layout manager. Both fields are
 * therefore set in onCreate before adsload reads them.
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

public class Chapter6 extends AppCompatActivity {

    /**
     * Looked up in onCreate but given an adapter and layout manager only inside adsload, so the
     * list shows nothing until ads initialization completes.
     */
    private RecyclerView mRecyclerView;
    /**
     * Inner adapter holding the page data; adsload wraps it, so it must exist before the
     * initialization callback fires.
     */
    private ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating before the connectivity check means findViewById below finds the list whether
        // or not the device is online.
        setContentView(R.layout.chapter_main);

        // When offline the dialog is shown but onCreate keeps going, so the data, adapter and ads
        // setup still run behind the dialog.
        if (!isConnected(Chapter6.this)) {
            buildDialog(Chapter6.this).show();
        }
        else {
            setContentView(R.layout.chapter_main);
        }

        // Twelve entries in all, each pairing an image URL with a text label: six page entries,
        // then six that share one URL and the label "blank".
        ArrayList<SubjectData> data = new ArrayList<>();
        data.add(new SubjectData("https://1.bp.blogspot.com/-5gnhxPtPGVw/XqwP39hDVgI/AAAAAAAAYpw/oqBG1CfdXk4LgkqYU4uv3QyqngGYJ4N4wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_35.jpg", "35Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-2cTpaLKqt98/XqwP4YfSOnI/AAAAAAAAYp0/RFh7wlD0O3Me-qgvYHA66kBPJgtEHOCEQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_36.jpg", "36Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-CqgO0QcIO3g/XqwP4j4xr2I/AAAAAAAAYp4/ev5bgqg3164r5vnM8cO1d9j07vSulLZqgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_37.jpg", "37Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-2TQqN8lHqB4/XqwP5BhJeiI/AAAAAAAAYp8/73S5sB_lYXsmIlahseqrf4b6djtWrSsZACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_38.jpg", "38Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-EDFvSzd_loA/XqwP56UHQWI/AAAAAAAAYqA/eqwfnfKoqIICaVN6i163qO-XBxIa_fuJgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_39.jpg", "39Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-zak0L2KBLMU/XqwP6sPgm0I/AAAAAAAAYqE/LNRv9_hfAKQPP4a9WZfXftgQsE8q83H6ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_40.jpg", "40Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));

        mRecyclerView = findViewById(R.id.recycler_view);

        // Set the ItemsAdapter as your Adapter to wrap
        itemsAdapter = new ItemsAdapter(this, data);

        // Load the ads once initialization has completed
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs one line for each mediation adapter the SDK reports, with its description
                // and latency, before the list is built.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format("Adapter geography: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                }

                // Runs inside the SDK callback, so the list appears only after initialization
                // finishes; if it never completes, the RecyclerView stays empty.
                adsload();
            }
        });
    }

    /**
     * Wraps itemsAdapter in the native ad adapter, using the ad unit ID from resources, the
     * "medium" style and an interval value of 2. The wrapper, not itemsAdapter, becomes the
     * RecyclerView's adapter.
     */
    private void adsload(){

        //OnInitializationCompleteListener
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //AdBuilder
        AdmobNativeAdAdapter admobNativeAdAdapter =
                AdmobNativeAdAdapter.Builder.with(getString(R.string.Native_Advanced_ID), itemsAdapter, "medium")
                        .adItemInterval(2)
                        .build();

        // Wrap the ItemsAdapter inside Admob Adapter
        // Setting the Adapter with the recyclerview

        mRecyclerView.setAdapter(admobNativeAdAdapter);

        // Without a layout manager the RecyclerView lays out no items, so this call is needed
        // alongside setAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Returns true only when an active network exists and is connected or connecting, and the
     * Wi-Fi or mobile network also reports connected or connecting. For example, an active network
     * of another type with neither Wi-Fi nor mobile up gives false, and no active network gives
     * false at once.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork =  connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting())) return true;
            else return false;
        } else
            return false;
    }
    /**
     * Returns the builder without showing it, so the caller decides when to call show(). The title
     * is a fixed escaped string, and the message comes from the text string resource.
     */
    public AlertDialog.Builder buildDialog(Context c)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("\u179f\u17bc\u1798\u1798\u17c1\u178f\u17d2\u178f\u17b6\u1787\u17bd\u1799\u1794\u17be\u1780 \u17a2\u17ca\u17b8\u1793\u1792\u17ba\u178e\u17b7\u178f");
        builder.setMessage(getString(R.string.text));

        // Pressing Ok finishes this activity. The dialog's cancelable setting is left unchanged,
        // so dismissing it another way leaves the screen open with the list.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        return builder;
    }

}
