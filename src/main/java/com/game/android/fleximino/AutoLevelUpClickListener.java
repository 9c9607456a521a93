/*
 * Settings click handler that plays the tap sound and then toggles the static
 * FlexiTetView.autoLevelUp flag.
 */
package com.game.android.fleximino;

import android.view.View;

class AutoLevelUpClickListener implements View.OnClickListener{
/**
 * Held only to reach playTapSound; the flag itself lives in FlexiTetView.
 */
final FlexiTetSettings view;
//-------------------------------------------------------------------------
AutoLevelUpClickListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
public void onClick(View v){
	// The sound plays on every click, before the flag flips.
	view.playTapSound();
	// Each tap flips the flag without reading the checkbox, so the box and the flag must start out
	// matching.
	FlexiTetView.autoLevelUp=!FlexiTetView.autoLevelUp; 	 	
}
//-------------------------------------------------------------------------
}
