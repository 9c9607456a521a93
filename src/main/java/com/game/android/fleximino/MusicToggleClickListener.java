/*
 * Each click flips the shared FlexiTetView.musicEnabled flag and brings the button image and
 * playback in line with it. When on, it shows the pause image and plays the track; when off, it
 * shows the play image and stops it.
 */
package com.game.android.fleximino;

import android.view.View;
import android.widget.Button;

class MusicToggleClickListener implements View.OnClickListener {
    final FlexiTet game;
    private final Button musicButton;
    MusicToggleClickListener(FlexiTet game, Button musicButton) {
        this.game = game;
        this.musicButton = musicButton;
    }
    
    @Override
    public void onClick(View v) {
        // toggle sound
        FlexiTetView.musicEnabled = !FlexiTetView.musicEnabled;
        // The flag is flipped first, so this test sees the new value. A click while music is off
        // turns it on and shows the pause image.
        if (FlexiTetView.musicEnabled) {
            musicButton.setBackgroundResource(R.drawable.pause_music);
            // The shared context is set before playMusic only if nothing has set it yet.
            if (FlexiTetView.appContext == null) {
                FlexiTetView.appContext = game.getApplicationContext();
            }
            FlexiTetView.playMusic(R.raw.fleximino_music);
        } else {
            musicButton.setBackgroundResource(R.drawable.play_music);
            FlexiTetView.stopMusic(R.raw.fleximino_music);
        }
    }
}
