/*
 * Copies the spinner position chosen on the settings screen straight into the static
 * FlexiTetView.animationStyle, so position 0 picks style 0; the settings reference passed in is
 * stored but never read here.
 */
package com.game.android.fleximino;

import android.view.View;
import android.widget.AdapterView;

class AnimationSelectListener implements AdapterView.OnItemSelectedListener{
	//=========================================================================
	final FlexiTetSettings view;
	//-------------------------------------------------------------------------
	AnimationSelectListener(FlexiTetSettings view) {
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		FlexiTetView.animationStyle=position;
	}
   //-------------------------------------------------------------------------
	public void onNothingSelected(AdapterView parent) {
			// Do nothing.
	}
}
