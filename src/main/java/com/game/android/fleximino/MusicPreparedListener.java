/*
 * Once a MediaPlayer finishes preparing, sets it to loop and starts playback at once.
 */
package com.game.android.fleximino;

import android.media.MediaPlayer;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener{
	public void onPrepared(MediaPlayer mediaPlayer){
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}
}
