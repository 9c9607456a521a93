// Stand-in for Google Mobile Ads' interstitial under its short name: each method hands on to
// InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class i extends InterstitialAd {
    public i(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdListener adListener) {
        setAdListener(adListener);
    }

    public void a(d_2 request) {
        loadAd(request);
    }

    public boolean a() {
        return isLoaded();
    }

    public void b() {
        show();
    }
}
