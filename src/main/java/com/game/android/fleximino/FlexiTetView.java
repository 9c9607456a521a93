/*
 * Runs a falling-tile puzzle on TileView's board grid. In that grid 0 is empty, 1 to 9 are tile
 * types, 10 marks a full row, 11 is the landing shadow, and 100 is added for a short time while a
 * landing is worked out. Each piece comes from a digit pattern that is parsed into row runs and a
 * quarter-turned copy made of column runs, both kept in shared arrays, so the last parsePattern
 * call decides which piece they describe. syncGameState applies opponent messages and calls tick,
 * which drops the piece, lands it, clears rows and spawns the next one, while key and touch
 * handlers move the piece between passes. Two-player games exchange plain text messages through
 * FlexiTetMain.bluetoothService.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class FlexiTetView extends TileView
{
	/**
	 * setMode and addPenaltyRow write into these labels, and onSizeChanged calls setMode, so the
	 * setters below must supply the labels before the view is first sized.
	 */
	private TextView statusView;
	private TextView levelView;
	private TextView linesView;
	private TextView scoreView;
	private TextView nextView;

	/**
	 * Drawable ids for the dialog OK button. They are assigned whenever a dialog is built and read
	 * by its touch listener: green while pressed, blue once released or cancelled.
	 */
	int greenButtonRes = 0;
    int blueButtonRes = 0;

	/**
	 * Set to true by input, tick and piece changes whenever the picture changes.
	 */
	public boolean redrawNeeded = true;
	public boolean swapped = false;				// has the active shape been swapped?
	/**
	 * True once landTouchingTiles has stuck part of the current piece to the stack. It blocks
	 * swapPieces, lets liftPiece work when speedBonus is off, and is cleared by spawnNextPiece.
	 */
	public boolean landed = false;
	/**
	 * Set by every move, rotation, drop, lift and penalty row. While it is set, tick repaints the
	 * piece, and at the lock point it buys one more waiting period before the piece lands.
	 */
	private boolean pieceMoved = false;

    /**
     * Tile types for penalty rows; addPenaltyRow draws indexes 0 to 7 only, so types 1 to 8.
     */
    private int[] garbageKinds = {1,2,3,4,5,6,7,8,9};
	/**
	 * Counts single-row clears toward penaltyThreshold before any penalty is sent; it is reset
	 * after each send.
	 */
	private int pendingPenaltyRows = 0;
	/**
	 * The last board snapshot sent to the opponent; saveState compares against it so an unchanged
	 * board is not sent twice.
	 */
	private String savedStateKey = "current_state";

	/**
	 * Set after penalty rows are sent and at a two-player game over. The next spawnNextPiece
	 * clears it instead of saving state, and tick checks it after applying received penalty rows.
	 */
	private boolean penaltyPending = false; 	// skip the next state save when set
	/**
	 * Penalty rows sent and received this game, shown in the score label in two-player mode.
	 */
	private int linesSent = 0;
	private int linesReceived = 0;

	/**
	 * Single-player score, raised in markFullRows and kept across saveInstanceState and
	 * restoreState.
	 */
	private long score = 0;
	private int linesCleared = 0;

	/**
	 * Games won by this player and by the opponent over the session. They are counted in
	 * setMode(3) and shown as local:remote.
	 */
	private int localWins = 0;
	private int remoteWins = 0;

	/**
	 * Spawns since the last pattern in the list was last let through; compared against bagLimit.
	 */
	private int pieceCount = 0;
	private int bagLimit = 10; 					//use small limit (10) with regular board width, larger limit (20) with smaller board
	private long moveDelay = 30;	            // delay between ticks in milliseconds

	/**
	 * setup fills this from 20 down to 1. Entry level-1 is how many passes tick lets go by before
	 * a drop, so level 1 drops on every 21st pass. Entry 5 (value 6) is also the wait once the
	 * piece rests.
	 */
	private int[] levelDelays = new int[10]; 	//delay for 10 levels

	/**
	 * Always taken from levelDelays[level-1] at setup, at a new game and when the level changes.
	 */
	private int tickDelay = 20;           		// tick delay for autodrop

	private final long maxLifts = 3;    	// maximum number of lifts per piece
	private long liftCount = 0;             	// lifts done for the current piece
	/**
	 * Seconds of two-player play summed by recordMultiplayerScore; setup resets it.
	 */
	public static long elapsedSeconds = 0;

    /**
     * Cells of the preview piece in the held area, in coordinates relative to the pattern.
     */
    private ArrayList nextTiles = new ArrayList();

    /**
     * Chooses between the single-player flow and the two-player messaging flow throughout this
     * class.
     */
    public static boolean singlePlayer = true;

	/**
	 * Number of single-row clears that must pile up before one penalty row is sent.
	 */
	public static int penaltyThreshold = 2;
	public static int startLevel = 1;
	/**
	 * Current level from 1 to 10. It is static, so every instance and other classes see the same
	 * value.
	 */
	public static int level = startLevel;

	/**
	 * Limits the random choice to the first seven patterns, skips the rule that rations the last
	 * pattern, and doubles the score per row.
	 */
	public static boolean hardMode = false;
	/**
	 * Halves the level part of the per-row score, and lets liftPiece work before the piece has
	 * landed.
	 */
	public static boolean speedBonus = true;
	/**
	 * Picks the artwork in setTileSet; values above 4 also turn off the row-clear animation.
	 */
	public static int themeIndex = 0;
	public static boolean autoLevelUp = true;

	/**
	 * When true, every piece refresh also works out and paints the landing shadow.
	 */
	public static boolean ghostEnabled = true;
    public static boolean brightShadow = false;
    public static int spareCounter = 0;
    /**
     * 0 turns the row-clear animation off, 1 spins and 2 slides; any other value picks spin or
     * slide from the parity of the random group.
     */
    public static int animationStyle = 1;
    /**
     * 1 selects the plain sound ids and other values select the alternate set; some clear sounds
     * play only for 1 or 2.
     */
    public static int soundSet = 1;

    /**
     * Board positions currently painted with the falling piece and with its shadow. Each refresh
     * first paints the old positions back to 0, so these lists record which cells must be erased.
     */
    public static ArrayList fallingTiles = new ArrayList();
    public static ArrayList ghostTiles = new ArrayList();
    /**
     * Separate generators for the choice of pieces and for animation groups.
     */
    private static final Random pieceRandom = new Random();
    private static final Random animRandom = new Random();

    /**
     * Piece patterns: four digits per pattern row, giving the offset and length of up to two runs,
     * plus one final digit for the tile type. The first null entry ends the list.
     */
    public static String[] patterns = new String[30];
    public static int tileSetIndex = 0;
    /**
     * Passes since the piece last dropped; tick compares it with tickDelay or with the resting
     * delay.
     */
    public static int tickCount = 0;
    public static int auxCounter = 0;

	/**
	 * Row runs of the active piece. [row][slot] holds the 1-based start column and the length of
	 * up to two runs per row; index 0 is unused and offset 0 means no run.
	 */
	int[][] pieceOffsets = new int[5][3];
	int[][] pieceLengths = new int[5][3];
	/**
	 * Column runs of the same piece, built by buildNextShape. [k][slot] gives the start row and
	 * length for pattern column pieceHeight-k+1, so it describes the piece turned a quarter and is
	 * what rotatePiece installs.
	 */
	int[][] nextOffsets = new int[5][3];
	int[][] nextLengths = new int[5][3];
	/**
	 * Set by markFullRows when rows were marked with 10. On the next pass, tick removes them and
	 * spawns before doing anything else.
	 */
	boolean rowsClearedFlag = false;
	boolean spareFlag = false;

	/**
	 * Number of leading non-null entries in patterns, counted by startNewGame.
	 */
	int patternCount = 0;
    int startRow = 3;
	/**
	 * Indexes into patterns for the falling piece and the preview piece; swapPieces exchanges
	 * them.
	 */
	int currentPattern = 0;
	int nextPattern = 0;
	/**
	 * Whatever the names suggest, pieceWidth counts pattern rows (the vertical extent on the
	 * board) and pieceHeight the column span. Rotation swaps them.
	 */
	int pieceHeight = 0;
    int pieceWidth = 0;
    /**
     * Set to 1 by parsePattern on a malformed pattern, and back to 0 by buildNextShape.
     */
    int invalidPattern = 0;
    int pieceStartCol = 0;
    /**
     * Board column and row of the pattern's top-left cell.
     */
    int boardCol = 0;
	int boardRow = 0;
	int baseRow = 0;
	/**
	 * Size of the preview piece, captured right after it is parsed; swapPieces uses it to check
	 * the fit.
	 */
	public static int savedHeight = 0;
	public static int savedWidth = 0;
    int spareX = 0;
    int spareY = 0;
	/**
	 * One more than the index of the highest stack row, as returned by getTopRow. Game over comes
	 * when it drops below 2.
	 */
	int topRow = 0;
	int boardWidth = 0;
	int boardHeight = 0;
	/**
	 * Set by compactPiece to the number of trailing empty entries it dropped; the caller moves
	 * boardCol or boardRow by that amount.
	 */
	int shiftAmount = 0;
	int marginX = 0;
	int marginY = 0;
	int spareTileIndex = 12;
    int maxNameLength = 18;							// max length of player name

	/**
	 * startTime marks the current game and sessionStart the first game since setup; the score
	 * recorders measure durations and take dates from them.
	 */
	Date startTime;
	Date sessionStart;
	Date endTime;

	private long lastRefresh;

	/**
	 * Rows removed so far, reset to 0 once it reaches 10.
	 */
	int scrollCounter = 0;

	public static Resources resources;

	/**
	 * One slot per board column, so the row-clear animation supports boards up to 15 columns wide.
	 */
	private Animation[] fallAnimations = new Animation[15];
	private Animation[] spinAnimations = new RotateAnimation[15];
	private AnimationSet[] animationSets = new AnimationSet[15];
	/**
	 * Thirty views give two rows of up to 15 cells; a second cleared row uses the entries from
	 * boardWidth on.
	 */
	public ImageView[] cellViews = new ImageView[30]; 										// images used by the row clear animation
	/**
	 * A random value from 1 to 6 for the first cleared row, saved in savedAnimGroup so a second
	 * row reuses it. Each column's index modulo this value picks that cell's motion.
	 */
	int animGroup = 1;
	int savedAnimGroup = 1;
	/**
	 * Receives the delay from syncGameState between game passes.
	 */
	private TickHandler tickHandler = new TickHandler(this);

	public static String scoreDialogTitle = "";
	public static String recordPrompt = "";
	public static String namePrompt = "";
	/**
	 * 0 paused, 1 ready, 2 running, 3 game over; in this class it is assigned only in setMode.
	 */
	public static int gameMode = 1;
	/**
	 * One shared player: created on first use by playMusic, released and set to null by stopMusic.
	 */
	public static MediaPlayer mediaPlayer;
	public static boolean musicEnabled = false;
	public static Context appContext = null;

	public TextView playersView;

	public static Typeface typeface;
	public static String lastRecord = "";
	/**
	 * Empty in single-player games. After a two-player game ends it holds "You - " plus the device
	 * name, and a non-empty value sends showScoreDialog down its two-player path.
	 */
	public static String opponentName = "";
	/**
	 * Latest text from the opponent; the handlers here match it against fixed commands and reset
	 * it to empty once it is handled.
	 */
	public static String pendingMessage = "";
	/**
	 * Set to "new_game" when this player asks for a rematch; a new two-player game starts only
	 * when both this and pendingMessage say so.
	 */
	public static String sentMessage = "";


	/**
	 * touchX and touchY follow the finger and move on after each whole-tile step; pressX and
	 * pressY keep the touch-down point, used to tell taps from swipes.
	 */
	public static float touchX, touchY, pressX, pressY, moveX, moveY;

	/**
	 * Both constructors end in setup, which needs getContext and so runs after TileView's
	 * constructor.
	 */
	public FlexiTetView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setup();
	}

	public FlexiTetView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setup();
	}

	/**
	 * Builds a format such as "%06d" and applies it; for example padNumber(42, 6) gives "000042".
	 * Longer numbers are not cut.
	 */
	public static String padNumber(long digits, int len)
	{
		return (String.format(String.format("%%0%dd", len), digits));
	}

	/**
	 * Reads the flat x,y pairs written by tilesToArray; an array of length 2n gives n tiles.
	 */
	private ArrayList tilesFromArray(int[] array)
	{
		ArrayList tiles = new ArrayList();
		int len = array.length;
		for(int i = 0; i < len; i+=2)
		{
			TilePosition tile = new TilePosition(this, array[i], array[i+1]);
			tiles.add(tile);
		}
		return tiles;
	}

	/**
	 * Flattens tiles into x,y pairs for a Bundle; for example tiles (3,5) and (4,5) become
	 * {3,5,4,5}.
	 */
	private int[] tilesToArray(ArrayList tileList)
	{
		int len = tileList.size();
		int[] vals = new int[len*2];
		TilePosition tile;
		for(int i = 0; i < len; i++)
		{
			tile = (TilePosition) tileList.get(i);
			vals[i*2] = tile.x;
			vals[i*2+1] = tile.y;
		}
		return vals;
	}

	/**
	 * A linear scan. The piece's own cells are painted into the board, so collision checks use
	 * this to skip them.
	 */
	private boolean isFallingTileAt(int x, int y)
	{
		boolean haveTile = false;
		for(TilePosition tile: (ArrayList<TilePosition>) fallingTiles)
		{
			if(tile.x == x && tile.y == y)
			{
				haveTile = true;
				break;
			}
		}
		return haveTile;
	}

	/**
	 * Does nothing while musicEnabled is false. The player is created on first use and started
	 * only if it is not already playing.
	 */
	public static void playMusic(int music)
	{
		if(musicEnabled)
		{
			if(mediaPlayer==null)
			{
				mediaPlayer = MediaPlayer.create(appContext, music);
			}
			try
			{
				if(!mediaPlayer.isPlaying())
				{
					mediaPlayer.start();
				}
			}
			catch(IllegalStateException illegalStateException)
			{
				{
					// A player in the wrong state is replaced by a new one with a
					// MusicPreparedListener attached; start is not called on it here.
					mediaPlayer = MediaPlayer.create(appContext, music);
					mediaPlayer.setOnPreparedListener(new MusicPreparedListener());
				}
			}
		}
	}

	/**
	 * Plays the fly-away animation for one cleared row, using copies of the row's tile images in
	 * cellViews. count is the running number of full rows found in this scan, so at most two rows
	 * animate.
	 */
	private void animateRowDrop(int row, int count)
	{
		if(themeIndex > 4 || animationStyle == 0 || count > 2)
		{
			return;
		}

		// A second row uses the second half of cellViews, starting at index boardWidth.
		int gr = 0;
		if(count > 1)
		{
			gr = this.boardWidth; 					// double lines
		}

		for(int col = 0; col < this.boardWidth; col++)
		{
			cellViews[col+gr].setImageBitmap(this.tileBitmaps[this.board[col][row]]);
		}

		// Vertical start in pixels. Example with boardTop 150, tileSize 40 and a first row (gr 0)
		// at row 12: (12-2)*40+150 = 550.
		int top = (row - 2 - (gr * 3/2)) * tileSize + boardTop;

		// Target y below the board: rows plus 6 tiles, the same height that onSizeChanged divides
		// by.
		int bottomY = (this.rows + 6) * this.tileSize;

		int duration = 1500;
		if(animationStyle == 2)
		{
			duration = 2000;
		}

		// A new group is drawn for the first row only, so both rows of a double clear move alike.
		if(gr == 0)
		{
			animGroup = animRandom.nextInt(6) + 1;
			savedAnimGroup = animGroup;				// save for double line clear
		}
		else
		{
			animGroup = savedAnimGroup;				// use same group as first line for second line
		}

		if(animationStyle == 1)
		{
			animateSpin(top, bottomY, duration);
		}
		else if(animationStyle == 2)
		{
			animateSlide(top, bottomY, duration);
		}
		else
		{
			if(animGroup % 2 == 0)
			{
				animateSpin(top, bottomY, duration);
			}
			else
			{
				animateSlide(top, bottomY, duration);
			}
		}

		// Spin amount is 360 or 720 degrees depending on group parity, raised to 720 or 1440 for
		// the slide style.
		float amount = 360.0f;
		if(animGroup % 2 == 0)
		{
			amount = 720.0f;
		}
		if(animationStyle == 2)
		{
			if(animGroup % 2 == 0)
			{
				amount = 1440.0f;
			}
			else
			{
				amount = 720.0f;
			}
		}

		for(int i = 0; i < this.boardWidth; i++)
		{
			float turn = amount;
			// linesCleared still holds the count from before this clear, because markFullRows adds
			// to it after the row scan; every third value reverses the spin direction.
			if(this.linesCleared % 3 == 2)
			{
				turn = -amount;
			}
			// The spin lasts half as long as the fall, so it ends mid-flight and holds its final
			// angle.
			this.animationSets[i] = new AnimationSet(true);
			this.spinAnimations[i] = new RotateAnimation(0.0f, turn, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			this.spinAnimations[i].setDuration(duration/2);
			this.spinAnimations[i].setFillAfter(true);
		}

		// animateSpin or animateSlide must already have built fallAnimations above. Each cell gets
		// its own set that combines spin and fall.
		for(int j = 0; j < this.boardWidth; j++)
		{
			this.animationSets[j].addAnimation(this.spinAnimations[j]);
			this.animationSets[j].addAnimation(this.fallAnimations[j]);
			this.cellViews[j+gr].clearAnimation();
			this.cellViews[j+gr].setAnimation(this.animationSets[j]);
			this.cellViews[j+gr].startAnimation(this.animationSets[j]);
		}
	}

	/**
	 * Game-over handler for single player. When the score qualifies it shows a name dialog whose
	 * OK button records the score and reapplies the current mode; otherwise it only loads an
	 * interstitial ad.
	 */
	@SuppressLint("NewApi")
	public void showScoreDialog(final long score)
	{
		if(isHighScore(score))
		{
			final Dialog dialog = new Dialog(getContext());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.custom_dialog);
			TextView title = (TextView) dialog.findViewById(R.id.dilog_title);
			title.setTypeface(typeface);
			title.setTextColor(Color.YELLOW);
			TextView dialogPrompt = (TextView) dialog.findViewById(R.id.dilog_prompt);
			dialogPrompt.setTypeface(typeface);
			dialogPrompt.setTextColor(Color.YELLOW);
			// This local EditText hides the static String namePrompt, which is why the prompt text
			// below is reached as FlexiTetView.namePrompt.
			final EditText namePrompt = (EditText) dialog.findViewById(R.id.dialog_edit);
			final Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);

			greenButtonRes = R.drawable.button_green;
			blueButtonRes = R.drawable.button_blue;

			// With no opponent name the player types a name; after a two-player game the name
			// field is hidden and the opponent label is used instead.
			if("".equals(opponentName))
			{
				title.setText(scoreDialogTitle + "!\n");
				namePrompt.setVisibility(View.VISIBLE);

				dialogPrompt.setText(FlexiTetView.namePrompt);
			}
			else
			{
				title.setText(scoreDialogTitle + ", " + opponentName + "!\n");
				namePrompt.setVisibility(View.INVISIBLE);

				dialogPrompt.setText(FlexiTetView.recordPrompt);
			}

			btnOK.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The raw touch is handled so the button can change colour on press; the
					// commit happens on ACTION_UP.
					if ( event.getAction() == MotionEvent.ACTION_DOWN )
					{
						// setBackground exists from API 16; older devices take the resource id
						// instead.
						if(android.os.Build.VERSION.SDK_INT >= 16)
						{
							btnOK.setBackground(getResources().getDrawable(greenButtonRes));
						}
						else
						{
							btnOK.setBackgroundResource(greenButtonRes);
						}
					}
					else if ( event.getAction() == MotionEvent.ACTION_UP )
					{
						if(android.os.Build.VERSION.SDK_INT >= 16)
						{
							btnOK.setBackground(getResources().getDrawable(blueButtonRes));
						}
						else
						{
							btnOK.setBackgroundResource(blueButtonRes);
						}

						// The name is trimmed, cut to maxNameLength (18), and an empty result is
						// replaced by one space, so the stored record always ends in a non-empty
						// name.
						String nameValue = String.valueOf(namePrompt.getText());
						nameValue = nameValue.trim();
						if(nameValue.length() > maxNameLength)
						{
							nameValue = nameValue.substring(0, maxNameLength);
						}
						if("".equals(nameValue))
						{
							nameValue = " ";
						}

						if("".equals(opponentName))				// if there is no opponent record
						{
							recordScore(score, nameValue);
						}
						else
						{
							recordMultiplayerScore(nameValue);
						}

						dialog.dismiss();

						// Clears the drag origin and reapplies gameMode to refresh the status
						// labels; in two-player mode this also asks the opponent for a rematch.
						touchX = 0;
						touchY = 0;
						setMode(gameMode);
						if(!singlePlayer)
						{
							sendToOpponent("new_game");
						}
					}
					else if ( event.getAction() == MotionEvent.ACTION_CANCEL )
					{
						if(android.os.Build.VERSION.SDK_INT >= 16)
						{
							btnOK.setBackground(getResources().getDrawable(blueButtonRes));
						}
						else
						{
							btnOK.setBackgroundResource(blueButtonRes);
						}
					}
					// Returning false leaves the event to the button's normal handling.
					return false;
				}
			});

			dialog.show();
		}
		else
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			FlexiTet.interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * True for any non-zero score while the table holds fewer than maxScores entries. A full table
	 * needs an entry whose leading number (the text before the first "@@") is lower. Example:
	 * "000120@@..." reads as 120, so a score of 150 qualifies.
	 */
	private boolean isHighScore(long score)
	{
		boolean result = false;
		if(score != 0)
		{
			if(FlexiTetScores.singleScores.size() >= FlexiTetScores.maxScores)
			{
				for(int i = 0; i < FlexiTetScores.singleScores.size(); i++)
				{
					int indx = FlexiTetScores.singleScores.get(i).toString().indexOf("@@");
					Long parsed = Long.valueOf((FlexiTetScores.singleScores.get(i).toString().substring(0, indx)));
					if(parsed < score)
					{
						result = true;
						break;
					}
				}
			}
			else
			{
				result = true;
			}
		}
		return result;
	}

	/**
	 * Stops and releases the shared player; on IllegalStateException a new player is created with
	 * a StopPreparedListener instead.
	 */
	public static void stopMusic(int music)
	{
		try
		{
			if(mediaPlayer != null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			// Released and cleared, so the next playMusic creates a fresh player.
			mediaPlayer = null;
		}
		catch(IllegalStateException illegalStateException)
		{
			{
				mediaPlayer = MediaPlayer.create(appContext, music);
				mediaPlayer.setOnPreparedListener(new StopPreparedListener());
			}
		}
	}

	/**
	 * Parses a pattern into pieceOffsets and pieceLengths, sets pieceWidth and pieceHeight, checks
	 * the pattern and, if it is valid, builds the column runs. Example "130022005": 9/4 = 2 rows.
	 * Row 1 "1300" is one run at column 1 of length 3, row 2 "2200" one run at column 2 of length
	 * 2. Height = max(1+3-1, 2+2-1) = 3, and the trailing 5 is the tile type.
	 */
	private void parsePattern(String tilePattern)
	{
		int segments = 2;
		String parsed = "";
		pieceHeight = 0;
		// Integer division drops the trailing type digit: there are 4 digits per row, so a
		// 9-character pattern has 2 rows.
		pieceWidth = tilePattern.length()/(segments * 2);

		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < segments + 1; j++)
			{
				// pos is the 1-based index of the length digit for row i, slot j; the offset digit
				// sits just before it.
				int pos = (i-1) * (segments * 2) + (j-1) * 2 + 1;
				parsed = tilePattern.substring(pos-1, pos);
				pieceOffsets[i][j] = Integer.parseInt(parsed);

				parsed = tilePattern.substring(pos, pos + 1);
				pieceLengths[i][j] = Integer.parseInt(parsed);

				if(pieceHeight < pieceOffsets[i][j] + pieceLengths[i][j] - 1)
				{
					pieceHeight = pieceOffsets[i][j] + pieceLengths[i][j] - 1;  // find height of tile pattern
				}

				// An offset without a length, or a length without an offset, is malformed and
				// stops parsing at once.
				if(pieceOffsets[i][j] > 0 && pieceLengths[i][j] == 0)
				{
					invalidPattern = 1;
				}

				if(pieceLengths[i][j] > 0 && pieceOffsets[i][j] == 0)
				{
					invalidPattern = 1;
				}

				if(invalidPattern == 1)
				{
					return;
				}
			}

			if(pieceOffsets[i][1] == 0 && pieceOffsets[i][2] > 0)		// don't start second in case the first is 0
			{
				invalidPattern = 1;
				return;
			}
		}

		// Patterns larger than 4 by 4, and patterns with no rows or columns, are rejected; only
		// valid ones get their column runs rebuilt.
		if(pieceWidth > 4 || pieceHeight > 4)
		{
			invalidPattern = 1;
		}
		else if(pieceWidth >= 1 && pieceHeight >= 1)
		{
			buildNextShape();
		}
		else
		{
			invalidPattern = 1;
		}
	}

	/**
	 * Builds one fall animation per board column. The column index modulo animGroup picks one of
	 * two parameter sets, and an even or odd linesCleared swaps which remainders get which set, so
	 * consecutive clears differ. With animGroup 1 every column gets the same set.
	 */
	private void animateSpin(int rightX, int bottomY, int duration)
	{
		int left = this.boardLeft;
		int ang = 1;

		DecelerateInterpolator sDecelerator = new DecelerateInterpolator (ang);
		if(linesCleared % 2 == 0)
		{
			for(int i = 0; i < this.boardWidth; i++)
			{
				if(i % this.animGroup == 0)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i +left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				else if(i % this.animGroup == 1)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				else if(i % this.animGroup == 2)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				else if(i % this.animGroup == 3)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				else if(i % this.animGroup == 4)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				else
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				// All columns share one decelerating interpolator and keep their end state.
				this.fallAnimations[i].setInterpolator (sDecelerator);
				this.fallAnimations[i].setFillAfter(true);
			}
		}
		else
		{
			for(int i = 0; i < this.boardWidth; i++)
			{
				if(i % this.animGroup == 1)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i +left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				else if(i % this.animGroup == 0)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i +left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				else if(i % this.animGroup == 3)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				else if(i % this.animGroup == 2)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				else if(i % this.animGroup == 4)
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1*i, -2, false);
				}
				else
				{
					this.fallAnimations[i] = new TileSpinAnimation(duration, 0, this.tileSize*i + left, 0, this.tileSize*i+ left,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 12, -2, true);
				}
				this.fallAnimations[i].setInterpolator (sDecelerator);
				this.fallAnimations[i].setFillAfter(true);
			}
		}
	}

	/**
	 * Repaints the falling piece at boardRow and boardCol. It erases the previous cells, rebuilds
	 * fallingTiles from the row runs and paints the pattern's type digit into each cell.
	 */
	private void refreshFallingTiles(String pattern)
	{
		// The shadow is painted first, so where it overlaps the piece the piece's own colour wins.
		if(ghostEnabled)
		{
			refreshGhostTiles(pattern);
		}

		// The tile type is the pattern's last digit.
		int type = Integer.parseInt(pattern.substring(pattern.length() - 1));

		for(TilePosition tile: (ArrayList<TilePosition>) fallingTiles)
		{
			setBoardTile(0, tile.x, tile.y);
		}
		fallingTiles.clear();
		int pos = -1;
		int chainLen = 0;
		TilePosition tile;
		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				for(int k = 1; k < pieceLengths[i][j] + 1; k++)
				{
					pos++;

					// Cell k of run j in row i sits at column offset-1+k-1 and row i-1, measured
					// from the piece origin.
					int colPos = (this.pieceStartCol + this.boardCol) + ((pieceOffsets[i][j] - 1) + (k - 1));
					int rowPos = this.baseRow + this.boardRow + (i - 1);
					tile = new TilePosition(this, colPos, rowPos);
					fallingTiles.add(tile);
				}
				chainLen += pieceLengths[i][j];
			}
		}

		// mark falling tiles
		for(TilePosition tile1: (ArrayList<TilePosition>) fallingTiles)
		{
			setBoardTile(type, tile1.x, tile1.y);
		}
	}

	/**
	 * One-time setup called from the constructors: the level speed table, the shared context and
	 * resources, the first tile set and the session counters.
	 */
	private void setup()
	{
		setFocusable(true);

		levelDelays[0] = 20;
		levelDelays[1] = 17;
		levelDelays[2] = 14;
		levelDelays[3] = 11;
		levelDelays[4] = 8;
		levelDelays[5] = 6;
		levelDelays[6] = 4;
		levelDelays[7] = 3;
		levelDelays[8] = 2;
		levelDelays[9] = 1;

		pendingMessage = "";
		resources = getContext().getResources();
		resetTiles(15);

		level = 1;
		tickDelay = levelDelays[level - 1];

		tileSetIndex = 0;
		setTileSet(tileSetIndex);
		tileSetIndex = -1;							// the first new game switches to tile set 0

		// columns and rows come from TileView; onSizeChanged later works out the width again.
		boardWidth = columns;
		boardHeight = rows;
		startRow = 3;

		appContext = getContext();

		localWins = 0;
		remoteWins = 0;
		elapsedSeconds = 0;
		sessionStart = new Date();
	}

	/**
	 * Same scheme as animateSpin but with BezierAnimation. The start x is inset by one tile for
	 * even linesCleared and two for odd, and the last-but-one argument grows from 2 to 4 with the
	 * remainder.
	 */
	private void animateSlide(int rightX, int bottomY, int duration)
	{
		int left = this.boardLeft;
		int ang = 1;

		DecelerateInterpolator sDecelerator = new DecelerateInterpolator (ang);
		if(this.linesCleared % 2 == 0)
		{
			int outlineLeft = this.boardLeft + this.tileSize;
			for(int i = 0; i < this.boardWidth; i++)
			{
				if(i % this.animGroup == 0)
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 2, true);
				}
				else if(i % this.animGroup == 1)
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i + outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 2, false);
				}
				else if(i % this.animGroup == 2)
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i + outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 3, true);
				}
				else if(i % this.animGroup == 3)
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i + outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 3, false);
				}
				else if(i % this.animGroup == 4)
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i + outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 4, true);
				}
				else
				{
					this.fallAnimations[i] = new BezierAnimation (duration, 0, this.tileSize*i + outlineLeft, 0, this.tileSize*i+outlineLeft, 0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 4, false);
				}
				this.fallAnimations[i].setInterpolator (sDecelerator);
				this.fallAnimations[i].setFillAfter(true);
			}
		}
		else
		{
			int outlineLeft = this.boardLeft + this.tileSize * 2;
			for(int i = 0; i < this.boardWidth; i++)
			{
				if(i % this.animGroup == 1)
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 2, true);
				}
				else if(i % this.animGroup == 0)
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 2, false);
				}
				else if(i % this.animGroup == 3)
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 3, true);
				}
				else if(i % this.animGroup == 2)
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 3, false);
				}
				else if(i % this.animGroup == 4)
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, -1, 4, false);
				}
				else
				{
					this.fallAnimations[i] = new BezierAnimation(duration, 0, this.tileSize*i +outlineLeft, 0, this.tileSize*i+outlineLeft,  0, rightX - this.tileSize*i, 0, bottomY - this.tileSize*i, 1, 6, 4, true);
				}
				this.fallAnimations[i].setInterpolator (sDecelerator);
				this.fallAnimations[i].setFillAfter(true);
			}
		}
	}

	/**
	 * Marks the shadow tiles where the falling piece would land.
	 */
	private void refreshGhostTiles(String pattern)
	{
		// Places the shadow at the row found by getShadowBaseRow, using the same cell layout as
		// refreshFallingTiles with that row in place of boardRow, and paints it with tile 11.
		int newBottom = getShadowBaseRow();

		for(TilePosition tile: (ArrayList<TilePosition>) ghostTiles)
		{
			setBoardTile(0, tile.x, tile.y);
		}
		ghostTiles.clear();
		int pos = -1;
		int chainLen = 0;
		TilePosition tile;
		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				for(int k = 1; k < pieceLengths[i][j] + 1; k++)
				{
					pos++;

					int colPos = (this.pieceStartCol + this.boardCol) + ((pieceOffsets[i][j] - 1) + (k - 1));
					int rowPos = this.baseRow + newBottom + (i - 1);
					tile = new TilePosition(this, colPos, rowPos);
					ghostTiles.add(tile);
				}
				chainLen += pieceLengths[i][j];
			}
		}

		// mark ghost tiles
		for(TilePosition tile1: (ArrayList<TilePosition>) ghostTiles)
		{
			setBoardTile(11, tile1.x, tile1.y);
		}
	}

	// moves the piece up by as many as gr rows
	private boolean liftPiece(int gr)
	{
		// A lift needs the piece off row 0. With speedBonus off, a lift is allowed only after the
		// piece has lost tiles (landed). Only lifts of more than 4 rows count: three are allowed
		// and the fourth is refused until a new piece or a landing resets liftCount.
		boolean moved = true;
		if(this.boardRow == 0)
		{
			moved = false;
		}
		else if(!speedBonus && !this.landed)
		{
			moved = false;
		}
		else
		{
			// Callers here always pass 10, so every allowed lift counts.
			if(gr > 4)
			{
				liftCount++;
			}

			if(liftCount > maxLifts)
			{
				moved = false;
			}
			else
			{
				if(soundSet == 1)
				{
					playSoundEffect(GameState.upSoundId);
				}
				else
				{
					playSoundEffect(GameState.upFnySoundId);
				}

				// Moves up one row at a time, up to gr rows. It stops as soon as the cell above
				// any column run is off the board or holds a stack tile. Such an early stop
				// returns false, but the rows already climbed stay climbed.
				for(int j = 1; j < gr + 1; j++)
				{
					for(int k = 1; k < pieceHeight + 1; k++)
					{
						for(int m = 1; m < 2*1 + 1; m++)
						{
							if(nextLengths[k][m] == 0)
							{
								break;
							}
							// Column run (k,m) lies in board column boardCol+pieceHeight-k; indy
							// is the cell just above its top.
							int indx = this.boardCol + (pieceHeight - k);
							int indy = this.boardRow + (nextOffsets[k][m] - 2);
							if(indy < 0)
							{
								return false;
							}
							if(this.board[indx][indy] > 0 && !isFallingTileAt(indx, indy))
							{
								return false;
							}
						}
					}

					if(this.boardRow > 0)
					{
						this.pieceMoved = true;
						this.boardRow--;
					}
				}

				this.pieceMoved = true;
			}
		}
		return moved;
	}

	/**
	 * Promotes the preview piece to the falling one, draws a new preview and places the new piece
	 * centred at row 0. In two-player mode it first sends a board snapshot, unless penaltyPending
	 * asks to skip exactly one.
	 */
	private void spawnNextPiece()
	{
		if(!singlePlayer)
		{
			if(!penaltyPending)
			{
				saveState();
			}
			else
			{
				penaltyPending = false;
			}
		}

		this.redrawNeeded = true;
		this.swapped = false;
		this.landed = false;

		playMusic(R.raw.fleximino_music);

		// The lists are emptied without erasing the board, so the landed piece's cells stay as
		// stack tiles.
		fallingTiles.clear();
		ghostTiles.clear();
		this.boardRow = 0;

		this.currentPattern = this.nextPattern;
		int maxPiece = this.patternCount;

		if(hardMode)
		{
			maxPiece = 7;
		}
		this.nextPattern = pieceRandom.nextInt(maxPiece);

		if(columns < 9)
		{
			bagLimit = 20;
		}
		else
		{
			bagLimit = 10;
		}
		this.pieceCount++;

		// Outside hard mode and saved levels, the last pattern is rationed. It is kept only once
		// pieceCount has reached bagLimit and it differs from the current piece, which restarts
		// the count; otherwise it is drawn again from the others. Two-player games always draw it
		// again. Example: with bagLimit 10 and pieceCount 4, the last pattern is replaced.
		if(!hardMode && !FlexiTet.useSavedLevels)
		{
			if(this.nextPattern == (maxPiece - 1))
			{
				if(this.pieceCount >= bagLimit && this.currentPattern != this.nextPattern)
				{
					this.pieceCount = 0;
				}
				else
				{
					if(maxPiece > 1)
					{
						nextPattern = pieceRandom.nextInt(maxPiece-1);
					}
				}

				if(maxPiece > 1 && !singlePlayer)
				{
					nextPattern = pieceRandom.nextInt(maxPiece-1);
				}
			}
		}

		// Order matters: the preview is parsed first and its size saved, then the active pattern
		// is parsed last so the shared arrays describe the falling piece.
		String nextSet = patterns[nextPattern];

		parsePattern(nextSet);

		savedHeight = pieceHeight;
		savedWidth = pieceWidth;

		refreshNextPreview(nextSet);

		String activeSet = patterns[this.currentPattern];
		parsePattern(activeSet);

		// Centres the piece by its column span; for example width 10 and pieceHeight 3 give column
		// 3.
		this.boardCol = (this.boardWidth - pieceHeight)/2 ;
		refreshFallingTiles(activeSet);

		// A new piece gets its full lift allowance.
		this.liftCount = 0;
	}

	/**
	 * Paints the pattern currently held in pieceOffsets into the held area at pattern coordinates,
	 * after erasing the previous preview. Callers must parse the preview pattern just before
	 * calling it.
	 */
	private void refreshNextPreview(String nextSet)
	{
		int type = Integer.parseInt(nextSet.substring(nextSet.length() - 1));

		for(TilePosition tile: (ArrayList<TilePosition>) nextTiles)
		{
			setHeldTile(0, tile.x, tile.y);
		}
		nextTiles.clear();
		int pos = -1;
		int chainLen = 0;
		TilePosition tile;
		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				for(int k = 1; k < pieceLengths[i][j] + 1; k++)
				{
					pos++;

					// Preview x is the run's column within the pattern and y is the pattern row,
					// with no board offset.
					int indx = (this.pieceOffsets[i][j] - 1) + (k - 1);
					int indy = (i) - 1;
					tile = new TilePosition(this, indx, indy);
					nextTiles.add(tile);
				}
				chainLen += pieceLengths[i][j];
			}
		}

		for(TilePosition tile1: (ArrayList<TilePosition>) nextTiles)
		{
			setHeldTile(type, tile1.x, tile1.y);
		}
	}

	/**
	 * Sends the stack to the opponent as "current_state" followed by one "@"-separated string per
	 * non-blank row, bottom row first, stopping at the first blank row. Example with 3 columns,
	 * bottom row 1,0,2 and a blank row above it: "current_state@102".
	 */
	private void saveState()
	{
		int y = this.rows - 1;
		boolean blank = false;
		String rowState = "";
		String gameState = "current_state";
		while(y >= 0)
		{
			rowState = "";
			blank = true;
			for(int x = 0; x < this.columns; x++)
			{
				if(this.board[x][y] > 0)
				{
					blank = false;
				}
				// Cell values are appended as decimal text, so values of 10 or more take two
				// characters.
				rowState = rowState + this.board[x][y];
			}

			if(blank)
			{
				break;
			}
			else
			{
				gameState = gameState + "@" + rowState;
			}
			y--;
		}

		// Nothing is sent when the snapshot equals the last one sent.
		if(!savedStateKey.equals(gameState))
		{
			sendToOpponent(gameState);
			savedStateKey = gameState;
		}
	}

	/**
	 * Scans downward from boardRow for the first row at which the cell under any column run holds
	 * a stack tile, and returns that row. If there is none, the piece would rest on the floor at
	 * boardHeight-pieceWidth. Shadow tiles and the piece's own cells count as empty.
	 */
	private int getShadowBaseRow()
	{
		boolean moved = true;
		for(int g = this.boardRow; g < boardHeight-this.pieceWidth; g++)
		{
			for(int k = 1; k < pieceHeight + 1; k++)
			{
				for(int m = 1; m < 2*1 + 1; m++)
				{
					if(nextLengths[k][m] == 0)
					{
						break;
					}
					else
					{
						int indx = this.boardCol + (pieceHeight - k);
						// With the piece at row g, indy is the cell just below column run (k,m).
						int indy = nextOffsets[k][m] + g + nextLengths[k][m] - 1;
						if(this.board[indx][indy] > 0 && this.board[indx][indy] != 11)
						{
							if(isFallingTileAt(indx, indy))
							{
								continue;
							}
							moved = false;
							break;
						}
					}
				}
				if(!moved)
				{
					return g;
				}
			}
		}
		return this.boardHeight - this.pieceWidth;
	}

	/**
	 * Returns 1 plus the index of the highest row holding any tile other than the shadow (falling
	 * cells included), or boardHeight on an empty board. Example: a stack top at row 14 gives 15.
	 */
	private int getTopRow()
	{
		boolean blank = true;
		int lastNonBlank = 0;

		for(int y = 0; y < this.boardHeight; y++)
		{
			lastNonBlank = y + 1;
			for(int x = 0; x < this.boardWidth; x++)
			{
				if(this.board[x][y] > 0 && this.board[x][y] != 11)
				{
					blank = false;
					break;
				}
			}
			if(!blank)
			{
				break;
			}
		}
		return lastNonBlank;
	}

	/**
	 * Start a new game
	 */
	private void startNewGame()
	{
		// patternCount becomes the index of the first null entry in patterns.
		for(int i = 0; i < patterns.length; i++)			// get pattern count
		{
			if(patterns[i] == null)
			{
				patternCount = i;
				break;
			}
		}

		// Resets the board, counters and level, moves to the next tile set and draws the first
		// preview, which spawnNextPiece then turns into the first falling piece.
		startTime = new Date();
		clearBoard();
		if(!singlePlayer)
		{
			clearOverlay();
		}

		this.linesCleared = 0;
		this.score = 0;

		level = startLevel;
		this.tickDelay = levelDelays[level-1];

		// change tile set
		FlexiTetView.tileSetIndex++;
		setTileSet(tileSetIndex);

		int maxPiece = patternCount;

		if(hardMode)
		{
			maxPiece = 7;
		}
		// Outside hard mode and saved levels, a two-player game never takes the last pattern as
		// its first preview.
		this.nextPattern = pieceRandom.nextInt(maxPiece);
		if(!hardMode && !FlexiTet.useSavedLevels)
		{
			if(this.nextPattern == (maxPiece - 1) && maxPiece > 1)
			{
				if(!singlePlayer)
				{
					this.nextPattern = pieceRandom.nextInt(maxPiece - 1);
				}
			}
		}

		// Forgetting the last snapshot makes the game's first saveState send, even if the board
		// string matches the one from the previous game.
		savedStateKey = "current_state";

		spawnNextPiece();

		// change animation tile size
		for(int i = 0; i < this.cellViews.length; i++)
		{
			this.cellViews[i].getLayoutParams().height =  this.tileSize * 5 / 4;
			this.cellViews[i].getLayoutParams().width = this.tileSize * 5 / 4;
		}
		// The board is empty after clearBoard, so the top row starts at rows, the bottom.
		this.topRow = this.rows;
		this.pendingPenaltyRows = 0;

		this.linesSent = 0;
		this.linesReceived = 0;
	}

	/**
	 * Applies messages from the opponent and schedules the next tick.
	 */
	final void syncGameState()
	{
		// Ends the activity when the opponent stops a two-player game or no device is connected.
		if(!singlePlayer && (pendingMessage.equals("stop_game") || FlexiTetMain.connectedDeviceName.isEmpty()))
		{
			setMode(1);
			pendingMessage = "";
			((Activity) getContext()).finish();
		}
		else
		{
			// Opponent snapshot: the rows after "current_state" are written bottom-up into
			// overlay, one digit per column. Rows shorter than columns are skipped but still use
			// up a row.
			if(!singlePlayer && pendingMessage.indexOf("current_state") > -1)
			{
				String[] array = pendingMessage.split("@");
				clearOverlay();
				if(array.length > 1)
				{
					int strLen;
					String chrStr;
					// y starts at the bottom row, and array index 1 holds the bottom row's string.
					int y = this.rows - 1;
					int l = 0;

					while(y >= 0)
					{
						l++;
						if(l > array.length - 1)
						{
							break;
						}

						strLen = 0;
						String rowState = array[l];
						if(rowState != null)
						{
							strLen = rowState.length();

							if(strLen >= this.columns)
							{
								for(int x = 0; x < this.columns; x++)
								{
									chrStr = rowState.charAt(x) + "";
									this.overlay[x][y] = Integer.parseInt(chrStr);
								}
							}
						}
						y--;
					}
				}
				pendingMessage = "";
			}
			// Running: one tick per call, then moveDelay is handed to tickHandler.sleep. In single
			// player, modes other than 2 hand nothing on.
			if(gameMode == 2)
			{
				long now = System.currentTimeMillis();
				tick();

				if(now - lastRefresh > moveDelay)
				{
					lastRefresh = now;
				}
				tickHandler.sleep(moveDelay);
			}
			else if(gameMode == 3 && !singlePlayer)
			{
				// After a two-player game over, a new game starts only when both sides have sent
				// "new_game"; until then it checks again after 1000 ms.
				if(pendingMessage.equals("new_game") && sentMessage.equals("new_game"))
				{
					this.startNewGame();
					setMode(2);
					pendingMessage = "";
					sentMessage = "";
					tickHandler.sleep(moveDelay);
				}
				else
				{
					tickHandler.sleep(1000);
				}
			}
			else if(gameMode == 0 && !singlePlayer)
			{
				// Paused in two-player mode: the opponent's "resume_game" restarts play; otherwise
				// it checks again every 1000 ms.
				if(pendingMessage.equals("resume_game"))
				{
					setMode(2);
					pendingMessage = "";
					tick();
				}
				tickHandler.sleep(1000);
			}
		}
	}

	/**
	 * One game pass. Opponent commands are handled first. Then either the marked rows are removed
	 * and a piece spawned, or the drop counter advances and the piece falls, waits or lands.
	 */
	private void tick()
	{
		// Commands wait while a row clear is pending, so they are applied after the rows are
		// removed.
		if(!singlePlayer && !pendingMessage.isEmpty() && !this.rowsClearedFlag)
		{
			if(pendingMessage.equals("lost_game"))
			{
				setMode(3);
				return;
			}
			else if(pendingMessage.equals("paused_game"))
			{
				setMode(0);
				return;
			}
			else if(pendingMessage.equals("new_game"))
			{
				pendingMessage = "";
				return;
			}
			else if(pendingMessage.indexOf("penalty_row") > -1)
			{
				// The count is the message's first character, so "2penalty_row" adds two rows;
				// only 0 to 9 fit.
				String chrStr = pendingMessage.charAt(0) + "";
				if("0123456789".indexOf(chrStr) > -1)
				{
					int fillRows = Integer.parseInt(chrStr);
					for(int i = 0; i < fillRows; i++)
					{
						addPenaltyRow();
					}
					// The new bottom rows are reported back unless a snapshot send is being
					// skipped.
					if(!penaltyPending)
					{
						saveState();
					}
				}
			}
			pendingMessage = "";
		}

		// Rows marked with 10 on the previous pass are removed here, one pass later.
		if(this.rowsClearedFlag)
		{
			this.redrawNeeded = true;
			this.rowsClearedFlag = false;
			removeMarkedRows();
			spawnNextPiece();

			setMode(2);
			refreshFallingTiles(patterns[this.currentPattern]);				// mark falling tiles
		}
		else
		{
			tickCount++;

			if(this.pieceMoved)
			{
				refreshFallingTiles(patterns[this.currentPattern]);
			}

			// A piece that cannot fall waits levelDelays[5] passes instead of tickDelay before
			// landing, which is 7 passes after the last reset at any level.
			int maxCount = tickDelay;
			boolean canFall = canFallFurther();
			if(!canFall)
			{
				maxCount = levelDelays[5];
			}

			if(tickCount > maxCount)
			{
				tickCount = 0;
				this.redrawNeeded = true;
				if(canFall)
				{
					this.boardRow += 1;
					this.pieceMoved = false;
					refreshFallingTiles(patterns[this.currentPattern]);
				}
				else if(this.pieceMoved)
				{
					// A move during the wait buys another full wait.
					this.pieceMoved = false;
				}
				else					 // piece has stopped moving
				{
					// If part of the piece stuck and the rest still has cells, the rest keeps
					// falling as a smaller piece.
					if(landTouchingTiles() && !fallingTiles.isEmpty())
					{
						return;
					}
					// Full rows are marked now and removed on the next pass; no piece spawns while
					// any are pending.
					markFullRows();
					if(this.topRow < 2)
					{
						setMode(3);
					}
					else if (!this.rowsClearedFlag)					// don't make new piece until marked rows cleared
					{
						tickHandler.removeMessages(0);
						if(this.topRow > 1)
						{
							this.spawnNextPiece();
							// A new piece with at least topRow rows that cannot fall means the
							// stack has reached the spawn area.
							if(pieceWidth >= this.topRow)
							{
								if(!this.canFallFurther())
								{
									setMode(3);
								}
							}
						}
						else
						{
							setMode(3);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes the tiles of the falling piece that touch the stack and rebuilds the
	 * remaining shape. Returns true if the piece lost tiles and keeps falling.
	 */
	private boolean landTouchingTiles()
	{
		// The shadow list is dropped; landing works on the board only.
		ghostTiles.clear();
		this.landed = false;

		// Step 1: the bottom cell of every column run that rests on a tile or on the floor gets
		// +100.
		for(int k = 1; k < pieceHeight + 1; k++)
		{
			for(int m = 1; m < 2*1 + 1; m++)
			{
				if(nextOffsets[k][m] == 0)
				{
					break;
				}
				int indy = this.boardRow + nextOffsets[k][m] + nextLengths[k][m] - 1;
				int indx = this.boardCol + (pieceHeight - k);
				if (indy > this.boardHeight - 1 || indx > this.boardWidth || (this.board[indx][indy] > 0))
				{
					this.board[indx][indy - 1] = this.board[indx][indy - 1] + 100;		// mark prior shape row
				}
			}
		}

		int indx, indy;

		// Step 2, done twice: the +100 mark spreads across whole row runs and into runs in the
		// rows below and above that overlap or touch diagonally. The second round reaches parts of
		// the piece that the first could not.
		for(int strt = 1; strt < 3; strt++)
		{
			for(int i = 1; i < pieceWidth + 1; i++)
			{
				for(int j = 1; j < 2*1 + 1; j++)
				{
					if(pieceOffsets[i][j] == 0)
					{
						break;
					}

					for(int k = 1; k < pieceLengths[i][j] + 1; k++)
					{
						indx = this.boardCol + (pieceOffsets[i][j] + k) - 2;
						indy = this.boardRow + i - 1;
						if(this.board[indx][indy] >= 100)
						{
							for(int m = 1; m < pieceLengths[i][j] + 1; m++)
							{
								indx = this.boardCol + (pieceOffsets[i][j] + m) - 2;
								indy = this.boardRow + i - 1;
								// Tile types stay below 80 and marked cells are 100 or more, so
								// the mark is added only once.
								if(this.board[indx][indy] < 80)	{
									this.board[indx][indy] = this.board[indx][indy] + 100;
								}
							}
							break;
						}

					}
				}
			}

			// check down for touch
			for(int i = 1; i < pieceWidth; i++)
			{
				for(int j = 1; j < 2*1 + 1; j++)
				{
					if(pieceOffsets[i][j] == 0)
					{
						break;
					}

					// Only the first cell of run j is tested; the first loop of this step has
					// already marked whole runs.
					indx = this.boardCol + pieceOffsets[i][j] - 1;
					indy = this.boardRow + i - 1;
					if(this.board[indx][indy] >= 100)
					{
						for(int m = 1; m < 2*1 + 1; m++)
						{
							// Runs overlap or touch diagonally when, with starts a and b and ends
							// x and y, a-1 <= y and x+1 >= b. Example: columns 2..3 above columns
							// 4..5 qualify, since 3+1 >= 4.
							if((pieceOffsets[i+1][m] != 0) &&(pieceOffsets[i][j] - 1) <= (pieceOffsets[i+1][m] + pieceLengths[i+1][m] -1) &&
									(pieceOffsets[i][j] + pieceLengths[i][j]) >= pieceOffsets[i+1][m])
							{
								for(int n = 1; n < pieceLengths[i+1][m] + 1; n++)
								{
									indx = this.boardCol + (pieceOffsets[i+1][m] + n) - 2;
									indy = this.boardRow + i;
									if(this.board[indx][indy] < 80)	{
										this.board[indx][indy] = this.board[indx][indy] + 100;
									}
								}
							}
						}
					}
				}
			}

			// check up for touch
			for(int i = pieceWidth; i > 1; i--)
			{
				for(int j = 1; j < 2*1 + 1; j++)
				{
					if(pieceOffsets[i][j] == 0)
					{
						break;
					}

					indx = this.boardCol + pieceOffsets[i][j] - 1;
					indy = this.boardRow + i - 1;
					if(this.board[indx][indy] >= 100)
					{
						for(int m = 1; m < 2*1 + 1; m++)
						{
							if((pieceOffsets[i-1][m] != 0) && (pieceOffsets[i][j] - 1) <= (pieceOffsets[i-1][m] + pieceLengths[i-1][m] -1) &&
									(pieceOffsets[i][j] + pieceLengths[i][j]) >= pieceOffsets[i-1][m])
							{
								for(int n = 1; n < pieceLengths[i-1][m] + 1; n++)
								{
									indx = this.boardCol + (pieceOffsets[i-1][m] + n) - 2;
									indy = this.boardRow + (i-2);
									if(this.board[indx][indy] < 80)	{
										this.board[indx][indy] = this.board[indx][indy] + 100;
									}
								}
							}
						}
					}
				}
			}
		}

		// Step 3: column runs whose top cell is marked are removed from the rotated shape, and a
		// surviving second run moves into slot 1.
		for(int k = 1; k < pieceHeight + 1; k++)
		{
			int z = 1;
			for(; z < 2*1 + 1 && nextOffsets[k][z] != 0; z++)
			{
				indx = this.boardCol + (pieceHeight - k);
				indy = this.boardRow + nextOffsets[k][z] - 1;

				if(this.board[indx][indy] >= 100)
				{
					nextOffsets[k][z] = 0;
					nextLengths[k][z] = 0;
				}
			}

			if(z == 2*1 + 1 && nextOffsets[k][1] == 0 && nextOffsets[k][2] > 0)
			{
				nextOffsets[k][1] = nextOffsets[k][2];
				nextLengths[k][1] = nextLengths[k][2];

				nextOffsets[k][2] = 0;
				nextLengths[k][2] = 0;
			}
		}

		// Step 4: marked cells drop back to their tile value and become stack tiles. If the whole
		// piece is marked, it has landed and false is returned.
		ArrayList landedTiles = new ArrayList();
		for(TilePosition tile: (ArrayList<TilePosition>) fallingTiles)
		{
			if(this.board[tile.x][tile.y] >= 100)
			{
				this.board[tile.x][tile.y] = this.board[tile.x][tile.y] - 100;
				landedTiles.add(tile);
			}
		}

		// Only part of the piece stuck: the rest becomes a smaller falling piece.
		if(landedTiles.size() != fallingTiles.size())
		{
			for(Object tile: landedTiles)
			{
				fallingTiles.remove(tile);
			}

			compactPiece();								// remove trailing empty rows from tile pattern

			// Dropping empty leading columns moves the origin right, so the remaining cells keep
			// their place on the board.
			this.boardCol += shiftAmount;

			// Four quarter turns bring the shape back to its orientation, and each rebuild drops
			// the cells lost above. After the first turn the empty top rows are trimmed and
			// boardRow moves down by their count.
			for(int n = 1; n < 4 + 1; n++)				// flatten pattern
			{
				for(int j = 1; j < pieceHeight + 1; j++)
				{
					for(int k = 1; k < 2*1 + 1; k++)
					{
						this.pieceOffsets[j][k] = this.nextOffsets[j][k];
						this.pieceLengths[j][k] = this.nextLengths[j][k];
					}
				}

				int tempDim = pieceHeight;
				pieceHeight = pieceWidth;
				pieceWidth = tempDim;

				buildNextShape();							// rebuild piece, knocking out gaps created by touching tiles

				if(n == 1)
				{
					compactPiece();							// remove trailing empty rows from tile pattern, again for dropping
					this.boardRow += shiftAmount;
				}
			}
			buildNextShape();

			// landed allows lifts even with speedBonus off (see liftPiece), and the lift count
			// starts over.
			this.landed = true;
			// The lift count starts over after a partial landing.
			this.liftCount = 0;

			return true;
		}
		return false;
	}

	/**
	 * Trims empty entries (slot 1 offset 0) from both ends of the column runs, where top and
	 * bottom are the first and last used k. Leading ones are removed by shifting entries down,
	 * trailing ones by lowering pieceHeight. shiftAmount counts the trailing ones; for example
	 * pieceHeight 3 with k=3 empty gives bottom 2 and shiftAmount 1.
	 */
	private void compactPiece()
	{
		int top = 0;
		int bottom = 0;
		for(int k = 1; k < pieceHeight + 1; k++)
		{
			if(nextOffsets[k][1] > 0)
			{
				top = k;
				break;
			}
		}
		for(int k = pieceHeight; k > 0; k--)
		{
			if(nextOffsets[k][1] > 0)
			{
				bottom = k;
				break;
			}
		}

		int newHeight = bottom + 1 - top;

		this.shiftAmount = pieceHeight - bottom;
		if(pieceHeight != newHeight)
		{
			pieceHeight = newHeight;
			for(int k = 1; k < newHeight + 1; k++)
			{
				for(int m = 1; m < 2*1 + 1; m++)
				{
					nextOffsets[k][m] = nextOffsets[top + k -1][m];
					nextLengths[k][m] = nextLengths[top + k -1][m];
				}
			}
		}
	}

	/**
	 * True while the cell just under every column run is on the board and is empty or shadow.
	 * Example: a run starting at offset 2 with length 2 at boardRow 5 checks row 5+2+2-1 = 8.
	 */
	private boolean canFallFurther()
	{
		boolean result = true;
		for(int k = 1; k < pieceHeight + 1; k++)
		{
			for(int m = 1; m < 2*1 + 1; m++)
			{
				if(nextOffsets[k][m] == 0)
				{
					break;
				}
				else
				{
					int indx = this.boardCol + (pieceHeight - k);
					int indy = this.boardRow + nextOffsets[k][m] + nextLengths[k][m] - 1;

					if(indy > this.boardHeight - 1)
					{
						result = false;
						break;
					}
					if(this.board[indx][indy] > 0 && this.board[indx][indy] != 11)
					{
						result = false;

						break;
					}
				}
			}
			if(!result)
			{
				break;
			}
		}
		return result;
	}

	/**
	 * Checks the cell left of each row run's first cell; the piece's own cells and shadow tiles
	 * don't block. The tiles are repainted on the next tick.
	 */
	private boolean moveLeft()
	{
		if(this.boardCol < 1)
		{
			return false;
		}

		int indx, indy;
		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				if(pieceOffsets[i][j] == 0)
				{
					break;
				}

				indx = this.boardCol + (pieceOffsets[i][j] - 2);
				indy = this.boardRow + i - 1;
				if(this.board[indx][indy] > 0 && !isFallingTileAt(indx, indy) && this.board[indx][indy] != 11)
				{
					return false;
				}
			}
		}

		this.boardCol -= 1;

		playSoundEffect(GameState.leftRightSoundId);

		this.pieceMoved = true;
		return true;
	}

	private boolean moveRight()
	{
		// Right edge: with boardCol 7 and a span of 3 on a 10-wide board, 7+3+1 = 11 > 10 blocks
		// the move.
		if((this.boardCol + pieceHeight + 1) > this.boardWidth)
		{
			return false;
		}

		int indx, indy;
		for(int i = 1; i < pieceWidth + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				if(pieceOffsets[i][j] == 0)
				{
					break;
				}

				// The cell just right of the run's last cell.
				indx = this.boardCol + pieceOffsets[i][j] + pieceLengths[i][j] - 1;
				indy = this.boardRow + i - 1;
				if(this.board[indx][indy] > 0 && !isFallingTileAt(indx, indy) && this.board[indx][indy] != 11)
				{
					return false;
				}
			}
		}

		this.boardCol += 1;

		playSoundEffect(GameState.leftRightSoundId);

		this.pieceMoved = true;
		return true;
	}

	/**
	 * Finds the same resting row as getShadowBaseRow and jumps boardRow there; the piece is
	 * repainted on the next tick. It returns true in every case.
	 */
	private boolean hardDrop()
	{
		this.pieceMoved = true;
		playSoundEffect(GameState.dropSoundId);

		for(int row = this.boardRow; row < this.boardHeight - this.pieceWidth; row++)
		{
			for(int k = 1; k < pieceHeight + 1; k++)
			{
				for(int m = 1; m < 2*1 + 1; m++)
				{
					if(nextLengths[k][m] == 0)
					{
						break;
					}
					int indx = this.boardCol + (pieceHeight - k);
					int indy = nextOffsets[k][m] + row + nextLengths[k][m] - 1;
					if(this.board[indx][indy] > 0 && this.board[indx][indy] != 11 && !isFallingTileAt(indx, indy))
					{
						this.boardRow = row;
						return true;
					}
				}
			}
		}
		this.boardRow = this.boardHeight - this.pieceWidth;
		return true;
	}

	/**
	 * Turns the piece a quarter by installing the column runs as row runs while keeping its
	 * centre: the new origin shifts by half the difference of the sides. Example: a bar of 1 row
	 * by 4 columns at row 5, column 3 becomes 4 rows by 1 column at row 5+0-2 = 3, column 3+2-0 =
	 * 5.
	 */
	private boolean rotatePiece()
	{
		int newRow = this.boardRow + pieceWidth / 2 - pieceHeight / 2;
		int newCol = this.boardCol + pieceHeight / 2 - pieceWidth / 2;
		// The new box is clamped into the board.
		if(newRow < 0)
		{
			newRow = 0;
		}
		if(pieceHeight + newRow > this.boardHeight)
		{
			newRow = this.boardHeight - pieceHeight;
		}
		if(newCol <= 0)
		{
			newCol = 0;
		}
		if(pieceWidth + newCol > this.boardWidth - 1)
		{
			newCol = this.boardWidth - pieceWidth;
		}

		// the rotated piece's bounding box must be free
		for(int i = 1; i < pieceHeight + 1; i++)
		{
			// The check covers the whole rotated bounding box, pieceHeight rows by pieceWidth
			// columns, not just the piece's cells.
			for(int j = 1; j < pieceWidth + 1; j++)
			{
				int indx = newCol + j - 1;
				int indy = newRow + i - 1;
				if(this.board[indx][indy] > 0 && this.board[indx][indy] != 11 && !isFallingTileAt(indx, indy))
				{
					return false;
				}
			}
		}

		// The flat four-long bar also needs the cell one row below it, one column in from
		// boardCol, to be free.
		if(pieceWidth == 1 && pieceHeight == 4)
		{
			int indx = this.boardCol + 1;
			int indy = this.boardRow + pieceWidth;
			if(indx > this.boardWidth - 1 || indy > this.boardHeight - 1
					|| this.board[indx][indy] > 0 && this.board[indx][indy] != 11 && !isFallingTileAt(indx, indy))
			{
				return false;
			}
		}

		for(int i = 1; i < pieceHeight + 1; i++)
		{
			for(int j = 1; j < 2*1 + 1; j++)
			{
				this.pieceOffsets[i][j] = this.nextOffsets[i][j];
				this.pieceLengths[i][j] = this.nextLengths[i][j];
			}
		}

		this.boardCol = newCol;
		this.boardRow = newRow;

		// The sizes are swapped before buildNextShape so that it builds the column runs of the
		// rotated shape.
		int tempDim = pieceHeight;
		pieceHeight = pieceWidth;
		pieceWidth = tempDim;

		buildNextShape();

		this.pieceMoved = true;
		playSoundEffect(GameState.rotateSoundId);
		return true;
	}

	/**
	 * Exchanges the falling and preview pieces, keeping the row and, within bounds, the column. It
	 * is allowed when the two differ, nothing has landed, and the preview's rows fit above the
	 * stack (topRow >= boardRow + savedWidth) or topRow <= 0.
	 */
	private void swapPieces()
	{
		if(this.currentPattern != this.nextPattern && !this.landed
				&& (this.topRow >= this.boardRow + savedWidth || this.topRow <= 0))
		{
			// The origin is pulled left so the preview's column span fits.
			if(this.boardCol + savedHeight > this.boardWidth)
			{
				this.boardCol = this.boardWidth - savedHeight;
			}

			this.swapped = true;
			this.redrawNeeded = true;

			playMusic(R.raw.fleximino_music);

			for(TilePosition tile: (ArrayList<TilePosition>) fallingTiles)
			{
				setBoardTile(0, tile.x, tile.y);
			}
			for(TilePosition tile: (ArrayList<TilePosition>) ghostTiles)
			{
				setBoardTile(0, tile.x, tile.y);
			}
			fallingTiles.clear();
			ghostTiles.clear();

			int tempPattern = this.currentPattern;
			this.currentPattern = this.nextPattern;
			this.nextPattern = tempPattern;

			// Same parse order as spawnNextPiece: preview first, active last.
			String nextSet = patterns[this.nextPattern];
			parsePattern(nextSet);

			savedHeight = pieceHeight;
			savedWidth = pieceWidth;

			refreshNextPreview(nextSet);

			String activeSet = patterns[this.currentPattern];
			parsePattern(activeSet);
			refreshFallingTiles(activeSet);

			if(soundSet == 1)
			{
				playSoundEffect(GameState.swapSoundId);
				return;
			}
			playSoundEffect(GameState.swapFnySoundId);
		}
	}

	/**
	 * Builds the rotated column runs (nextOffsets, nextLengths) from the row runs
	 * (pieceOffsets, pieceLengths) of the current pattern.
	 */
	private void buildNextShape()
	{
		// For each pattern column i, stored at index pieceHeight-i+1, this collects up to two
		// vertical runs of pattern rows that cover it. Slot 1 opens at the first covering row and
		// closes at the first row that does not cover; slot 2 repeats the scan from there.
		// Example: with pattern row 1 covering columns 1 to 3 and row 2 covering 2 to 3, column 1
		// gets run (1,1) at index 3 and column 2 run (1,2) at index 2.
		invalidPattern = 0;
		for(int i = 1; i < pieceHeight + 1; i++)
		{
			int row = pieceHeight - i + 1;
			int start = 1;
			for(int slot = 1; slot < 3; slot++)
			{
				nextOffsets[row][slot] = 0;
				nextLengths[row][slot] = 0;

				int col = start;
				while(col < pieceWidth + 1)
				{
					if(nextOffsets[row][slot] == 0)
					{
						if(pieceOffsets[col][1] <= i && pieceOffsets[col][1] + pieceLengths[col][1] - 1 >= i
								|| pieceOffsets[col][2] != 0 && pieceOffsets[col][2] <= i && pieceOffsets[col][2] + pieceLengths[col][2] - 1 >= i)
						{
							nextOffsets[row][slot] = col;
						}
					}
					else if(!(pieceOffsets[col][1] - 1 < i && pieceOffsets[col][1] + pieceLengths[col][1] > i
							|| pieceOffsets[col][2] != 0 && pieceOffsets[col][2] - 1 < i && pieceOffsets[col][2] + pieceLengths[col][2] > i))
					{
						break;
					}
					col++;
				}

				// The run ended before the last pattern row, so its length is known and slot 2
				// scans on from col.
				if(col < pieceWidth + 1)
				{
					// run ended inside the piece, look for a second run from here
					nextLengths[row][slot] = col - nextOffsets[row][slot];
					start = col;
					continue;
				}

				// No run in this slot; slot 2 is cleared when slot 1 is empty.
				if(nextOffsets[row][slot] == 0)
				{
					if(slot == 1)
					{
						nextOffsets[row][2] = 0;
						nextLengths[row][2] = 0;
					}
					break;
				}

				// The run reaches the last pattern row; when it is in slot 1, nothing is left for
				// slot 2.
				nextLengths[row][slot] = pieceWidth + 1 - nextOffsets[row][slot];
				if(slot == 1)
				{
					nextOffsets[row][2] = 0;
					nextLengths[row][2] = 0;
					break;
				}
			}
		}
	}

	/**
	 * Loads the tile images. 11 is the shadow (bright or normal), 12 the border, 1 to 9 the piece
	 * colours and 10 the image for rows marked for removal, all chosen by themeIndex. Themes above
	 * 6 load only the shadow.
	 */
	private void setTileSet(int index)
	{
		if(brightShadow)
		{
			loadTile(11, resources.getDrawable(R.drawable.shadow_bright));
		}
		else
		{
			loadTile(11, resources.getDrawable(R.drawable.shadow));
		}

		switch(themeIndex)
		{
			case 0:
				loadBorderTile(12, resources.getDrawable(R.drawable.border));
				loadTile(1, resources.getDrawable(R.drawable.greenb));
				loadTile(2, resources.getDrawable(R.drawable.redb));
				loadTile(3, resources.getDrawable(R.drawable.blueb));
				loadTile(4, resources.getDrawable(R.drawable.whiteb));
				loadTile(5, resources.getDrawable(R.drawable.yellowb));
				loadTile(8, resources.getDrawable(R.drawable.orangeb));
				loadTile(6, resources.getDrawable(R.drawable.pinkb));
				loadTile(7, resources.getDrawable(R.drawable.lightblueb));
				loadTile(9, resources.getDrawable(R.drawable.violetb));
				loadTile(10, resources.getDrawable(R.drawable.redlampb));
				break;
			case 1:
				loadBorderTile(12, resources.getDrawable(R.drawable.border));
				loadTile(1, resources.getDrawable(R.drawable.wood));
				loadTile(2, resources.getDrawable(R.drawable.wood));
				loadTile(3, resources.getDrawable(R.drawable.wood));
				loadTile(4, resources.getDrawable(R.drawable.wood));
				loadTile(5, resources.getDrawable(R.drawable.wood));
				loadTile(8, resources.getDrawable(R.drawable.wood));
				loadTile(6, resources.getDrawable(R.drawable.wood));
				loadTile(7, resources.getDrawable(R.drawable.wood));
				loadTile(9, resources.getDrawable(R.drawable.wood));
				loadTile(10, resources.getDrawable(R.drawable.wood));
				break;
			case 2:
				loadBorderTile(12, resources.getDrawable(R.drawable.border));
				loadTile(1, resources.getDrawable(R.drawable.greena));
				loadTile(2, resources.getDrawable(R.drawable.reda));
				loadTile(3, resources.getDrawable(R.drawable.bluea));
				loadTile(4, resources.getDrawable(R.drawable.whitea));
				loadTile(5, resources.getDrawable(R.drawable.yellowa));
				loadTile(8, resources.getDrawable(R.drawable.orangea));
				loadTile(6, resources.getDrawable(R.drawable.pinka));
				loadTile(7, resources.getDrawable(R.drawable.lightbluea));
				loadTile(9, resources.getDrawable(R.drawable.violeta));
				loadTile(10, resources.getDrawable(R.drawable.redlampb));
				break;
			case 3:
				loadBorderTile(12, resources.getDrawable(R.drawable.greengl));
				loadTile(1, resources.getDrawable(R.drawable.greengl));
				loadTile(2, resources.getDrawable(R.drawable.redgl));
				loadTile(3, resources.getDrawable(R.drawable.bluegl));
				loadTile(4, resources.getDrawable(R.drawable.whitegl));
				loadTile(5, resources.getDrawable(R.drawable.yellowgl));
				loadTile(8, resources.getDrawable(R.drawable.orangegl));
				loadTile(6, resources.getDrawable(R.drawable.pinkgl));
				loadTile(7, resources.getDrawable(R.drawable.lightbluegl));
				loadTile(9, resources.getDrawable(R.drawable.violetgl));
				loadTile(10, resources.getDrawable(R.drawable.redlampb));
				break;
			case 4:
				loadBorderTile(12, resources.getDrawable(R.drawable.greengl));
				loadTile(1, resources.getDrawable(R.drawable.greeng));
				loadTile(2, resources.getDrawable(R.drawable.redg));
				loadTile(3, resources.getDrawable(R.drawable.blueg));
				loadTile(4, resources.getDrawable(R.drawable.whiteg));
				loadTile(5, resources.getDrawable(R.drawable.yellowg));
				loadTile(8, resources.getDrawable(R.drawable.orangeg));
				loadTile(6, resources.getDrawable(R.drawable.pinkg));
				loadTile(7, resources.getDrawable(R.drawable.lightblueg));
				loadTile(9, resources.getDrawable(R.drawable.violetg));
				loadTile(10, resources.getDrawable(R.drawable.redlampb));
				break;
			case 5:
				loadBorderTile(12, resources.getDrawable(R.drawable.border));
				loadTile(1, resources.getDrawable(R.drawable.greenm));
				loadTile(2, resources.getDrawable(R.drawable.redm));
				loadTile(3, resources.getDrawable(R.drawable.bluem));
				loadTile(4, resources.getDrawable(R.drawable.orangem));
				loadTile(5, resources.getDrawable(R.drawable.yellowm));
				loadTile(8, resources.getDrawable(R.drawable.orangem));
				loadTile(6, resources.getDrawable(R.drawable.pinkm));
				loadTile(7, resources.getDrawable(R.drawable.lightbluem));
				loadTile(9, resources.getDrawable(R.drawable.violetm));
				loadTile(10, resources.getDrawable(R.drawable.redlampm));
				break;
			case 6:
				loadBorderTile(12, resources.getDrawable(R.drawable.border));
				loadTile(1, resources.getDrawable(R.drawable.greenp));
				loadTile(2, resources.getDrawable(R.drawable.redp));
				loadTile(3, resources.getDrawable(R.drawable.bluep));
				loadTile(4, resources.getDrawable(R.drawable.orangep));
				loadTile(5, resources.getDrawable(R.drawable.yellowp));
				loadTile(8, resources.getDrawable(R.drawable.orangep));
				loadTile(6, resources.getDrawable(R.drawable.pinkp));
				loadTile(7, resources.getDrawable(R.drawable.lightbluep));
				loadTile(9, resources.getDrawable(R.drawable.violetp));
				loadTile(10, resources.getDrawable(R.drawable.redlampm));
				break;
			default:
				break;
		}
	}

	/**
	 * Marks full rows for removal, updates score and level and plays the clear sounds.
	 */
	private void markFullRows()
	{
		// Scans from the stack top to the bottom; a row with no 0 cell is full, is animated and is
		// filled with 10.
		this.topRow = getTopRow();
		int fullRows = 0;
		for(int y = this.topRow - 1; y < this.boardHeight; y++)
		{
			boolean full = true;
			for(int x = 0; x < this.boardWidth; x++)
			{
				if(this.board[x][y] == 0)
				{
					full = false;
					break;
				}
			}
			if(full)
			{
				fullRows++;
				// animateRowDrop gets the running count, so only the first two full rows animate.
				animateRowDrop(y, fullRows);
				for(int x = 0; x < this.boardWidth; x++)
				{
					this.board[x][y] = 10;					// mark row for removal
				}
			}
		}

		if(fullRows > 0)
		{
			if(!singlePlayer)
			{
				// Multi-row clears send their count at once. Single clears add up in
				// pendingPenaltyRows and, once it reaches penaltyThreshold, send one row. Example
				// with threshold 2: the second of two single clears sends "1penalty_row".
				pendingPenaltyRows += fullRows;
				if(fullRows > 1)
				{
					sendToOpponent(fullRows + "penalty_row");
					pendingPenaltyRows = 0;
					linesSent += fullRows;
					penaltyPending = true;
				}
				else if(pendingPenaltyRows >= penaltyThreshold)
				{
					sendToOpponent(fullRows + "penalty_row");
					pendingPenaltyRows = 0;
					linesSent += fullRows;
					penaltyPending = true;
				}
			}

			// The level rises when the total crosses a multiple of ten; for example 8 + 3 = 11
			// goes from tens 0 to tens 1.
			int oldTens = linesCleared / 10;
			linesCleared += fullRows;
			int newTens = linesCleared / 10;

			// Score per clear is level*rows*f + (boardWidth-5)*rows, where f is 1 normally, 2
			// without speedBonus or in hard mode, and 4 in hard mode without speedBonus. Example:
			// level 3, width 10, 2 rows, normal: 3*2 + 5*2 = 16.
			if(hardMode)
			{
				if(speedBonus)
				{
					score = score + level * fullRows * 2 + (boardWidth - 5) * fullRows;
				}
				else
				{
					score = score + level * fullRows * 4 + (boardWidth - 5) * fullRows;
				}
			}
			else if(speedBonus)
			{
				score = score + level * fullRows + (boardWidth - 5) * fullRows;
			}
			else
			{
				score = score + level * fullRows * 2 + (boardWidth - 5) * fullRows;
			}

			if(singlePlayer && (linesCleared % 10 == 0 || newTens > oldTens) && autoLevelUp)
			{
				level++;
				if(level > 10)
				{
					level = 10;
				}
				tickDelay = levelDelays[level - 1];
			}

			// Tells tick to remove the rows and spawn on the next pass.
			this.rowsClearedFlag = true;

			// Clear sounds: with the animation off or a single row, set 1 plays one sound and set
			// 2 cycles through five by linesCleared mod 5. Multi-row clears with the animation on
			// play the "yes" sounds.
			if(animationStyle == 0)
			{
				if(soundSet == 1)
				{
					playSoundEffect(GameState.rowlineSoundId);
				}
				else if(soundSet == 2)
				{
					if(linesCleared % 5 == 0)
					{
						playSoundEffect(GameState.rowlineFny1SoundId);
					}
					else if(linesCleared % 5 == 1)
					{
						playSoundEffect(GameState.rowlineFny2SoundId);
					}
					else if(linesCleared % 5 == 2)
					{
						playSoundEffect(GameState.rowlineFny3SoundId);
					}
					else if(linesCleared % 5 == 3)
					{
						playSoundEffect(GameState.rowlineFny4SoundId);
					}
					else
					{
						playSoundEffect(GameState.rowlineFny5SoundId);
					}
				}
			}
			else if(fullRows == 1)
			{
				if(soundSet == 1)
				{
					playSoundEffect(GameState.rowlineSoundId);
				}
				else if(soundSet == 2)
				{
					if(linesCleared % 5 == 0)
					{
						playSoundEffect(GameState.rowlineFny1SoundId);
					}
					else if(linesCleared % 5 == 1)
					{
						playSoundEffect(GameState.rowlineFny2SoundId);
					}
					else if(linesCleared % 5 == 2)
					{
						playSoundEffect(GameState.rowlineFny3SoundId);
					}
					else if(linesCleared % 5 == 3)
					{
						playSoundEffect(GameState.rowlineFny4SoundId);
					}
					else
					{
						playSoundEffect(GameState.rowlineFny5SoundId);
					}
				}
			}
			else if(soundSet == 1)
			{
				playSoundEffect(GameState.yesSoundId);
			}
			else if(soundSet == 2)
			{
				playSoundEffect(GameState.yesSoundId);
				playSoundEffect(GameState.yesFnySoundId);
			}
		}
		else
		{
			this.rowsClearedFlag = false;
		}
	}

	/**
	 * Removes every row marked 10, scanning down from the stack top. Each removal copies the rows
	 * above it down by one, which leaves the rows still to be scanned in place. topRow moves down
	 * by the number removed.
	 */
	private void removeMarkedRows()
	{
		int removed = 0;
		for(int y = this.topRow - 1; y < this.boardHeight; y++)
		{
			if(this.board[0][y] == 10)
			{
				removed++;
				int dest = y;
				// The copy loop ends by copying row topRow-2, the blank row above the stack, into
				// the old top row.
				for(int k = this.topRow - 1; k < y + 1; k++)
				{
					for(int x = 0; x < this.boardWidth; x++)
					{
						this.board[x][dest] = this.board[x][dest - 1];
					}
					dest--;
				}
			}
		}
		this.scrollCounter += removed;
		if(this.scrollCounter >= 10)
		{
			this.scrollCounter = 0;
		}
		this.topRow += removed;
	}

	/**
	 * Takes in one penalty row: erases the piece and shadow from the board, lifts the stack one
	 * row, fills the bottom row with random tiles and moves the piece up if it now overlaps the
	 * stack. It is synchronized on the view.
	 */
	private synchronized void addPenaltyRow()
	{
		linesReceived++;
		String sentTxt = resources.getString(R.string.lines_sent);
		String receivedTxt = resources.getString(R.string.lines_received);
		String scoreText = sentTxt + " " + linesSent + "  " + receivedTxt + " " + linesReceived;
		scoreView.setText(scoreText);

		Random random = new Random();

		// The piece is erased and its list emptied, so the shift below moves only stack tiles.
		for(TilePosition tile: (ArrayList<TilePosition>) fallingTiles)
		{
			setBoardTile(0, tile.x, tile.y);
		}
		fallingTiles.clear();

		if(ghostEnabled)
		{
			for(TilePosition tile: (ArrayList<TilePosition>) ghostTiles)
			{
				setBoardTile(0, tile.x, tile.y);
			}
			ghostTiles.clear();
		}

		this.topRow = getTopRow();
		// Shifting needs a free row 0; with topRow 1 the stack is not moved and only the bottom
		// row is overwritten.
		if(this.topRow > 1)
		{
			// move the stack up by one row
			for(int y = this.topRow - 1; y < this.boardHeight; y++)
			{
				// Each row from the stack top to the bottom is copied one row up; shadow cells are
				// cleared instead of copied.
				for(int x = 0; x < this.boardWidth; x++)
				{
					if(this.board[x][y] != 11 && !isFallingTileAt(x, y))
					{
						this.board[x][y - 1] = this.board[x][y];
					}
					else
					{
						this.board[x][y] = 0;
						this.board[x][y - 1] = 0;
					}
				}
			}
		}

		// fill the bottom row, leaving up to two gaps
		int kinds = garbageKinds.length - 1;
		// Gap columns fall in 0..boardWidth-2 and may coincide, giving one or two holes.
		int gap1 = random.nextInt(this.boardWidth - 1);
		int gap2 = random.nextInt(this.boardWidth - 1);
		for(int x = 0; x < this.boardWidth; x++)
		{
			int tileType;
			if(x != gap1 && x != gap2)
			{
				tileType = garbageKinds[random.nextInt(kinds)];
			}
			else
			{
				tileType = 0;
			}
			this.board[x][this.boardHeight - 1] = tileType;
		}

		if(this.topRow > 1)
		{
			this.topRow--;
		}
		// If the piece reaches into the risen stack it is lifted one row, as long as it is below
		// row 1.
		if(this.boardRow > 1 && this.topRow > 0 && this.boardRow + pieceWidth > this.topRow - 1)
		{
			this.boardRow--;
		}
		this.pieceMoved = true;

		if(soundSet == 1)
		{
			playSoundEffect(GameState.penaltyRowlineSoundId);
		}
		else if(soundSet == 2)
		{
			playSoundEffect(GameState.rowlineFnyAltSoundId);
		}
	}

	/**
	 * Saves the preview cells, falling cells, move delay and score; restoreState reads the same
	 * keys.
	 */
	public Bundle saveInstanceState()
	{
		Bundle map = new Bundle();

		map.putIntArray("mNextFigureTiles", tilesToArray(this.nextTiles));
		map.putLong("mMoveDelay", this.moveDelay);
		map.putLong("mScore", this.score);
		map.putIntArray("mFigureTiles", tilesToArray(fallingTiles));

		return map;
	}

	public void playSoundEffect(int sfxId)
	{
		GameState.playSound(sfxId);
	}

	/**
	 * Two-player game-over dialog. Its title and prompt come from the won or lost strings plus the
	 * local:remote tally, and its OK button works like the score dialog's, without the name
	 * handling.
	 */
	public void showResultDialog(boolean won)
	{
		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);

		String result;
		String status;

		if(won)
		{
			result = resources.getString(R.string.dialog_title_multi_won);
			status = resources.getString(R.string.dialog_prompt_multi_won);
			status += " " + this.localWins + ":" + this.remoteWins;
		}
		else
		{
			result = resources.getString(R.string.dialog_title_multi_lost);
			status = resources.getString(R.string.dialog_prompt_multi_lost);
			status += " " + this.localWins + ":" + this.remoteWins;
		}

		TextView title = (TextView) dialog.findViewById(R.id.dilog_title);
		title.setTypeface(typeface);
		title.setTextColor(Color.YELLOW);
		title.setText(result);

		TextView dialogPrompt = (TextView) dialog.findViewById(R.id.dilog_prompt);
		dialogPrompt.setTypeface(typeface);
		dialogPrompt.setTextColor(Color.YELLOW);
		dialogPrompt.setText(status);

		final EditText namePrompt = (EditText) dialog.findViewById(R.id.dialog_edit);
		namePrompt.setVisibility(View.INVISIBLE);

		final Button btnOK = (Button) dialog.findViewById(R.id.dialogButtonOK);

		greenButtonRes = R.drawable.button_green;
		blueButtonRes = R.drawable.button_blue;

		btnOK.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ( event.getAction() == MotionEvent.ACTION_DOWN ) {

					if(android.os.Build.VERSION.SDK_INT >= 16)
					{
						btnOK.setBackground(getResources().getDrawable(greenButtonRes));
					}
					else
					{
						btnOK.setBackgroundResource(greenButtonRes);
					}
				}
				else if ( event.getAction() == MotionEvent.ACTION_UP )
				{
					if(android.os.Build.VERSION.SDK_INT >= 16)
					{
						btnOK.setBackground(getResources().getDrawable(blueButtonRes));
					}
					else
					{
						btnOK.setBackgroundResource(blueButtonRes);
					}

					dialog.dismiss();

					touchX = 0;
					touchY = 0;
					setMode(gameMode);
					if(!singlePlayer)
					{
						sendToOpponent("new_game");
					}
				}
				else if ( event.getAction() == MotionEvent.ACTION_CANCEL )
				{
					if(android.os.Build.VERSION.SDK_INT >= 16)
					{
						btnOK.setBackground(getResources().getDrawable(blueButtonRes));
					}
					else
					{
						btnOK.setBackgroundResource(blueButtonRes);
					}
				}
				return false;
			}
		});

		dialog.show();
	}

	// Send message
	public void sendToOpponent(String message)
	{
		if(FlexiTetMain.bluetoothService.getState() != 3)		// 3: connected
		{
			Toast.makeText(getContext(), R.string.not_connected, Toast.LENGTH_SHORT).show();
			return;
		}
		// The bytes are sent in the platform default charset; empty messages are skipped.
		if(message.length() > 0)
		{
			byte[] send = message.getBytes();
			FlexiTetMain.bluetoothService.write(send);
		}
	}

	/**
	 * Restores game state from the indicated Bundle.
	 *
	 * @param map Bundle containing the game state
	 */
	public void restoreState(Bundle map)
	{
		// Restoring pauses the game first. The preview and falling cell lists, the delay and the
		// score come back; the board itself is not part of this Bundle.
		setMode(0);

		this.nextTiles = tilesFromArray(map.getIntArray("mNextFigureTiles"));

		this.moveDelay = map.getLong("mMoveDelay");

		this.score = map.getLong("mScore");

		// fallingTiles is static, so this replaces the list for every instance.
		fallingTiles = tilesFromArray(map.getIntArray("mFigureTiles"));
	}

	@SuppressLint("NewApi")
	public void recordScore(long score, String name)
	{
		if(score != 0)
		{
			endTime = new Date();
			long elapsed = ((endTime.getTime() - startTime.getTime())/1000);
			if(elapsed > 0)
			{
				String dialogStr = elapsed + "";

				String strScore = padNumber(score, 6);
				CharSequence dateTime = DateFormat.format("kk:mm MM/dd/yy", startTime.getTime());
				String record = strScore + "@@" + dateTime + "@@" + dialogStr;

				// totalGamesSingle holds "count@@seconds", and each recorded game adds one to the
				// count and its duration to the seconds. Example: "4@@600" plus a 90 s game
				// becomes "5@@690".
				if("".equals(FlexiTetScores.totalGamesSingle))
				{
					FlexiTetScores.totalGamesSingle = "1@@" + dialogStr;
				}
				else
				{
					String[] array = FlexiTetScores.totalGamesSingle.split("@@");
					long lcount = new Long(array[0]) + 1;

					elapsed += new Long(array[1]);

					String sCount = "" + lcount;
					FlexiTetScores.totalGamesSingle = sCount + "@@" + elapsed;
				}

				// The table is kept highest first: the record goes in front of the first lower
				// score, so 250 added to 500, 300, 100 lands before 100.
				if(!FlexiTetScores.singleScores.isEmpty())
				{
					for(int i = 0; i < FlexiTetScores.singleScores.size(); i++)
					{
						int indx = FlexiTetScores.singleScores.get(i).toString().indexOf("@@");
						Long parsed = Long.valueOf((FlexiTetScores.singleScores.get(i).toString().substring(0, indx)));
						if(parsed < score)
						{
							record = record + "@@" + name;
							FlexiTetScores.singleScores.add(i, record);
							return;
						}
					}
					// No lower score: a list that is not full takes it at the end.
					if(FlexiTetScores.singleScores.size() < FlexiTetScores.maxScores)
					{
						record = record + "@@" + name;
						FlexiTetScores.singleScores.add(record);
					}
				}
				else
				{
					record = record + "@@" + name;					// add very first score at end
					FlexiTetScores.singleScores.add(record);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public void recordMultiplayerScore(String opponent)
	{
		if(localWins != 0 || remoteWins != 0)
		{
			endTime = new Date();
			long elapsed = ((endTime.getTime() - startTime.getTime())/1000);
			if(elapsed > 0)
			{
				elapsedSeconds += elapsed;
				String dialogStr = elapsedSeconds + "";

				String strScore = localWins + ":" + remoteWins;
				CharSequence dateTime = DateFormat.format("kk:mm MM/dd/yy", sessionStart.getTime());
				String record = strScore + "@@" + dateTime + "@@" + dialogStr;

				if("".equals(FlexiTetScores.totalGamesMulti))
				{
					FlexiTetScores.totalGamesMulti = "1@@" + dialogStr;
				}
				else
				{
					// Same count@@seconds totals as single player, adding only this game's
					// seconds.
					String[] array = FlexiTetScores.totalGamesMulti.split("@@");
					long lcount = new Long(array[0]) + 1;

					elapsed += new Long(array[1]);

					String sCount = "" + lcount;
					FlexiTetScores.totalGamesMulti = sCount + "@@" + elapsed;
				}

				record = record + "@@" + opponent;
				lastRecord = record;
			}
		}
	}

	public TextView getLevelView() {
		return levelView;
	}

	public void setLevelView(TextView levelView) {
		this.levelView = levelView;
	}

	public TextView getLinesView() {
		return linesView;
	}

	public void setLinesView(TextView linesView) {
		this.linesView = linesView;
	}

	public TextView getNextView() {
		return nextView;
	}

	public void setNextView(TextView nextView) {
		this.nextView = nextView;
	}

	public TextView getPlayersView() {
		return playersView;
	}

	public void setPlayersView(TextView playersView) {
		this.playersView = playersView;
	}

	public TextView getScoreView() {
		return scoreView;
	}

	public void setScoreView(TextView scoreView) {
		this.scoreView = scoreView;
	}

	public TextView getStatusView() {
		return statusView;
	}

	public void setStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	/**
	 * Keypad controls. Up starts a new game when ready or over, resumes when paused and otherwise
	 * lifts the piece; down or space drops, centre rotates, and left and right move. Q clears the
	 * board and exits the process, and other keys go to TileView.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		this.redrawNeeded = true;
		boolean moved = true;
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			if(gameMode == 3 || gameMode == 1)
			{
				// Starting a game reports the key as not handled.
				startNewGame();
				setMode(2);
				syncGameState();
				moved = false;
			}
			else
			{
				if(gameMode == 0)
				{
					setMode(2);
					syncGameState();
				}
				else
				{
					liftPiece(10);
				}
			}
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_SPACE)
		{
			hardDrop();
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
		{
			rotatePiece();
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			liftPiece(10);
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			moveLeft();
		}
		else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			moveRight();
		}
		else
		{
			if(keyCode == KeyEvent.KEYCODE_Q)
			{
				clearBoard();

				setMode(3);

				System.exit(0);						// shuts down the app
			}
			moved = super.onKeyDown(keyCode, event);
		}
		return(moved);
	}

	/**
	 * Sizes the tiles from the view, fits the board width, rebuilds the grids and starts a new
	 * game, so every size change restarts play.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		int tileHeight;

		// The tile height leaves room for rows plus six tiles; it is then capped by the width and
		// made even. Example with h 1920, rows 20 and w 1080 (leaving aside the gridSpacing cap):
		// 1920/26 = 73, and 73*16 > 1080 gives 1080/16 = 67, rounded up to 68.
		tileHeight = h / (this.rows + 6);

		this.tileSize = tileHeight;

		if(tileSize * (gridSpacing + 2) > w)
		{
			tileSize = w / (gridSpacing + 2);
		}

		if(tileSize * 16 > w)								// make sure lines fit
		{
			tileSize = w / 16;
		}

		// An even size keeps halfTileSize exact.
		if((tileSize%2) == 1)
		{
			tileSize++;
		}

		this.halfTileSize = tileSize / 2;					// half of a tile
		this.smallTileSize = (tileSize * 3)/ 4;
		this.tinyTileSize = (tileSize * 3) / 7;

		// Centres columns+1 tiles with a half-tile inset; columns drop one at a time until the
		// inset is at least half a tile.
		if(singlePlayer)
		{
			this.boardLeft = ((w - ((this.columns + 1)* this.tileSize))) / 2 + halfTileSize;		// adjust board to fit view width

			while(this.boardLeft < halfTileSize)
			{
				this.columns--;
				this.boardLeft = ((w - ((this.columns + 1)* this.tileSize))) / 2 + halfTileSize;	// board left inset
			}
			this.boardWidth = this.columns;
		}
		else
		{
			// Two-player boards start from 10 columns and count an extra tinyTileSize per column
			// when fitting.
			if(this.columns != 10)
			{
				this.columns = 10;
				this.boardWidth = this.columns;
			}

			this.boardLeft = ((w - ((this.columns + 1)* (this.tileSize + this.tinyTileSize)))) / 2 + halfTileSize;	// board left inset

			while(this.boardLeft < halfTileSize)
			{
				this.columns--;
				this.boardLeft = ((w - ((this.columns + 1)* (this.tileSize + this.tinyTileSize)))) / 2 + halfTileSize;	// board left inset
			}
			this.boardWidth = this.columns;
		}

		// The board starts three and a half tiles down.
		this.boardTop = this.tileSize * 3 + this.tileSize / 2;	   // board top inset
		this.marginX = this.tileSize * this.columns / halfTileSize;
		this.marginY = this.tileSize * this.rows / halfTileSize;

		// adjust board to correct size
		this.board = new int[this.columns][this.rows];
		this.overlay = new int[this.columns][this.rows];

		// Both grids were just reallocated at the new size, so play restarts with a new game; in
		// two-player mode the opponent is told.
		clearBoard();
		clearOverlay();

		startNewGame();
		setMode(2);
		syncGameState();

		if(!singlePlayer)
		{
			sendToOpponent("new_game");
		}
	}

	/**
	 * Handle touch screen motion event
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touch controls. A tap when ready or over starts a game (in two-player mode it asks for
		// one and waits), and a tap when paused resumes. Horizontal drags move, vertical swipes
		// drop or lift, and a short tap rotates, or swaps when it lands in the swap zone.
		boolean moved = false;
		this.redrawNeeded = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(gameMode == 3 || gameMode == 1)
			{
				if(!singlePlayer)
				{
					sendToOpponent("new_game");
					sentMessage = "new_game";
					statusView.setText(resources.getString(R.string.waiting_opponent));
					statusView.setVisibility(View.VISIBLE);
					syncGameState();
				}
				else
				{
					startNewGame();
					setMode(2);
					syncGameState();
				}
			}
			else
			{
				if(gameMode == 0)
				{
					// A pause started by the opponent can't be ended from this side.
					if(singlePlayer || !pendingMessage.equals("paused_game"))
					{
						playMusic(R.raw.fleximino_music);
						setMode(2);
						syncGameState();
						if(!singlePlayer)
						{
							sendToOpponent("resume_game");
						}
					}
				}
				else
				{
					touchX = event.getX();
					touchY = event.getY();
					pressX = touchX;
					pressY = touchY;
					moved = true;
				}
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			moveX = event.getX();
			moveY = event.getY();
			double deltaX = Math.abs(touchX - moveX);
			double deltaY = Math.abs(touchY - moveY);

			// A horizontal drag moves one column per whole tile covered, and the origin then jumps
			// to the finger. Example: with tileSize 60, 130 px to the left gives 2 moves left.
			// Under one tile nothing moves and the origin stays put.
			if(deltaX > tileSize/4 && deltaY < deltaX)
			{
				int gr = (int) deltaX/this.tileSize;
				if(touchX > moveX)							// slide left
				{
					for(int i = 0; i < gr; i++)
					{
						moveLeft();
						touchX = moveX;
						touchY = moveY;
					}
				}
				else
				{
					for(int i = 0; i < gr; i++)
					{
						moveRight();
						touchX = moveX;
						touchY = moveY;
					}
				}
			}
			moved = true;
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			moveX = event.getX();
			moveY = event.getY();
			double deltaX = Math.abs(pressX - moveX);
			double deltaY = Math.abs(pressY - moveY);

			// The size of a swipe is measured from the touch-down point, but its direction from
			// the last drag origin.
			if(deltaY > tileSize && deltaY > deltaX)
			{
				if(moveY > touchY)							// hard drop
				{
					hardDrop();
				}
				else
				{
					liftPiece(10);
				}
			}

			// A tap moves less than half a tile both across and down.
			if(deltaX < tileSize/2 && deltaY < tileSize/2)
			{
				int boardCenter = this.boardLeft + (this.boardWidth * this.tileSize)/2;

				if(singlePlayer)
				{
					// Single player swaps on taps within three tiles of the board centre and above
					// boardTop plus one tile; two-player uses a zone right of the board, from one
					// tile above boardTop to four tiles below it.
					if((moveX > boardCenter - (this.tileSize * 3) &&
						moveX < boardCenter + (this.tileSize * 3)) && moveY < this.boardTop + tileSize)
					{
						swapPieces();
					}
					else
					{
						rotatePiece();
					}
				}
				else
				{
					if(moveX > this.boardLeft + (this.boardWidth + 1) * this.tileSize && moveY > this.boardTop - this.tileSize && moveY < this.boardTop + this.tileSize * 4)
					{
						swapPieces();
					}
					else
					{
						rotatePiece();
					}
				}
			}
			moved = true;
		}
		else
		{
			moved = true;
		}
		return moved;
	}

	/**
	 * Switches the game mode and refreshes the status, level, lines and score labels. Game over
	 * (3) plays its sound, clears the held area and either offers the score dialog or, in
	 * two-player mode, updates the tally, tells the opponent if this side lost and shows the
	 * result.
	 */
	public void setMode(int mode)
	{
		gameMode = mode;
		Resources res = getContext().getResources();
		CharSequence status = "";
		if(mode == 0)
		{
			status = res.getText(R.string.mode_pause);
			// Pausing locally notifies the opponent; a pause received from the opponent only
			// changes the status text.
			if(!singlePlayer)
			{
				if(!pendingMessage.equals("paused_game"))
				{
					sendToOpponent("paused_game");
					pendingMessage = "";
				}
				else
				{
					status = resources.getString(R.string.paused_opponent);
				}
			}
		}
		if(mode == 1)
		{
			status = res.getText(R.string.mode_ready);
		}
		if(mode == 3)
		{
			if(soundSet == 1)
			{
				playSoundEffect(GameState.gameOverSoundId);
			}
			else
			{
				playSoundEffect(GameState.gameOverFnySoundId);
			}
			clearHeld();

			status = res.getString(R.string.mode_lose_prefix) + res.getString(R.string.mode_lose_suffix);

			if(singlePlayer)
			{
				showScoreDialog(score);			// asks for the player's name on a high score
			}
			else
			{
				// A pending "lost_game" means the opponent lost first, so this side wins;
				// otherwise this side lost.
				if(!pendingMessage.equals("lost_game"))
				{
					remoteWins++;
				}
				else
				{
					localWins++;
				}
				opponentName = "You - " + FlexiTetMain.connectedDeviceName;
				opponentName = opponentName.trim();
				if(opponentName.length() > maxNameLength)
				{
					opponentName = opponentName.substring(0, maxNameLength);
				}
				if("".equals(opponentName))
				{
					opponentName = " ";
				}

				recordMultiplayerScore(opponentName);
				if(!pendingMessage.equals("lost_game"))
				{
					sendToOpponent("lost_game");
					pendingMessage = "";
					showResultDialog(false);
				}
				else
				{
					pendingMessage = "";
					showResultDialog(true);
				}

				status = resources.getString(R.string.play_again);
				// Skips the next snapshot send.
				penaltyPending = true;
			}
		}

		statusView.setText(status);
		statusView.setVisibility(View.VISIBLE);

		String level = res.getString(R.string.level) + ": " + FlexiTetView.level + " ";
		String lines = res.getString(R.string.lines) + ": " + this.linesCleared;
		String scoreText;
		if(singlePlayer)
		{
			scoreText = res.getString(R.string.score) + ": " + this.score;
		}
		else
		{
			String sentTxt = res.getString(R.string.lines_sent);
			String receivedTxt = res.getString(R.string.lines_received);

			level = res.getString(R.string.level) + ": " + FlexiTetView.level + "  ";
			lines = res.getString(R.string.score_multi) + ": " + this.localWins + ":" + this.remoteWins;
			scoreText = sentTxt + " " + this.linesSent + "  " + receivedTxt + " " + this.linesReceived;
		}

		levelView.setText(level);
		linesView.setText(lines);
		scoreView.setText(scoreText);

		// Ready mode hides the counters.
		if(mode == 1)
		{
			levelView.setVisibility(View.INVISIBLE);
			linesView.setVisibility(View.INVISIBLE);
			scoreView.setVisibility(View.INVISIBLE);
		}
		else
		{
			levelView.setVisibility(View.VISIBLE);
			linesView.setVisibility(View.VISIBLE);
			scoreView.setVisibility(View.VISIBLE);
		}
	}
}
