/*
 * Turns messages from a Bluetooth service into game state. It takes play out of single-player
 * mode, shows the connection status in the title, and stores incoming text in
 * FlexiTetView.pendingMessage for the game to act on. When a device connects without a local
 * request, it asks the user whether to play with that device. It shares static flags with
 * FlexiTetMain and FlexiTetView (started, connectRequested, connectedDeviceName, singlePlayer), so
 * the order in which these messages arrive decides what the game sees.
 */
package com.game.android.fleximino;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * Handles the messages sent back by the Bluetooth service.
 */
class BluetoothMessageHandler extends Handler {
    final FlexiTetMain main;
    BluetoothMessageHandler(FlexiTetMain main) {
        this.main = main;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Log.i("BluetoothService", "MESSAGE_STATE_CHANGE: " + msg.arg1);
            switch (msg.arg1) {
            // Only state 3 turns single-player off. States 2, 1 and 0 change just the title text.
            case 3:
                FlexiTetView.singlePlayer = false;
                FlexiTetMain.connectedDeviceName = main.deviceName;
                break;
            case 2:
                main.setConnectionTitle(R.string.title_connecting);
                break;
            case 1:
            case 0:
                main.setConnectionTitle(R.string.title_not_connected);
                break;
            }
            break;
        case 3:
            // A message this device wrote: nothing to show.
            break;
        case 2:
            byte[] readBuf = (byte[]) msg.obj;
            // Construct a string from the valid bytes in the buffer.
            String readMessage = new String(readBuf, 0, msg.arg1);
            // While a lost_game, paused_game or penalty_row message is still pending, incoming
            // current_state text is dropped so it cannot overwrite it. For example, pending
            // "paused_game" plus read "current_state..." leaves the pending message unchanged.
            if ((FlexiTetView.pendingMessage.equals("lost_game") || 
              FlexiTetView.pendingMessage.equals("paused_game") 
              || FlexiTetView.pendingMessage.indexOf("penalty_row") > -1) 
              && readMessage.indexOf("current_state") > -1) {
                // Do nothing
            } else {
                // Any text containing lost_game is cut down to exactly "lost_game", so the equals
                // test above matches it on later reads.
                if (readMessage.indexOf("lost_game") > -1) {
                    readMessage = "lost_game";
                }
                FlexiTetView.pendingMessage = readMessage;
                // The started flag stops a repeated init_new_game from launching the game activity
                // twice.
                if (FlexiTetView.pendingMessage.equals("init_new_game") && !FlexiTetMain.started) {
                    main.launchSubActivity();
                    Intent launchIntent = new Intent(main, FlexiTet.class);
                    main.startActivity(launchIntent);
                    FlexiTetMain.started = true;
                    FlexiTetMain.connectRequested = false;
                }
            }
            break;
        case 4:
            // Save the connected device's name
            main.deviceName = msg.getData().getString("device_name");
            Toast.makeText(main.getApplicationContext(), "Connected to " + 
              main.deviceName, Toast.LENGTH_SHORT).show();
            FlexiTetMain.connectedDeviceName = main.deviceName;
            FlexiTetView.singlePlayer = false;
            // Only a connection this device did not request shows the yes/no dialog. An outgoing
            // request just records the name.
            if (!FlexiTetMain.connectRequested) {
                String requestFrom = main.getResources().getString(R.string.request_from);
                String question = main.getResources().getString(R.string.question_play);
                FlexiTetMain.dialogTitle.setText(requestFrom + " " + FlexiTetMain.connectedDeviceName);
                FlexiTetMain.dialogPrompt.setText(question + " " + FlexiTetMain.connectedDeviceName + "?");
                FlexiTetMain.yesNoDialog.show();
            }
            break;
        case 5:
            Toast.makeText(main.getApplicationContext(), msg.getData().getString("toast"), 
              Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
