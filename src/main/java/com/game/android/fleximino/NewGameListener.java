/*
 * Handles the new-game choice of main's yes/no dialog. Release calls launchSubActivity, resets the
 * Bluetooth service when there is one, clears the connected device name, switches to single-player
 * and closes the dialog.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class NewGameListener implements View.OnTouchListener {

    final FlexiTetMain main;
    private final Button button;
    
    NewGameListener(FlexiTetMain main, Button button) {
		this.main=main;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_green);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(R.drawable.button_blue);
			main.launchSubActivity();
			// Stop then start resets the service. Clearing connectedDeviceName makes the Bluetooth button
			// preselect the first option next time.
			if (main.bluetoothService != null) {
				main.bluetoothService.stop();
				main.bluetoothService.start();
			}
			main.connectedDeviceName = "";
			// singlePlayer is static on FlexiTetView, so every view and listener that reads it
			// sees the switch, PlayButtonListener among them.
			FlexiTetView.singlePlayer = true;
			main.yesNoDialog.dismiss();
		}
		return true;
	}

}
