/*
 * Settings handler for the saved-levels mode: after the tap sound it clears hardMode and sets
 * useSavedLevels, the same pair the editor's save and reset buttons write.
 */
package com.game.android.fleximino;

import android.view.View;

class SavedLevelsModeClickListener implements View.OnClickListener {
	/**
	 * Held only to reach playTapSound.
	 */
	final FlexiTetSettings view;
	//-------------------------------------------------------------------------
	SavedLevelsModeClickListener(FlexiTetSettings view){
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void onClick(View v){
		view.playTapSound();
		FlexiTetView.hardMode=false;
		// Only this mode turns saved levels on, and every mode sets hardMode as well.
		FlexiTet.useSavedLevels=true;
	}
	//-------------------------------------------------------------------------
}
