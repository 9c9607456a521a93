package com.game.android.fleximino;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final FlexiTetMain main;
	
	InterstitialAdListener(FlexiTetMain main) {
        this.main=main;
    }

	/**
	 * Each call to a() asks main to show its interstitial.
	 */
	@Override
	public void a() {
    	main.showInterstitial();
	}
	
}
