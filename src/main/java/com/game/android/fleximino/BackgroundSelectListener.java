/*
 * Listens to a settings spinner and writes the chosen position, unchanged, into the static
 * FlexiTetView.spareCounter, so position 3 stores 3; nothing happens when the selection is
 * cleared.
 */
package com.game.android.fleximino;

import android.view.View;
import android.widget.AdapterView;

//***** LISTENERS.EVENTHANDLERS *******************************************************************
//*************************************************************************************************
class BackgroundSelectListener implements AdapterView.OnItemSelectedListener{
	//=========================================================================
	final FlexiTetSettings view;
	//-------------------------------------------------------------------------
	BackgroundSelectListener(FlexiTetSettings view) {
		// Kept only as a field; neither callback reads it, since onItemSelected's own view
		// parameter shadows the name.
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
			FlexiTetView.spareCounter=position;
	}
   //-------------------------------------------------------------------------
	public void onNothingSelected(AdapterView parent) {
			// Do nothing.
	}
}
