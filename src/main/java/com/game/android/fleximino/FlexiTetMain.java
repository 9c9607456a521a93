package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Main menu activity. It owns the static Bluetooth service, loads saved scores and settings, and
 * keeps music running across sub activities.
 */
public class FlexiTetMain extends Activity {

	/**
	 * Wait until game started?
	 */
	static boolean started = false;

	/**
	 * Exit requested
	 */
	static boolean exitRequested = false;
	
	/**
	 * Remote player connect requested
	 */
	public static boolean connectRequested = false;
	
	/**
	 * Prompt dialog
	 */
	public static Dialog yesNoDialog = null;
	/**
	 * These are public static so code outside this activity can set the yes/no dialog text.
	 */
	public static TextView dialogTitle = null;
	public static TextView dialogPrompt = null;

	/**
	 * Intent request codes
	 */
	private static final int REQUEST_ENABLE_BT = 3;

	/**
	 * Members
	 */
	public static BluetoothService bluetoothService = null;
	
	/*
	 * Name of the connected device; empty when there is none
	 */
	public static String connectedDeviceName = "";
	
	/**
	 * Advertising
	 */
	InterstitialAd interstitialAd;
	
	/**
	 * String buffer for outgoing messages
	 */
	private StringBuffer messageBuffer;

	/**
	 * Bluetooth adapter
	 */
	BluetoothAdapter bluetoothAdapter = null;

	/**
	 * Members.
	 */
	int primaryButtonRes = 0;
	/**
	 * Set by applyTheme. It is green except for themes 2, 8 and 9, where the primary is green and
	 * this becomes blue.
	 */
	int secondaryButtonRes = 0;
	
	/**
	 * Skip pause for music
	 */
	boolean skipPauseMusic = false;
	
	/**
	 * Random numbers
	 */
	Random random = null;
	
	/**
	 * Menu handling
	 */
	int menuSelection = 0;
	String waitingMessage = "";
	RadioButton menuButton1 = null;
	RadioButton menuButton2 = null;
	RadioButton menuButton3 = null;
	
	/**
	 * Device name from the last device-name message
	 */
	String deviceName = null;
	
	/**
	 * Set discoverable duration
	 */
	private int discoverableDuration = 120;// seconds
	
	/**
	 * Shows the connection state in the title.
	 * 
	 * @param titleRes
	 *            string resource of the connection state's title.
	 */
	@SuppressLint("NewApi")
	final void setConnectionTitle(int titleRes) {
		setTitle(titleRes);
	}

	/**
	 * Connect to a remote device using Bluetooth.
	 * 
	 * @param data
	 *            Device intent.
	 * 
	 * @param secure
	 *            Connection type: secure/insecure.
	 */
	@SuppressLint("NewApi")
	private void connectToDevice(Intent data, boolean secure) {
		
		// Get the device MAC address
		String address = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
		
		// Get the BLuetoothDevice object
		BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
		
		// Set before the connect call, whose thread clears it when the connection fails. It is also
		// cleared by menu choice 0 and by back press.
		connectRequested = true; 

		// Attempt to connect to the device
		bluetoothService.connect(device, secure);
	}

