/*
 * Toggles the static music flag on each tap of the settings check box, after playing the tap
 * sound, then starts the looping game track when the flag turns on or stops it when it turns off.
 */
package com.game.android.fleximino;

import android.view.View;

class MusicCheckBoxListener implements View.OnClickListener{
final FlexiTetSettings view;
//-------------------------------------------------------------------------
MusicCheckBoxListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
@Override
public void onClick(View v) {
	view.playTapSound();
	FlexiTetView.musicEnabled=!FlexiTetView.musicEnabled;
	if(FlexiTetView.musicEnabled==true)
	{
		// Only filled when still null, so playMusic gets a context even if the game view never set
		// one.
		if(FlexiTetView.appContext==null)FlexiTetView.appContext=view.getApplicationContext();
		FlexiTetView.playMusic(R.raw.fleximino_music);
	}
	else
	{
		FlexiTetView.stopMusic(R.raw.fleximino_music);
	}
}
//-------------------------------------------------------------------------
}
