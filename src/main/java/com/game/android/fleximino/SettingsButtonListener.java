/*
 * Touch handler for the settings button, swapping its background on press and on release. On
 * release it calls launchSubActivity and opens FlexiTetSettings, or only shows the waiting message
 * while a connection request is pending.
 */
package com.game.android.fleximino;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class SettingsButtonListener implements View.OnTouchListener  {

    final FlexiTetMain main;
    private final Button button;
    
    SettingsButtonListener(FlexiTetMain main, Button button) {
		this.main=main;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(main.secondaryButtonRes);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(main.primaryButtonRes);
        	if (main.connectRequested) {
        		main.showToast(main.waitingMessage);
        	} else {
    			// Unlike the help, bricks and scores buttons, this one shows no ad before
    			// navigating.
    			main.launchSubActivity();
    			Intent i = new Intent(main, FlexiTetSettings.class);
    			main.startActivity(i);
    		}
		}
		return true;
	}
}