	/**
	 * Apply user settings
	 */
	private void applySettings(String settings) {
	
		String[] values;
		
		// Settings are at least 11 fields joined by "@@". Fewer fields or a non-numeric number
		// field throws.
		if(settings == null || "".equals(settings)) {
			// set defaults
			settings = "1@@10@@0@@1@@1@@0@@1@@0@@1@@1@@1@@0";
		} 

		// The default gives startLevel 1, columns 10, themeIndex 0, spareCounter 1, animationStyle
		// 1, hardMode off, soundSet 1, sound off, speedBonus on, autoLevelUp on, ghost on and
		// brightShadow off.
		values = settings.split("@@");
		
		FlexiTetView.startLevel = Integer.parseInt(values[0]);
		FlexiTetView.columns = Integer.parseInt(values[1]);
		FlexiTetView.themeIndex = Integer.parseInt(values[2]);
		FlexiTetView.spareCounter = Integer.parseInt(values[3]);
		FlexiTetView.animationStyle = Integer.parseInt(values[4]);
		// Field 6 is soundSet; field 5 is the hardMode flag. The order differs from the assignment
		// order.
		FlexiTetView.soundSet = Integer.parseInt(values[6]);

		if("1".equals(values[5]))
		{
			FlexiTetView.hardMode = true;
		}
		else
		{
			FlexiTetView.hardMode = false;
		}
		
		if("1".equals(values[7]))
		{
			FlexiTetView.musicEnabled = true;
		}
		else
		{
			FlexiTetView.musicEnabled = false;
		}
		
		if("1".equals(values[8]))
		{
			FlexiTetView.speedBonus = true;
		}
		else
		{
			FlexiTetView.speedBonus = false;
		}
		
		if("1".equals(values[9]))
		{
			FlexiTetView.autoLevelUp = true;
		}
		else
		{
			FlexiTetView.autoLevelUp = false;
		}
		
		if("1".equals(values[10]))
		{
			FlexiTetView.ghostEnabled = true;
		}
		else
		{
			FlexiTetView.ghostEnabled = false;
		}
		
		// Field 11 is optional. Strings with only 11 fields give brightShadow false.
		if(values.length > 11) {
			if("1".equals(values[11]))
			{
				FlexiTetView.brightShadow = true;
			}
			else
			{
				FlexiTetView.brightShadow = false;
			}
		} else {
			FlexiTetView.brightShadow = false;
		}
		
		// This runs after musicEnabled is assigned, so music starts only when the loaded settings
		// enable sound.
		startMusic();
	}
	
