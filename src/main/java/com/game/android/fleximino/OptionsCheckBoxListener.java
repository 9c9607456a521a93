/*
 * Flips the static sound setting on each tap after playing the tap sound: 0 becomes 1 and any
 * other value becomes 0, and GameState.playSound only plays while it is above 0.
 */
package com.game.android.fleximino;

import android.view.View;

class OptionsCheckBoxListener implements View.OnClickListener{
final FlexiTetSettings view;
//-------------------------------------------------------------------------
OptionsCheckBoxListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
public void onClick(View v){
	view.playTapSound();
	if(FlexiTetView.soundSet==0)FlexiTetView.soundSet=1; else 	FlexiTetView.soundSet=0; 
}
//-------------------------------------------------------------------------
}
