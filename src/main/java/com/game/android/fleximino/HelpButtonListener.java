/*
 * Touch handler for the help button, swapping its background on press and on release. On release
 * it shows an ad, calls launchSubActivity and opens FlexiTetHelp, or only shows the waiting
 * message while a connection request is pending.
 */
package com.game.android.fleximino;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class HelpButtonListener implements View.OnTouchListener {

    final FlexiTetMain main;
    private final Button button;
    
    HelpButtonListener(FlexiTetMain main, Button button) {
		this.main=main;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(main.secondaryButtonRes);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(main.primaryButtonRes);
        	// connectRequested is cleared by PlayButtonListener when it stops the service in
        	// single-player.
        	if (main.connectRequested) {
        		main.showToast(main.waitingMessage);
        	} else {
        		main.showRandomAd();
    			main.launchSubActivity();
    			Intent i = new Intent(main, FlexiTetHelp.class);
    			main.startActivity(i);
    		}
		}
		return true;
	}
}
