/*
 * Sets the static FlexiTetView.columns from the settings spinner, adding 8 to the position so the
 * third entry (position 2) gives 10 columns; an empty selection leaves the width alone.
 */
package com.game.android.fleximino;

import android.view.View;
import android.widget.AdapterView;

//***** LISTENERS.EVENTHANDLERS *******************************************************************
//*************************************************************************************************
class WidthSelectListener implements AdapterView.OnItemSelectedListener {
//=========================================================================
final FlexiTetSettings view;
//-------------------------------------------------------------------------
WidthSelectListener(FlexiTetSettings view) {
	// Stored only; the callbacks never read it, as onItemSelected's view parameter shadows the
	// field.
	this.view=view;
}
//-------------------------------------------------------------------------
public void onItemSelected(AdapterView parent, View view, int position, long id) {
	// the first entry stands for a width of 8
	FlexiTetView.columns=position+8;
}

//-------------------------------------------------------------------------
public void onNothingSelected(AdapterView parent) {
  	// Do nothing.
}
}
