package com.game.android.fleximino;

import android.view.View;
import android.widget.AdapterView;

//***** LISTENERS.EVENTHANDLERS *******************************************************************
//*************************************************************************************************
class LevelSelectListener implements AdapterView.OnItemSelectedListener {
	//=========================================================================
	final FlexiTetSettings view;
	//-------------------------------------------------------------------------
	LevelSelectListener(FlexiTetSettings view) {
		// The choice writes straight into the static FlexiTetView.startLevel. Spinner position
		// 0 becomes level 1, and this stored reference is never read in this class.
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// levels are counted from 1
		FlexiTetView.startLevel=position+1;
	}
	//-------------------------------------------------------------------------
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}

}
