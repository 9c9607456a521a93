/*
 * Pauses the running game through its onPause when a call rings or is answered, but only while
 * FlexiTetView.gameMode is 2. Every other mode ignores calls.
 */
package com.game.android.fleximino;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the game in game mode 2 when a call rings or is taken.
 */
class CallStateListener extends PhoneStateListener {
    final FlexiTet game;
    CallStateListener(FlexiTet game) {
        this.game = game;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
            if (FlexiTetView.gameMode == 2) {
                game.onPause();
            }
            break;
        // Going back to idle does not undo an earlier pause.
        case TelephonyManager.CALL_STATE_IDLE:
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
            if (FlexiTetView.gameMode == 2) {
                game.onPause();
            }
            break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
