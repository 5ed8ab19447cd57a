/*
 * Presents a chapter's pages as a scrolling image list with native ads inserted. onCreate applies
 * the layout, tests connectivity and shows a dialog that closes the screen when there is no
 * network. It then creates a fixed list of SubjectData entries holding an image URL and a label,
 * wraps it in ItemsAdapter and begins Mobile Ads initialization. The initialization callback calls
 * adsload, which wraps ItemsAdapter in AdmobNativeAdAdapter and attaches it, so the list shows
 * only after that callback. The two fields pass state from onCreate to adsload.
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

public class Chapter5 extends AppCompatActivity {


    /**
     * Looked up in onCreate and used in adsload, which runs from the ad initialization callback
     * after onCreate has assigned it.
     */
    private RecyclerView mRecyclerView;
    /**
     * Wrapped by the ad adapter in adsload rather than set on the RecyclerView directly.
     */
    private ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_main);

        // Without a connection, the dialog is shown and onCreate still continues into list and ad
        // setup; pressing Ok ends the activity. With a connection, the layout is set again.
        if(!isConnected(this)) buildDialog(this).show();
        else {
            setContentView(R.layout.chapter_main);
        }

        // Insertion order is display order for ItemsAdapter: six page images, then six
        // placeholders.
        ArrayList<SubjectData> data;
        data = new ArrayList<>();
        data.add(new SubjectData("https://1.bp.blogspot.com/-OWL5MXC1NvM/XqwPtgfgg_I/AAAAAAAAYoU/VrAm5H81s803o8cq5V59gj1EmksOSt9yACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_29.jpg", "29Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-S5BCKMgPmQQ/XqwPykmvoJI/AAAAAAAAYpE/tMzAE-RY1xcSBO69mR5ZOvk1tSgHbcUzwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_30.jpg", "30Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-Mc9mmm1Cch4/XqwP1biuVjI/AAAAAAAAYpg/dFZPU7w_Ih8cjnKNdRh2b5YDF5bCMHrHwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_31.jpg", "31Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-GqOPOZsLXgI/XqwP2tGfVII/AAAAAAAAYpk/ne6mHEIA7cEvgg7OUbUJtHfYoPDY_lFkQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_32.jpg", "32Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-5XMkeORfxpw/XqwP21fzIhI/AAAAAAAAYpo/TAFMuipDg88s_RgUsK3C4jPyH7AoxlxIACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_33.jpg", "33Bbf"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-ourg04IlPag/XqwP3KUPYLI/AAAAAAAAYps/MNoxm2fsFmg7CWEWsDFyYWmQ78tentTJgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-23%2B02.41.02_34.jpg", "34Bbf"));
        // These six entries repeat one image URL with the label "blank", so the list holds twelve
        // items.
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));
        data.add(new SubjectData("https://1.bp.blogspot.com/-U1yFceTfw_Q/YOcZzokA7rI/AAAAAAAAAZg/Z6b6ycaRgHsUE1eVygOPBBKs7WpHf9FYQCLcBGAsYHQ/s1764/blank.png", "blank"));

        mRecyclerView = findViewById(R.id.recycler_view);
        // Stored for adsload, which attaches it only inside the ad adapter.
        itemsAdapter = new ItemsAdapter(this, data);


        // The listener logs every ad adapter's description and latency under MyApp and then calls
        // adsload; before this runs, the RecyclerView has no adapter.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            // The key was taken from this map's keySet, so its status is present.
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format("Adapter geography: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
                        } adsload();
                    }
                }
        );
    }



    /**
     * Calls MobileAds.initialize again with an empty listener. It then builds AdmobNativeAdAdapter
     * from the native ad unit ID resource, itemsAdapter, the "medium" argument and an ad interval
     * of 2. That adapter goes onto the RecyclerView with a vertical LinearLayoutManager, and ad
     * placement among the twelve entries is left to AdmobNativeAdAdapter.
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
     * Requires an active network that is connected or connecting, plus Wi-Fi or mobile being
     * connected or connecting. Otherwise it returns false, including when the active network is
     * null or of some other type while Wi-Fi and mobile are down.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // Null is returned for an unsupported network type, so both values are null-checked
            // before use.
            android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else return false;
    }

    /**
     * The builder is returned unshown for the caller to show, with its message taken from
     * R.string.text.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("សូមមេត្តាជួយបើក អ៊ីនធឺណិត");
        builder.setMessage(getString(R.string.text));
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes this activity regardless of the Context given as c.
                finish();
            }
        });
        return builder;
    }
}
