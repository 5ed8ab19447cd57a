/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * package registry here serves. It is not the ads service: it keeps only the members this app
 * calls and answers them on the main thread, as the SDK does.
 */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    /** Milliseconds from the initialize call to this report. */
    public int getLatency() {
        return latency;
    }
}