	/**
	 * Show toast
	 * 
	 * @param message
	 */
	void showToast(String message) {
	    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Handle menu
	 * 
	 * @param menuId Menu ID
	 * @return
	 */
	boolean handleMenuAction(int menuId) {
		
		boolean result = false;
		
		// With Bluetooth off, only choice 0 (back to single player) proceeds. Other choices show a
		// toast and return false.
		if (!bluetoothAdapter.isEnabled()) {
			if(menuId != 0) {
				Toast.makeText(this, this.getResources().getString(R.string.turn_on_bt), Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		// The service is created lazily so that case 0 can stop it and cases 1 and 2 can use it.
		if (bluetoothService == null) {
			setupBluetoothService();
		}

		switch (menuId) {

		// connect/disconnect device
		case 0:
			
			// Choice 0 drops any link and resets to single player with no pending message.
			FlexiTetView.opponentName = "";
			
			if (bluetoothService != null) {
				bluetoothService.stop();
			}
			
			connectedDeviceName = "";
			
			FlexiTetView.singlePlayer = true;
			
			connectRequested = false;
			result = true;
			break;

			// connect device
		case 1:			

			Intent serverIntent = new Intent(this, DeviceList.class);
			// Request code 1 must match case 1 in onActivityResult, which connects to the picked
			// device.
			startActivityForResult(serverIntent, 1);
			result = true;
			
			break;

		// wait for other player to connect
		case 2:
			// This lets a remote player find this device. Any menuId other than 0, 1 or 2 returns
			// false.
			ensureDiscoverable();
			result = true;
            break;

            }// end switch
  
		return result;
	}

	/**
	 * Send message to remote player
	 * 
	 * @param message
	 */
	final void sendMessage(String message) {

		// Check if connected (3: connected)
		if (bluetoothService.getState() != 3) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            // The pending message is discarded when there is no connection.
            connectedDeviceName = "";
			return;
            }

		// Check that there's actually something to send 
		if (message.length() > 0) {
			
			// Get the message bytes and tell the Bluetooth Service write
			byte[] send = message.getBytes();
			// getBytes uses the platform default charset, UTF-8 on Android, so the receiver must
			// decode it the same way.
			bluetoothService.write(send);
		}
	}

	/**
	 * Enable Bluetooth
	 */
	final boolean enableBluetooth() {
		
		// The method returns true whether or not the request was started. The outcome arrives in
		// onActivityResult under REQUEST_ENABLE_BT.
		if (!bluetoothAdapter.isEnabled()) {
	        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
	        return true;
        }
		
		return true;
	}

	/**
	 * Load an interstitial ad at random
	 */
	final void showRandomAd()
	{

		// dice is 0 to 9. Only 3 to 8 pass, which is 6 of 10 values, a 60% chance.
		int dice = random.nextInt(10);
		if((dice > 2) && (dice < 9)) {
	        AdRequest adRequest = new AdRequest.Builder().build();
	        interstitialAd.loadAd(adRequest);			
		}
	}

	/**
	 * Start music
	 */
	private void startMusic()
	{
		if(FlexiTetView.musicEnabled)
		{
			if(FlexiTetView.appContext == null) {
				FlexiTetView.appContext = getApplicationContext();
			}
			FlexiTetView.playMusic(R.raw.fleximino_music);		
		}
	}

	/**
	 * Stop music
	 */
	private void stopMusic()
	{
		if(FlexiTetView.musicEnabled)
		{
			if(FlexiTetView.appContext == null) {
				FlexiTetView.appContext = getApplicationContext();
			}
			FlexiTetView.stopMusic(R.raw.fleximino_music);		
		}
	}
	
	/**
	 * Apply main theme
	 */
	private void applyTheme() {
		// spareCounter 0 to 9 picks the backdrop and button drawable. Any other value leaves the
		// views and primaryButtonRes unchanged, but secondaryButtonRes still resets to green.
		ImageView backdrop = (ImageView) findViewById(R.id.background);
		Button play = (Button) findViewById(R.id.btnPlay);
		Button help = (Button) findViewById(R.id.btnHelp);
		Button settings = (Button) findViewById(R.id.btnSettings);
		Button bricks = (Button) findViewById(R.id.btnBricks);
		Button scores = (Button) findViewById(R.id.btnScores);
		Button bluetooth = (Button) findViewById(R.id.btnGameMode);
	
		// secondary button res
		secondaryButtonRes = R.drawable.button_green;
		
		if(FlexiTetView.spareCounter == 0) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_orange;
			
			backdrop.setImageResource(R.drawable.bkg_orange);			
			play.setBackgroundResource(R.drawable.button_orange);
			help.setBackgroundResource(R.drawable.button_orange);
			settings.setBackgroundResource(R.drawable.button_orange);
			bricks.setBackgroundResource(R.drawable.button_orange);
			scores.setBackgroundResource(R.drawable.button_orange);
			bluetooth.setBackgroundResource(R.drawable.button_orange);
		
		} else if(FlexiTetView.spareCounter == 1) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_blue;
			
			backdrop.setImageResource(R.drawable.bkg_blue);			
			play.setBackgroundResource(R.drawable.button_blue);
			help.setBackgroundResource(R.drawable.button_blue);
			settings.setBackgroundResource(R.drawable.button_blue);
			bricks.setBackgroundResource(R.drawable.button_blue);
			scores.setBackgroundResource(R.drawable.button_blue);
			bluetooth.setBackgroundResource(R.drawable.button_blue);
			
		} else if(FlexiTetView.spareCounter == 2) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_green;
			
			// The secondary button becomes blue because the primary button is green here.
			secondaryButtonRes = R.drawable.button_blue;
	
			backdrop.setImageResource(R.drawable.bkg_green);			
			play.setBackgroundResource(R.drawable.button_green);
			help.setBackgroundResource(R.drawable.button_green);
			settings.setBackgroundResource(R.drawable.button_green);
			bricks.setBackgroundResource(R.drawable.button_green);
			scores.setBackgroundResource(R.drawable.button_green);
			bluetooth.setBackgroundResource(R.drawable.button_green);
			
		} else if(FlexiTetView.spareCounter == 3) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_violet;
	
			backdrop.setImageResource(R.drawable.bkg_violet);			
			play.setBackgroundResource(R.drawable.button_violet);
			help.setBackgroundResource(R.drawable.button_violet);
			settings.setBackgroundResource(R.drawable.button_violet);
			bricks.setBackgroundResource(R.drawable.button_violet);
			scores.setBackgroundResource(R.drawable.button_violet);
			bluetooth.setBackgroundResource(R.drawable.button_violet);
	
		} else if(FlexiTetView.spareCounter == 4) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_blue;
	
