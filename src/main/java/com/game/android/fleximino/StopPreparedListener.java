/*
 * Once a MediaPlayer finishes preparing, sets it to loop and then stops it rather than starting
 * playback.
 */
package com.game.android.fleximino;

import android.media.MediaPlayer;

class StopPreparedListener implements MediaPlayer.OnPreparedListener{
	public void onPrepared(MediaPlayer mediaPlayer){
		mediaPlayer.setLooping(true);
		mediaPlayer.stop();
	}
}
