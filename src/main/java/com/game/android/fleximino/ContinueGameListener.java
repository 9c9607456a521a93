/*
 * Handles the continue choice of main's yes/no dialog: release calls launchSubActivity, switches
 * the game to multi-player and closes the dialog.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ContinueGameListener implements View.OnTouchListener {

    final FlexiTetMain main;
    private final Button button;
    
    ContinueGameListener(FlexiTetMain main, Button button) {
		this.main=main;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_green);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			main.launchSubActivity();
			button.setBackgroundResource(R.drawable.button_blue);
			FlexiTetView.singlePlayer = false; // multi-player status
			// Unlike NewGameListener, this leaves the Bluetooth service and connectedDeviceName as
			// they are.
			main.yesNoDialog.dismiss();
		}
		return true;
	}

}