			backdrop.setImageResource(R.drawable.bkg_drop);			
			play.setBackgroundResource(R.drawable.button_blue);
			help.setBackgroundResource(R.drawable.button_blue);
			settings.setBackgroundResource(R.drawable.button_blue);
			bricks.setBackgroundResource(R.drawable.button_blue);
			scores.setBackgroundResource(R.drawable.button_blue);
			bluetooth.setBackgroundResource(R.drawable.button_blue);
	
		} else if(FlexiTetView.spareCounter == 5) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_blue;
	
			backdrop.setImageResource(R.drawable.bkg_beach);			
			play.setBackgroundResource(R.drawable.button_blue);
			help.setBackgroundResource(R.drawable.button_blue);
			settings.setBackgroundResource(R.drawable.button_blue);
			bricks.setBackgroundResource(R.drawable.button_blue);
			scores.setBackgroundResource(R.drawable.button_blue);
			bluetooth.setBackgroundResource(R.drawable.button_blue);
	
		} else if(FlexiTetView.spareCounter == 6) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_red;
	
			backdrop.setImageResource(R.drawable.bkg_sunset);			
			play.setBackgroundResource(R.drawable.button_red);
			help.setBackgroundResource(R.drawable.button_red);
			settings.setBackgroundResource(R.drawable.button_red);
			bricks.setBackgroundResource(R.drawable.button_red);
			scores.setBackgroundResource(R.drawable.button_red);
			bluetooth.setBackgroundResource(R.drawable.button_red);
	
		} else if(FlexiTetView.spareCounter == 7) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_orange;
	
			backdrop.setImageResource(R.drawable.bkg_road);			
			play.setBackgroundResource(R.drawable.button_orange);
			help.setBackgroundResource(R.drawable.button_orange);
			settings.setBackgroundResource(R.drawable.button_orange);
			bricks.setBackgroundResource(R.drawable.button_orange);
			scores.setBackgroundResource(R.drawable.button_orange);
			bluetooth.setBackgroundResource(R.drawable.button_orange);
		
		} else if(FlexiTetView.spareCounter == 8) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_green;
			
			secondaryButtonRes = R.drawable.button_blue;
	
			backdrop.setImageResource(R.drawable.bkg_baloon);			
			play.setBackgroundResource(R.drawable.button_green);
			help.setBackgroundResource(R.drawable.button_green);
			settings.setBackgroundResource(R.drawable.button_green);
			bricks.setBackgroundResource(R.drawable.button_green);
			scores.setBackgroundResource(R.drawable.button_green);
			bluetooth.setBackgroundResource(R.drawable.button_green);
			
		} else if(FlexiTetView.spareCounter == 9) {
			
			// set primary button res
			primaryButtonRes = R.drawable.button_green;
			
			secondaryButtonRes = R.drawable.button_blue;
	
			backdrop.setImageResource(R.drawable.bkg_greenwp);			
			play.setBackgroundResource(R.drawable.button_green);
			help.setBackgroundResource(R.drawable.button_green);
			settings.setBackgroundResource(R.drawable.button_green);
			bricks.setBackgroundResource(R.drawable.button_green);
			scores.setBackgroundResource(R.drawable.button_green);
			bluetooth.setBackgroundResource(R.drawable.button_green);
			
		}
	}
	
	/**
	 * Activate bluetooth service and initialize 
	 * member objects used during message exchange.
	 */
    @SuppressLint("NewApi")
	private void setupBluetoothService() {
   		
		Log.d("BluetoothService", "setupBTService()");

		// Initialize the BluetoothService to perform bluetooth connections
		bluetoothService = new BluetoothService(this, bluetoothHandler);
		
		// Initialize the buffer for outgoing messages
		messageBuffer = new StringBuffer("");
	}
	
	/**
	 * The Handler that gets information back from the BluetoothService
	 */
	private final Handler bluetoothHandler = new BluetoothMessageHandler(this);
	
    /**
     * Makes this device discoverable.
     */
    @SuppressLint("NewApi")
	private void ensureDiscoverable() {
        Log.d("BluetoothService", "ensure discoverable");
        // The system prompt is requested only when the device is not already connectable and
        // discoverable.
        if (bluetoothAdapter.getScanMode() !=
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, discoverableDuration);
            startActivity(discoverableIntent);
        }
    }
    
    public void showInterstitial() {
     // Show the ad only if it is loaded.
    	if (interstitialAd.isLoaded()) {
    		interstitialAd.show();
    	}
    }

    /**
     * Scores load first, then settings, then the theme. applyTheme reads spareCounter, which
     * applySettings sets.
     */
    public void loadPreferences() {
        
        // Load saved values
        SharedPreferences savedValues = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        
        // Get scores
        FlexiTetScores.singleScores.clear();
        FlexiTetScores.totalGamesSingle = savedValues.getString("totalGames", null);
        if(FlexiTetScores.totalGamesSingle == null) {
        	// A missing total defaults to "0@@0".
        	FlexiTetScores.totalGamesSingle = "0@@0";
        }
        int index = 0;
        // Keys s0, s1 and so on are read until the first missing key or maxScores. Entries after a
        // gap are ignored.
        while(index < FlexiTetScores.maxScores)
        {
        	String score = savedValues.getString("s" + index, null);
        	if(score != null) {
        		FlexiTetScores.singleScores.add(score);
        	} else {
        		break;
        	}
        	index++;
        }

        // Get multi player scores
        FlexiTetScores.multiScores.clear();
        FlexiTetScores.totalGamesMulti = savedValues.getString("totalGamesMulti", null);
        if(FlexiTetScores.totalGamesMulti == null) {
        	FlexiTetScores.totalGamesMulti = "0@@0";
        }
        index = 0;
        while(index < FlexiTetScores.maxScores)
        {
        	// Multi player scores use keys sm0, sm1 and so on, with the same stop rules.
        	String score = savedValues.getString("sm" + index, null);
        	if(score != null) {
        		FlexiTetScores.multiScores.add(score);
        	} else {
        		break;
        	}
        	index++;
        }
        
        // Apply settings
    	applySettings(savedValues.getString("settings", null));
    	
    	// Apply main theme
    	applyTheme();
    }
    
	/**
	 * Prepare for switching to a sub activity without stopping the music
	 */
	public void launchSubActivity() {
		
		// Reset game state
		GameState.setState(GameState.stateNone);
		
		// Skip music pause handling
		skipPauseMusic = true;
	}
	
	/**
	 * Activity results
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("BluetoothService", "onActivityResult " + resultCode);
        switch (requestCode) {

    	// The result of the DeviceList request from handleMenuAction. The connection is always
    	// requested as secure.
    	case 1:
            if (resultCode == Activity.RESULT_OK) {
                connectToDevice(data, true);
            }
            break;
            
        case REQUEST_ENABLE_BT:
            // When the request to enable Bluetooth returns
            if (resultCode == Activity.RESULT_OK) {
                // Bluetooth is now enabled, so set up the service
                setupBluetoothService();
            } else {
                // User did not enable Bluetooth or an error occurred
                Log.d("BluetoothService", "BT not enabled");
                // On refusal only a toast is shown and no service is created.
                Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
            }
        }
    }
    
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		
		// exitRequested is static, so onCreate resets it for a new instance.
		exitRequested = true;
		FlexiTetView.opponentName = "";
		
		stopMusic();
		
		if (bluetoothService != null) {
			bluetoothService.stop();
			// connectRequested is cleared only when a service exists.
			connectRequested = false;
		}
		
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Load states
		GameState.loadSounds(getApplicationContext());

		// Get custom font
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		
		// Create random number generator
		random = new Random();
		
		// Set main layout
		setContentView(R.layout.flexitet_layout_main);

		// Advertising
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		Button play = (Button) findViewById(R.id.btnPlay);
		Button help = (Button) findViewById(R.id.btnHelp);
		Button settings = (Button) findViewById(R.id.btnSettings);
		Button bricks = (Button) findViewById(R.id.btnBricks);
		Button scores = (Button) findViewById(R.id.btnScores);
		Button bluetooth = (Button) findViewById(R.id.btnGameMode);
		
		waitingMessage = this.getResources().getString(R.string.waiting_opponent);
		
		TextView copyright = (TextView) findViewById(R.id.copyright);
		copyright.setTextColor(Color.YELLOW);
		copyright.setTypeface(font);
		copyright.setVisibility(TextView.INVISIBLE);
		
		// Title		
		TextView title = (TextView) findViewById(R.id.title);
		title.setTextColor(Color.YELLOW);
		title.setTypeface(font);
		
		exitRequested = false;
		// Static flags outlive the activity, so they are reset on each creation.
		play.setOnTouchListener(new PlayButtonListener(this, play));
        
        // Set dialog content
        Dialog dialog = new Dialog(this);
        // dialog is the game mode picker. yesNoDialog is kept static for the continue/new game
        // prompt.
        yesNoDialog = new Dialog(this); 
        
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        dialog.setContentView(R.layout.custom_dialog_battle);
        yesNoDialog.setContentView(R.layout.custom_dialog_yesno);
        
        // set the custom dialog components - text
		dialogTitle = (TextView)yesNoDialog.findViewById(R.id.dilog_title);
		dialogTitle.setTypeface(font);
		dialogTitle.setTextColor(Color.YELLOW);
		
		dialogPrompt = (TextView)yesNoDialog.findViewById(R.id.dilog_prompt);
		dialogPrompt.setTypeface(font);
		dialogPrompt.setTextColor(Color.YELLOW);
		
		bluetooth.setOnTouchListener(new BluetoothButtonListener(this, bluetooth, dialog));
		
		help.setOnTouchListener(new HelpButtonListener(this, help));
		settings.setOnTouchListener(new SettingsButtonListener(this, settings));
		bricks.setOnTouchListener(new BricksButtonListener(this, bricks));
		scores.setOnTouchListener(new ScoresButtonListener(this, scores));
		
		// This also starts music through applySettings. It runs before bluetoothAdapter is
		// assigned.
		loadPreferences();

		Button yesBtn = (Button) yesNoDialog.findViewById(R.id.dialogButtonYes);

		yesBtn.setOnTouchListener(new ContinueGameListener(this, yesBtn));
		
		Button noBtn = (Button) yesNoDialog.findViewById(R.id.dialogButtonNo);
		noBtn.setOnTouchListener(new NewGameListener(this, noBtn));	

		Log.e("BluetoothService", "+++ ON CREATE +++");

		connectedDeviceName = "";
		started = false;		
		
		// Get local Bluetooth adapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// If the adapter is null, then Bluetooth is not supported
		if (bluetoothAdapter == null) {
			// A null adapter is tolerated by onStart and onResume, which check it.
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
		}
		
		menuSelection = 0;
		

		// Handle radio buttons / menu
		menuButton1 = (RadioButton) dialog.findViewById(R.id.menuBtn1);
		menuButton1.setTextColor(Color.YELLOW);
		menuButton1.setTypeface(font);
		menuButton1.setOnClickListener(new SinglePlayerClickListener(this));

		menuButton2 = (RadioButton) dialog.findViewById(R.id.menuBtn2);
		menuButton2.setTextColor(Color.YELLOW);
		menuButton2.setTypeface(font);
		menuButton2.setOnClickListener(new ConnectDeviceClickListener(this));

		menuButton3 = (RadioButton) dialog.findViewById(R.id.menuBtn3);
		menuButton3.setTextColor(Color.YELLOW);
		menuButton3.setTypeface(font);
		menuButton3.setOnClickListener(new WaitForPlayerClickListener(this));
		
		// menuSelection was just set to 0, so the first radio button is always checked at
		// creation.
		if(menuSelection == 0) {
			menuButton1.setChecked(true);
		} else if(menuSelection == 1) {
			menuButton2.setChecked(true);
		} else {
			menuButton3.setChecked(true);
		}
		
		Button diaBtn1 = (Button) dialog.findViewById(R.id.dialogButtonOK);
		diaBtn1.setOnTouchListener(new ConfirmDialogTouchListener(this, diaBtn1, dialog));

		Button diaBtn2 = (Button) dialog.findViewById(R.id.dialogButtonCancel);
		diaBtn2.setOnTouchListener(new CancelDialogTouchListener(this, diaBtn2, dialog));

		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	@Override
	public void onDestroy() {
		
		// This stops the static service but keeps the reference.
		super.onDestroy();
		
		// Stop the Bluetooth services
		if (bluetoothService != null) bluetoothService.stop();
		Log.e("BluetoothService", "--- ON DESTROY ---");
		// The static dialog and its views hold this activity; let them go unless a newer menu
		// has already replaced them.
		if (yesNoDialog != null && ((ContextWrapper) yesNoDialog.getContext()).getBaseContext() == this) {
			yesNoDialog.dismiss();
			yesNoDialog = null;
			dialogTitle = null;
			dialogPrompt = null;
		}
	}
	
	@Override
    protected void onPause(){
        super.onPause();
		// Music is not stopped when moving to a sub activity started through launchSubActivity.
		if(!skipPauseMusic) {
			stopMusic();
		}
	}
	
	@Override
    protected void onRestart(){
        super.onRestart();
        // spareCounter is static and can change while this screen is stopped, so the theme is
        // reapplied.
        applyTheme();
        skipPauseMusic = false;
        startMusic();
	}	

	@Override
    public synchronized void onResume() {
		
		super.onResume();

		Log.e("BluetoothService", "+ ON RESUME +");
		
		// Performing this check in onResume() covers the case in which BT was
        // not enabled during onStart(), so we were paused to enable it...
        // onResume() will be called when ACTION_REQUEST_ENABLE activity
        // returns.
		
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
        	// Stop the Bluetooth services
    		if (bluetoothService != null) bluetoothService.stop();
        } else {
            
        	// Only an idle service in state 0 is started; a service in any other state is left as
        	// it is.
        	if (bluetoothService != null) {
          
            	// 0: no connection state
            	if (bluetoothService.getState() == 0) {
            		// Start the Bluetooth service
            		bluetoothService.start();
            	}
            }
        }
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onStart() {
        super.onStart();
        
        Log.e("BluetoothService", "++ ON START ++");

        // now waiting for game to be started
        started = false;
   			
        // If BT is on, set up the Bluetooth service
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
        	// Start bluetooth service
        	if (bluetoothService == null || bluetoothService.handler != bluetoothHandler) {
        		// The service is reused while Bluetooth stays on. One left by an earlier menu posts
        		// to that menu's handler, so this menu makes its own.
        		setupBluetoothService();
            }
     	}
    }

	@Override
    protected void onStop(){
        super.onStop();
		if(!skipPauseMusic) {
			stopMusic();
		}
	}

}
