package com.game.android.fleximino;

import android.view.View;

class GameMode1ClickListener implements View.OnClickListener {
final FlexiTetSettings view;
//-------------------------------------------------------------------------
GameMode1ClickListener(FlexiTetSettings view){
	this.view=view;
}
//-------------------------------------------------------------------------
public void onClick(View v){		
	this.view.playTapSound();
	// Each mode listener sets both flags, so no value from a previously chosen mode carries over.
	FlexiTetView.hardMode=false;
	FlexiTet.useSavedLevels=false;
}
//-------------------------------------------------------------------------
}
