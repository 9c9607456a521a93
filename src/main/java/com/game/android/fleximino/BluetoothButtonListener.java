/*
 * Handles touches on the Bluetooth button, swapping its background on press and on release. On
 * release it reports that Bluetooth is missing, or shows the waiting message while a connection
 * request is pending, or else preselects a connection option, calls launchSubActivity and opens
 * the dialog.
 */
package com.game.android.fleximino;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class BluetoothButtonListener implements View.OnTouchListener {

    final FlexiTetMain main;
    private final Button button;
    private final Dialog dialog;
    
    BluetoothButtonListener(FlexiTetMain main, Button button, Dialog dialog) {
		this.main=main;
		this.button=button;
		this.dialog=dialog;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			// The pressed and released backgrounds come from main's secondaryButtonRes and
			// primaryButtonRes fields.
			button.setBackgroundResource(main.secondaryButtonRes);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(main.primaryButtonRes);
    		if (main.bluetoothAdapter == null) {
                Toast.makeText(main.getApplicationContext(), 
                		"Bluetooth is not available", Toast.LENGTH_LONG).show();
                // This branch returns false and leaves the release unconsumed; every other path
                // returns true.
                return false;
    		} else {
    			if (main.connectRequested) {
    				main.showToast(main.waitingMessage);
    			} else {
    				// An empty connectedDeviceName preselects the first menu option and any other value
    				// the second. connectedDeviceName must not be null.
    				if (main.connectedDeviceName.isEmpty()) {
    					main.menuSelection=0;
        				main.menuButton1.setChecked(true);
    				} else {
    					main.menuSelection=1;
        				main.menuButton2.setChecked(true);
    				}
        			main.launchSubActivity();
        			dialog.show();
    			}
    		}
		}
		return true;
	}

}
