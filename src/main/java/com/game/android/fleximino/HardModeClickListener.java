/*
 * Settings handler for the hard-mode choice: after the tap sound it turns FlexiTetView.hardMode on
 * and FlexiTet.useSavedLevels off.
 */
package com.game.android.fleximino;

import android.view.View;

class HardModeClickListener implements View.OnClickListener {
	/**
	 * Held only to reach playTapSound; both flags are statics elsewhere.
	 */
	final FlexiTetSettings view;
	//-------------------------------------------------------------------------
	HardModeClickListener(FlexiTetSettings view){
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void onClick(View v){		
		view.playTapSound();
		// Each mode listener sets both flags, so no value from a previously chosen mode carries
		// over.
		FlexiTetView.hardMode=true;
		FlexiTet.useSavedLevels=false;	
	}
	//-------------------------------------------------------------------------
}
