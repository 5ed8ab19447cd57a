/*
 * Displays a chapter's page images as a scrolling list interleaved with native ads, built exactly
 * as in Chapter11 except for the list contents. onCreate tests connectivity and, if it fails,
 * shows a dialog whose Ok button finishes the activity, while the rest of setup still continues.
 * The page list becomes an ItemsAdapter, then the Mobile Ads SDK is initialized. Only its
 * completion callback calls adsload, which wraps the content adapter in AdmobNativeAdAdapter and
 * attaches it with a vertical linear layout manager. mRecyclerView and itemsAdapter must be set
 * before initialization, because adsload reads both.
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

public class Chapter2 extends AppCompatActivity {

    /**
     * Assigned in onCreate and configured only inside adsload.
     */
    private RecyclerView mRecyclerView;
    /**
     * Holds the unwrapped content adapter; adsload passes it to the ad adapter builder, so it must
     * be set before the SDK callback fires.
     */
    private ItemsAdapter itemsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chapter_main);

        // Showing the dialog does not stop onCreate, so the list and ad setup still run without a
        // connection; pressing Ok finishes the activity.
        if (!isConnected(Chapter2.this)) buildDialog(Chapter2.this).show();
        else {
            setContentView(R.layout.chapter_main);
        }


        // Ten page images labelled 7Bbf to 16Bbf, then six entries sharing one image URL with the
        // label blank.
        ArrayList<SubjectData> list = new ArrayList<SubjectData>();

        list.add(new SubjectData("https://1.bp.blogspot.com/-Kxyxl_rygvo/XqwQKJqjVnI/AAAAAAAAYsI/aNK7cI3fXH0APRQuFzTkS9Tk7HeOrgshACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_7.jpg", "7Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-PMd6Ye4bUCw/XqwQP19vRcI/AAAAAAAAYs0/n2QhMYZkgfIuOhEm8VNmpNphi20yMUBFQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_8.jpg", "8Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-tD2R6yCiOwY/XqwQVJN17WI/AAAAAAAAYtg/hbCfspSKysMn3xC4_LXA-VUwU5Ax8qPyQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_9.jpg", "9Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-vFKCBEPnugk/XqwOLhTl3QI/AAAAAAAAYbE/uLKR_MK2_p4QRfRIwiDYPqePW5lHdY0zQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_10.jpg", "10Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-0sHKuTHXGaE/XqwORWi4fKI/AAAAAAAAYb0/nJuxixhpBK8C1XBvcgsC_iYQBG3lSWvGACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_11.jpg", "11Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-DXDEPRpVzOM/XqwOXYyp29I/AAAAAAAAYcg/JPBI28iXyNkpPQUa41Ogb9YMV6y08GLQACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_12.jpg", "12Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-3Z4BVGIQJIY/XqwOd37Xa7I/AAAAAAAAYdM/h1TpSPuRgVc6i1DMIvsiyw2urEPEZDu-gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_13.jpg", "13Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-PvtaalWFZsU/XqwOjzs8ckI/AAAAAAAAYd4/kmzNBO5mYA0dMh2R5N1lj-hpGde1lYDigCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_14.jpg", "14Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-gjWNlJhrD1s/XqwOqXL2ljI/AAAAAAAAYek/v0Yy6wyN3vsfZYhrmcdeNWl4i35uM_qlgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_15.jpg", "15Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-S8nEq0VSLaA/XqwOxINDfkI/AAAAAAAAYfQ/T8QrBEPm8EcMvx9qPa7bY4ZtSD_Cc6WygCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_16.jpg", "16Bbf"));


        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));


        // Looked up after setContentView, which inflates the layout containing recycler_view.
        mRecyclerView = findViewById(R.id.recycler_view);
        itemsAdapter = new ItemsAdapter(this,list);

        // On completion the callback logs every mediation adapter's description and latency to the
        // MyApp tag, then calls adsload to attach the list.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter geography: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Start loading ads here...
                adsload();

            }


        });
    }

    /**
     * Builds AdmobNativeAdAdapter around itemsAdapter with the ad unit ID from the
     * Native_Advanced_ID string resource, the "medium" style and an interval of 2, and installs it
     * with a vertical LinearLayoutManager.
     */
    private void adsload() {
        // The listener here is empty and nothing waits on it before the adapter is built.
        MobileAds.initialize(Chapter2.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.Native_Advanced_ID), itemsAdapter, "medium")
                .adItemInterval(2)
                .build();

        // The list stays empty until this runs, so pages appear only once ad initialization has
        // completed.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Needs both an active network that is connected or connecting and a Wi-Fi or mobile entry in
     * that state. An active network with no Wi-Fi or mobile info, where both lookups return null,
     * therefore yields false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else return false;
    }


    /**
     * The builder is returned unshown for the caller to display. Its title is fixed text and its
     * message comes from R.string.text. It stays cancelable by default, so backing out of it keeps
     * the activity running.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Ends this activity so the user leaves the chapter screen.
                finish();
            }
        });

        return builder;
    }


}
