/*
 * Settings click handler that plays the tap sound and then flips the static
 * FlexiTetView.ghostEnabled flag.
 */
package com.game.android.fleximino;

import android.view.View;

class GhostClickListener implements View.OnClickListener {
/**
 * Held only to reach playTapSound; the flag itself lives in FlexiTetView.
 */
final FlexiTetSettings view;
//-------------------------------------------------------------------------
GhostClickListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
public void onClick(View v){
	view.playTapSound();
	// Each tap flips the flag, and the checkbox state is never read.
	FlexiTetView.ghostEnabled=!FlexiTetView.ghostEnabled;
}
}
