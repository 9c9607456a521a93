// Stand-in for Google Mobile Ads' interstitial: no network and nothing shown. A load request makes
// the ad loaded at once and tells the listener; show() consumes the loaded ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            // This call comes inside loadAd. Google's InterstitialAd reports later, once the ad
            // has loaded.
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
