/*
 * Touch handler for the play button: release starts the FlexiTet activity and marks main as
 * started, unless a connection request is pending. In multi-player, with the service in state 3,
 * it also sends the init_new_game message. In single-player it stops any service and clears
 * connectRequested.
 */
package com.game.android.fleximino;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class PlayButtonListener implements View.OnTouchListener {

    final FlexiTetMain main;
    private final Button button;
    
    PlayButtonListener(FlexiTetMain main, Button button) {
		this.main=main;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Other actions are consumed without effect.
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(main.secondaryButtonRes);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(main.primaryButtonRes);
    		if (main.connectRequested) {
    			main.showToast(main.waitingMessage);
    		} else {
    	    	main.launchSubActivity();
    			Intent i = new Intent(main, FlexiTet.class);
    			main.startActivity(i);
    			main.started=true;
				if (!FlexiTetView.singlePlayer && 
					main.bluetoothService != null &&
					main.bluetoothService.getState() == 3) {
					main.sendMessage("init_new_game");
				}
				if (main.bluetoothService != null && FlexiTetView.singlePlayer) {
					main.bluetoothService.stop();
					// Clearing connectRequested lets the other menu buttons navigate again instead
					// of showing the waiting message.
					main.connectRequested = false;
				}
    		}
		}
		return true;
	}
}
