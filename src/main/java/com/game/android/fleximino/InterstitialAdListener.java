package com.game.android.fleximino;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final FlexiTetMain main;
	
	InterstitialAdListener(FlexiTetMain main) {
        this.main=main;
    }

	/**
	 * Each call to onAdLoaded() asks main to show its interstitial.
	 */
	@Override
	public void onAdLoaded() {
    	main.showInterstitial();
	}
	
}
