/*
 * Writes the position picked in the settings spinner straight into the static
 * FlexiTetView.themeIndex, so the first entry selects theme 0; clearing the selection leaves the
 * theme as it was.
 */
package com.game.android.fleximino;

import android.view.View;
import android.widget.AdapterView;

class ShapeSelectListener implements AdapterView.OnItemSelectedListener{
//=========================================================================
final FlexiTetSettings view;
//-------------------------------------------------------------------------
ShapeSelectListener(FlexiTetSettings view) {
	this.view=view;
}
//-------------------------------------------------------------------------
public void onItemSelected(AdapterView parent, View view, int position, long id) {
	FlexiTetView.themeIndex=position;
}
//-------------------------------------------------------------------------
public void onNothingSelected(AdapterView parent) {
	// Do nothing.
}
}
