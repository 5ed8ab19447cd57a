/*
 * Shows one chapter as a scrolling list of page images with native ads placed among them. onCreate
 * loads the layout and checks connectivity, showing a closing dialog when offline. It then builds
 * a fixed list of SubjectData entries, each an image URL plus a label, wraps them in ItemsAdapter
 * and starts Mobile Ads initialization. Only when that initialization callback runs does adsload
 * wrap ItemsAdapter in AdmobNativeAdAdapter and attach it, so the RecyclerView has no adapter
 * until then. The two fields are the state shared between onCreate and adsload.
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

public class Chapter3 extends AppCompatActivity {

    /**
     * Assigned in onCreate and read later by adsload from the initialization callback, so adsload
     * relies on onCreate having set it first.
     */
    private RecyclerView mRecyclerView;
    /**
     * Holds the page list adapter, which is never attached directly; adsload wraps it in the ad
     * adapter instead.
     */
    private ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_main);

        // When offline, the dialog is shown but onCreate keeps going, so the list and ad setup
        // below still run; only the dialog's Ok button ends the activity. When online, the same
        // layout is simply set again.
        if(!isConnected(this)) buildDialog(this).show();
        else {
            setContentView(R.layout.chapter_main);
        }

        // The order of the add calls is the order of entries handed to ItemsAdapter: six page
        // images, then six placeholder entries.
        ArrayList<SubjectData> data;
        data = new ArrayList<>();
        data.add(new SubjectData("https://1.bp.blogspot.com/-owez57wzmcM/XqwO2WrC_cI/AAAAAAAAYf8/AsyySmeIhwEWhrVq-6sPyY818aV6eoxPgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_17.jpg", "17Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-h8D1EKheXiI/XqwO8KgFLVI/AAAAAAAAYgo/gvOTXM_rKQEZgXVt86G-v8vLivFlpEOgwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_18.jpg", "18Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U3Xld82Fh9M/XqwPAVY8VuI/AAAAAAAAYhU/306UDKMTSQQUIEbKy4PzOJ-n92PbW3JLQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_19.jpg", "19Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-VLoc2fb2V9Y/XqwPFTm3GQI/AAAAAAAAYiI/OV7e4kILX7I-csUWAra9OtL9k_5Iz7tgACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_20.jpg", "20Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U4M0Gh4RPqs/XqwPKsqMF5I/AAAAAAAAYi0/NbDOCOigBxAqf3hg-gDbO_dscK_vtnIwQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_21.jpg", "21Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-lVE7XRSJjOk/XqwPO0I33AI/AAAAAAAAYjg/tjH1a2u4-8Qs6XTOJ4alGWzCHGUAHuJjACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_22.jpg", "22Bbf"));
        // These six entries share one image URL and the label "blank", bringing the list to twelve
        // items.
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));

        mRecyclerView = findViewById(R.id.recycler_view);
        // The adapter is created here but attached only in adsload, after ad initialization
        // completes.
        itemsAdapter = new ItemsAdapter(this, data);
        

        // The listener logs each ad adapter's description and latency under the tag MyApp and then
        // calls adsload, so the list appears only after this callback fires.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                     public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                             // The key comes from keySet of the same map, so this lookup finds
                             // that key's status.
                             AdapterStatus status = statusMap.get(adapterClass);
                             Log.d("MyApp", String.format("Adapter geography: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                        } adsload();
                    }
                }
        );
    }



    /**
     * Calls MobileAds.initialize again with an empty listener, then builds AdmobNativeAdAdapter
     * from the native ad unit ID resource, itemsAdapter, the "medium" argument and an interval of
     * 2. It installs that adapter with a vertical LinearLayoutManager. Where ads land among the
     * twelve entries is decided inside AdmobNativeAdAdapter.
     */
    private void adsload(){
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                }
        );

        AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.Native_Advanced_ID),
                itemsAdapter, "medium")
                .adItemInterval(2)
                .build();

        mRecyclerView.setAdapter(admobNativeAdAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Returns true only when an active network exists and is connected or connecting, and also the
     * Wi-Fi or mobile network is connected or connecting. For example, an active network that is
     * neither Wi-Fi nor mobile gives false, and so does a null active network.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // getNetworkInfo returns null for a network type the device does not support, hence
            // the null checks below.
            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else return false;
    }

    /**
     * Returns the builder without showing it; the caller calls show. The message comes from
     * R.string.text.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish closes this activity, whichever Context was passed as c.
                finish();
            }
        });
        return builder;
    }
}
