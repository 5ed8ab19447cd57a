package com.veltetro.book.grade8.geography.ad_recyvlerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.veltetro.book.grade8.geography.R;

/**
 * Wraps a chapter's adapter and puts one native ad row after every {@code interval} of its rows.
 * The wrapped adapter still creates and binds its own rows, each at its own position.
 */
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Negative, so it is never one of the wrapped adapter's view types.
    private static final int TYPE_AD = -1;

    private final String adUnitId;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final int interval;

    private AdmobNativeAdAdapter(Builder builder) {
        adUnitId = builder.adUnitId;
        adapter = builder.adapter;
        interval = builder.interval;
    }

    private boolean isAd(int position) {
        return (position + 1) % (interval + 1) == 0;
    }

    // The wrapped adapter's position for a row that is not an ad.
    private int innerPosition(int position) {
        return position - position / (interval + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        return count + count / interval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? TYPE_AD : adapter.getItemViewType(innerPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_AD) return adapter.onCreateViewHolder(parent, viewType);
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_medium, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isAd(position)) {
            adapter.onBindViewHolder(holder, innerPosition(position));
            return;
        }
        AdViewHolder adHolder = (AdViewHolder) holder;
        new AdLoader.Builder(holder.itemView.getContext(), adUnitId)
                .forNativeAd(adHolder::show)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        private final NativeAdView adView;
        private final TextView headline;
        private final TextView body;

        AdViewHolder(View view) {
            super(view);
            adView = (NativeAdView) view;
            headline = view.findViewById(R.id.ad_headline);
            body = view.findViewById(R.id.ad_body);
            adView.setHeadlineView(headline);
            adView.setBodyView(body);
        }

        void show(NativeAd nativeAd) {
            headline.setText(nativeAd.getHeadline());
            body.setText(nativeAd.getBody());
            adView.setNativeAd(nativeAd);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        private int interval;

        private Builder(String adUnitId, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adUnitId = adUnitId;
            this.adapter = adapter;
        }

        /**
         * The style names the ad row's layout; "medium" is the only style, so every ad row shows
         * native_ad_medium.
         */
        @SuppressWarnings("unchecked")
        public static Builder with(String adUnitId, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String style) {
            return new Builder(adUnitId, (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter);
        }

        /** How many of the wrapped adapter's rows come before each ad row. */
        public Builder adItemInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(this);
        }
    }
}
