/*
 * Shows one chapter's page images in a scrolling list with native ads mixed in. onCreate first
 * checks connectivity and, when offline, shows a dialog whose Ok button closes the activity, but
 * setup below still runs either way. It builds a list of SubjectData entries (image URL and
 * label), wraps it in ItemsAdapter, and starts the Mobile Ads SDK. The RecyclerView gets no
 * adapter until the SDK's completion callback calls adsload, which wraps itemsAdapter in
 * AdmobNativeAdAdapter and attaches it. Both fields are assigned in onCreate before initialization
 * starts, and adsload depends on that order.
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

public class Chapter11 extends AppCompatActivity {

    /**
     * Found in onCreate; adsload gives it its adapter and layout manager.
     */
    private RecyclerView mRecyclerView;
    /**
     * Plain content adapter over the page list, assigned before MobileAds.initialize so the
     * callback's call to adsload finds it non-null.
     */
    private ItemsAdapter itemsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chapter_main);

        // The dialog is only shown, not waited on, so the list and ad setup below run even when
        // offline; only the dialog's Ok button ends the activity.
        if (!isConnected(Chapter11.this)) buildDialog(Chapter11.this).show();
        else {
            setContentView(R.layout.chapter_main);
        }


        // Nine page images labelled 69Bbf to 77Bbf, followed by six entries that repeat one image
        // URL with the label blank.
        ArrayList<SubjectData> list = new ArrayList<SubjectData>();
        list.add(new SubjectData("https://1.bp.blogspot.com/-C2SJ0Snc3gw/XqwQJhjIfzI/AAAAAAAAYsE/hN-pjOU1zY8GocqODAm7PdtpjWOsXwQZwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_69.jpg", "69Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-Lfgv11MA8sg/XqwQKiRUiII/AAAAAAAAYsM/VHcHg550SoEoSBcAjgE-UIMl8i9PoUHLgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_70.jpg", "70Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-c4TTlV57fXw/XqwQLDhCZ1I/AAAAAAAAYsQ/yNqkCZ7cz9sVEunLZaTORRv9JC7qtRANACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_71.jpg", "71Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-IevFzBaX5YU/XqwQLnY11bI/AAAAAAAAYsU/kIL9HvMpzxsKiYRmkYfNh-S9JEp-nXMXwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_72.jpg", "72Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-_J8adhjas_k/XqwQMYiu66I/AAAAAAAAYsY/AhKT-fA243wYhQOtISGTaOqBJJ-7F_U4wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_73.jpg", "73Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-43BoBiGZVDU/XqwQM6YTlGI/AAAAAAAAYsc/H5mvH7XFLfwnLWbbn9-ePZpZYGZ4fea4wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_74.jpg", "74Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-WjxaJxjnwmM/XqwQNF2VlyI/AAAAAAAAYsg/qpxxzaFKp3g8p4hdyfRtt6Rxf4wtrtdlQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_75.jpg", "75Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-PVH5A0jlXlE/XqwQNnL-VKI/AAAAAAAAYsk/z_BgUy0qoiUrmWJL0APkztnP_-wyxyGYwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_76.jpg", "76Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-0sxPGdhH9JE/XqwQOARn2MI/AAAAAAAAYso/OXmpkLa1UgsEc9sSpDkdtZhrjccMsjWSQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_77.jpg", "77Bbf"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        list.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));


        // Must run after setContentView so recycler_view exists in the inflated layout.
        mRecyclerView = findViewById(R.id.recycler_view);
        itemsAdapter = new ItemsAdapter(this,list);

        // The listener runs only when the SDK reports completion; it logs each mediation adapter's
        // description and latency under the tag MyApp, then builds the ad-wrapped list.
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
     * Wraps itemsAdapter in AdmobNativeAdAdapter using the ad unit ID from the Native_Advanced_ID
     * string resource, the "medium" style and an interval of 2, then attaches it.
     */
    private void adsload() {
        // Registers an empty listener and does not wait for it; the adapter below is built
        // straight away.
        MobileAds.initialize(Chapter11.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdmobNativeAdAdapter adapter = AdmobNativeAdAdapter.Builder.with(getString(R.string.Native_Advanced_ID), itemsAdapter, "medium")
                .adItemInterval(2)
                .build();

        // Until this line runs the list shows nothing, so page images appear only after ad
        // initialization completes.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network also reports connected or connecting. For example, an active network with both Wi-Fi
     * and mobile info null gives false.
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
     * Returns an unshown builder; the caller shows it. The title is a fixed string and the message
     * comes from R.string.text. No setCancelable(false) is called, so dismissing the dialog
     * without Ok leaves the activity open.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Closes this activity, returning to whatever screen started it.
                finish();
            }
        });

        return builder;
    }


}
