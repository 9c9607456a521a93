/*
 * Holds the game's sound effects and a small state flag as statics shared by the whole app.
 * loadSounds must run first: it creates the SoundPool and fills every sound id field, and
 * playSound then plays one of those ids, but only while FlexiTetView.soundSet is above 0. setState
 * and showAd both write the same state value, and showAd also shows the shared interstitial ad
 * when one is ready.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

//*************************************************************************************************
public class GameState {
	//------------------------------------------------------------------------------------------
	static int selectSoundId;
	/**
	 * Like the other ids, this stays 0 until loadSounds has loaded its file, and keeps 0 if
	 * loading stopped earlier.
	 */
	static int dropSoundId;
	static int yesSoundId;
	static int rowlineSoundId;
	static int leftRightSoundId;
	static int rotateSoundId;
	static int upSoundId;
	static int swapSoundId;
	static int gameOverSoundId;
	static int penaltyRowlineSoundId;	
    static int yesFnySoundId;
    static int rowlineFny1SoundId;
    static int rowlineFny2SoundId;
    static int rowlineFny3SoundId;
    static int rowlineFny4SoundId;
    static int rowlineFny5SoundId;
    static int upFnySoundId;
    static int swapFnySoundId;
    static int gameOverFnySoundId;
    static int rowlineFnyAltSoundId;
	private static AudioManager audioManager;
	private static Context appContext;
	private static SoundPool soundPool;
	static final int stateNone=0;
	static final int adState=1;
	/**
	 * Written by setState and showAd; nothing in this class reads it back.
	 */
	private static int state=stateNone;
	//-------------------------------------------------------------------------
	public static void setState(int newState){
		state=newState;
	}
	//-------------------------------------------------------------------------
	public static void showAd(int newState){
		// Enters the given state and shows the game's interstitial only once it has loaded.
		state=newState;
		if(FlexiTet.interstitialAd!=null&&FlexiTet.interstitialAd.isLoaded()){
			FlexiTet.interstitialAd.show();
		}
	}
	//-------------------------------------------------------------------------
	public static void playSound(int soundId){
		// Plays at full left and right volume, priority 1, no loop (0) and normal rate (1); needs
		// soundPool from loadSounds.
		if(FlexiTetView.soundSet>0)soundPool.play
			(soundId,1,1,1,0,1);
	}
	//-------------------------------------------------------------------------
		@SuppressLint("NewApi")
	public static void loadSounds(Context context){
					GameState.appContext=context;
			        audioManager=(AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
			        // Up to 5 sounds can play at once on the music stream; the last argument is
			        // the sample-rate quality, left at 0.
			        soundPool=new SoundPool(5,AudioManager.STREAM_MUSIC,0);
			// All loads share one try block, so the first file that fails to open skips every load
			// after it and those ids stay 0.
			try{
				AssetManager assetManager=appContext.getAssets();
				selectSoundId=soundPool.load
						(assetManager.openFd("select.mp3"),1);
				dropSoundId=soundPool.load
						(assetManager.openFd("drop.mp3"),1);
				yesSoundId=soundPool.load
						(assetManager.openFd("yes.mp3"),1);
				rowlineSoundId=soundPool.load
						(assetManager.openFd("rowline.mp3"),1);
				leftRightSoundId=soundPool.load
						(assetManager.openFd("leftright.mp3"),1);
				upSoundId=soundPool.load
						(assetManager.openFd("up.mp3"),1);
				rotateSoundId=soundPool.load
						(assetManager.openFd("rotate.mp3"),1);
				swapSoundId=soundPool.load
						(assetManager.openFd("swap.mp3"),1);
				gameOverSoundId=soundPool.load
						(assetManager.openFd("gameover.mp3"),1);
				penaltyRowlineSoundId=soundPool.load
						(assetManager.openFd("penaltyrowline.mp3"),1);
				yesFnySoundId=soundPool.load
						(assetManager.openFd("yesfny.mp3"),1);
				rowlineFny1SoundId=soundPool.load
						(assetManager.openFd("rowlinefny1.mp3"),1);
				rowlineFny2SoundId=soundPool.load
						(assetManager.openFd("rowlinefny2.mp3"),1);
				rowlineFny3SoundId=soundPool.load
						(assetManager.openFd("rowlinefny3.mp3"),1);
				rowlineFny4SoundId=soundPool.load
						(assetManager.openFd("rowlinefny4.mp3"),1);
				rowlineFny5SoundId=soundPool.load
						(assetManager.openFd("rowlinefny5.mp3"),1);
				upFnySoundId=soundPool.load
						(assetManager.openFd("upfny.mp3"),1);
				swapFnySoundId=soundPool.load
						(assetManager.openFd("swapfny.mp3"),1);
				gameOverFnySoundId=soundPool.load
						(assetManager.openFd("gameoverfny.mp3"),1);
				rowlineFnyAltSoundId=soundPool.load
						(assetManager.openFd("rowlinefny1.mp3"),1);
			}catch(IOException e){
				Log.d("SOUND","Error. Cant load sounds");
			}		 
	}
	
}
