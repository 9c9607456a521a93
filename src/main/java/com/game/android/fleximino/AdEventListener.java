package com.game.android.fleximino;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that forwards the ad callback to the game.
 */
class AdEventListener extends AdListener {
    final FlexiTet game;
    AdEventListener(FlexiTet game) {
        this.game = game;
    }

    /**
     * Forwards this callback to the game's showAd.
     */
    @Override
    public void onAdLoaded() {
        game.showAd();
    }
}
