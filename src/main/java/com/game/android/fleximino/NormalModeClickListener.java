/*
 * Settings handler for normal mode: after the tap sound it clears both hardMode and
 * useSavedLevels.
 */
package com.game.android.fleximino;

import android.view.View;

class NormalModeClickListener implements View.OnClickListener {
/**
 * Held only to reach playTapSound; both flags are statics elsewhere.
 */
final FlexiTetSettings view;
//-------------------------------------------------------------------------
NormalModeClickListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
public void onClick(View v){		
	// The sound plays before either flag changes.
	this.view.playTapSound();
	// Each mode listener sets both flags, so no value from a previously chosen mode carries over.
	FlexiTetView.hardMode=false;
	FlexiTet.useSavedLevels=false;
}
//-------------------------------------------------------------------------
}
