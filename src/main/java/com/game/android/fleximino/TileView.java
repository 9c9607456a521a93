package com.game.android.fleximino;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game tile view draws the game board, the second player's board and the
 * held 4 x 4 shape
 * 
 */

public class TileView extends View {
	/**
	 * The number of tile columns
	 */

	public static int columns = 10;
	/**
	 * The number of tile rows
	 */

	protected static int rows = 20;
	protected static int viewWidth;
	protected static int viewHeight;
	/**
	 * The x offset on the canvas where the top left cell of the wave begins
	 */

	protected static int boardLeft;
	/**
	 * The y offset on the canvas where the top left cell of the wave begins
	 */

	protected static int boardTop;
	/**
	 * The pixel size of a tile
	 */

	protected static int tileSize;

	/**
	 * Derived from tileSize in the constructors by integer division; with the default 20 they are
	 * 10, 15 and 8.
	 */
	protected static int halfTileSize;
	protected static int smallTileSize;
	protected static int tinyTileSize;

	public static int gridSpacing = 14;
	private static int previewX;
	private static int previewY;
	private static int overlayX;
	private static int overlayY;
	/**
	 * Used when the layout does not set the first TileView attribute.
	 */
	private static int defaultTileSize = 20;
	private static int defaultMargin = 10;
	/**
	 * The current game board matrix of tile images
	 */

	public int board[][]; // game board image
	protected Bitmap tileBitmaps[]; // array of bitmap images
	private Bitmap smallTileBitmaps[]; // array of bitmap images
	private Bitmap tinyTileBitmaps[]; // array of bitmap images
	/**
	 * Indexed by FlexiTetView.spareCounter in onDraw, so that value must stay in 0..9; several slots
	 * share one TileShade instance.
	 */
	private TileShade tileShades[] = new TileShade[10];

	/**
	 * Indexed [column][row] like board; values above zero pick a tinyTileBitmaps slot. It must be
	 * allocated before onDraw runs in multi-player.
	 */
	public int overlay[][]; // second player's board, drawn small in multi-player

	/**
	 * Fixed at 4 x 4; clearHeld and onDraw assume exactly this size.
	 */
	public int held[][] = new int[4][4]; // the held preview shape

	private final Paint paint = new Paint();
	boolean initialized = true;

	public TileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TileView);

		context.getResources();

		// These sizes are static, so every TileView shares them and the last view constructed sets
		// them for all.
		tileSize = a.getInt(0, defaultTileSize);
		halfTileSize = tileSize / 2;
		smallTileSize = tileSize * 3 / 4;
		// Integer division truncates: 20 * 3 / 7 = 60 / 7 = 8.
		tinyTileSize = tileSize * 3 / 7;
		initShades();

		a.recycle();
	}

	public TileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TileView);

		context.getResources();

		// Same sizing as the two-argument constructor; both must stay in step.
		tileSize = a.getInt(0, defaultTileSize);
		halfTileSize = tileSize / 2;
		smallTileSize = tileSize * 3 / 4;
		tinyTileSize = tileSize * 3 / 7;

		initShades();

		a.recycle();
	}

	/**
	 * All shades use the same 0.72 factor; only the base colour differs per slot.
	 */
	private void initShades() {

		tileShades[0] = new TileShade(this, Color.argb(255, 90, 80, 30), 0.72);
		tileShades[1] = new TileShade(this, Color.argb(255, 10, 86, 87), 0.72);
		tileShades[2] = new TileShade(this, Color.argb(255, 5, 60, 5), 0.72);
		tileShades[3] = new TileShade(this, Color.argb(255, 58, 38, 98), 0.72);
		tileShades[4] = tileShades[1];
		tileShades[5] = tileShades[1];
		tileShades[6] = new TileShade(this, Color.argb(255, 68, 32, 23), 0.72);
		tileShades[7] = tileShades[0];
		tileShades[8] = tileShades[2];
		tileShades[9] = tileShades[2];
	}

	/**
	 * i is the column and j the row; there is no bounds check.
	 */
	public void setBoardTile(int tile, int i, int j) {
		board[i][j] = tile; // set wave cell reference value
	}

	/**
	 * Renders one drawable at full, small and tiny size into slot i of each array. resetTiles
	 * must have run with nImages greater than i. setBounds changes the drawable itself, so it is
	 * left at the tiny size.
	 */
	public void loadTile(int i, Drawable drawable) {
		Canvas c;
		Bitmap b = Bitmap.createBitmap(tileSize, tileSize,
				Bitmap.Config.ARGB_8888);
		c = new Canvas(b); // canvas for tile drawable
		drawable.setBounds(0, 0, tileSize, tileSize);
		drawable.draw(c); // draw drawable to canvas
		tileBitmaps[i] = b; // assign to base shape i;
		b = Bitmap.createBitmap(smallTileSize, smallTileSize,
				Bitmap.Config.ARGB_8888);
		c = new Canvas(b); // canvas for tile drawable
		drawable.setBounds(0, 0, smallTileSize, smallTileSize);
		drawable.draw(c); // draw drawable to canvas
		smallTileBitmaps[i] = b; // assign to small shape i;
		b = Bitmap.createBitmap(tinyTileSize, tinyTileSize,
				Bitmap.Config.ARGB_8888);
		c = new Canvas(b); // canvas for tile drawable
		drawable.setBounds(0, 0, tinyTileSize, tinyTileSize);
		drawable.draw(c); // draw drawable to canvas
		tinyTileBitmaps[i] = b; // assign to tiny shape i
	}

	public void clearBoard() {

		for (int i = 0; i < TileView.columns; i++) {
			for (int j = 0; j < TileView.rows; j++) {
				setBoardTile(0, i, j);
			}
		}
	}

	public void setHeldTile(int tile, int i, int j) {
		held[i][j] = tile; // set shape cell reference value
	}

	/**
	 * Writes into tileBitmaps, replacing any full-size bitmap in slot i, yet onDraw still places
	 * it at the full tile pitch.
	 */
	public void loadBorderTile(int i, Drawable drawable) {
		Canvas c;
		Bitmap b = Bitmap.createBitmap(halfTileSize, halfTileSize,
				Bitmap.Config.ARGB_8888);
		c = new Canvas(b); // canvas for tile drawable
		drawable.setBounds(0, 0, halfTileSize, halfTileSize);
		drawable.draw(c); // draw drawable to canvas
		tileBitmaps[i] = b; // assign to shape i;
	}

	public void clearOverlay() {
		for (int i = 0; i < TileView.columns; i++) {
			for (int j = 0; j < TileView.rows; j++) {
				setOverlayTile(0, i, j);
			}
		}
	}

	public void setOverlayTile(int tile, int i, int j) {
		overlay[i][j] = tile; // set overlay cell reference value
	}

	public void clearHeld() {
		for (int i = 0; i < 4; i++) { // held x-axis reference
			for (int j = 0; j < 4; j++) { // held y-axis reference
				setHeldTile(0, i, j); // set held cell reference value
			}
		}
	}

	/**
	 * Replaces all three arrays, dropping every bitmap set before; call this before any
	 * loadTile.
	 */
	public void resetTiles(int nImages) {

		tileBitmaps = new Bitmap[nImages];
		smallTileBitmaps = new Bitmap[nImages];
		tinyTileBitmaps = new Bitmap[nImages];
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (FlexiTetView.gameMode == 1) {
			return; // nothing is drawn in this mode
		}
		// savedHeight sets the preview's width and savedWidth its height. The preview is centred
		// above the board. With tile 20, 10 columns and savedHeight 4: (200 - 60) / 2 = 70 px in
		// from boardLeft.
		previewX = boardLeft + (columns * tileSize - FlexiTetView.savedHeight
				* smallTileSize) / 2;
		previewY = boardTop - FlexiTetView.savedWidth * smallTileSize
				- halfTileSize * 3 / 2;
		Paint p = new Paint();
		Paint pblack = new Paint();
		Paint pgrey = new Paint();
		pblack.setAntiAlias(true);
		pblack.setColor(Color.BLACK);
		pgrey.setAntiAlias(true);
		pgrey.setColor(Color.DKGRAY);
		p.setAntiAlias(true);
		p.setColor(Color.GREEN);
		// Two thirds of a half tile, raised to an even number: tile 20 gives 6, tile 28 gives 14 *
		// 2 / 3 = 9, raised to 10.
		int borderSpace = halfTileSize * 2 / 3;
		if (borderSpace % 2 == 1)
			borderSpace++;
		float borderLeft = boardLeft - borderSpace;
		float borderTop = boardTop - borderSpace;
		float wave_border_right = boardLeft + columns * tileSize + borderSpace;
		float wave_border_bottom = boardTop + rows * tileSize + borderSpace;
		RectF waveBorder = new RectF(borderLeft, borderTop, wave_border_right,
				wave_border_bottom);
		Paint borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderLeft = previewX - halfTileSize - borderSpace; // -margin
		borderTop = previewY - halfTileSize - borderSpace;
		float display_rc = previewX + FlexiTetView.savedHeight * smallTileSize
				+ halfTileSize + borderSpace;
		float display_bc = previewY + FlexiTetView.savedWidth * smallTileSize
				+ halfTileSize + 1;
		RectF displayBorder = new RectF(borderLeft, borderTop,
				display_rc, display_bc);
		// if not single player create space for board 2
		if (!FlexiTetView.singlePlayer) { // define 2nd board
			// The second board sits right of the main border, bottom-aligned with the main board.
			overlayX = (int) (waveBorder.right + borderSpace);
			overlayY = (int) (waveBorder.bottom - borderSpace - rows
					* tinyTileSize);
			float board_two_l = overlayX;
			float board_two_t = overlayY;
			float board_two_r = overlayX + columns * tinyTileSize;
			float board_two_b = waveBorder.bottom - borderSpace;
			RectF secondBoard = new RectF(board_two_l, board_two_t,
					board_two_r, board_two_b);
			canvas.drawRect(secondBoard, pblack);
			// In multi-player the preview moves above the second board, replacing the centred
			// position worked out above.
			previewX = overlayX + smallTileSize;
			previewY = boardTop + smallTileSize;
			// preview border
			borderLeft = previewX - halfTileSize - borderSpace; // -margin
			borderTop = previewY - halfTileSize - borderSpace;
			display_rc = previewX + FlexiTetView.savedHeight * smallTileSize
					+ halfTileSize + borderSpace;
			display_bc = previewY + FlexiTetView.savedWidth * smallTileSize
					+ smallTileSize + 1;
			displayBorder = new RectF(borderLeft, borderTop, display_rc,
					display_bc);
		}
		// second board border
		borderLeft = overlayX - borderSpace;
		// boardTwo is built in every mode, but it is only drawn in multi-player, where overlayX
		// and overlayY have just been set.
		borderTop = overlayY - borderSpace;
		wave_border_right = overlayX + columns * tinyTileSize + borderSpace;
		wave_border_bottom = overlayY + rows * tinyTileSize + borderSpace;
		RectF boardTwo = new RectF(borderLeft, borderTop,
				wave_border_right, wave_border_bottom);
		// draw wave border shading
		TileShade ts = tileShades[FlexiTetView.spareCounter];
		// Each pass insets all three rectangles by one pixel, giving borderSpace rings from the
		// outside in. The preview ring only draws past one third of the passes, and the second
		// board only past half. With borderSpace 6 these are passes 3..6 and 4..6.
		for (int shade = 1; shade < borderSpace + 1; shade++) {
			int color = ts.brighten(shade * 2);
			waveBorder.inset(1, 1);
			borderPaint.setColor(color);
			displayBorder.inset(1, 1);
			boardTwo.inset(1, 1); // inset new border inward
			// Game mode 3 has no preview box; the same test guards the preview fill below.
			if (FlexiTetView.gameMode != 3
					&& shade > borderSpace / 3) {
				canvas.drawRect(displayBorder, borderPaint);
			}
			if (!FlexiTetView.singlePlayer && shade > borderSpace / 2) {
				canvas.drawRect(boardTwo, borderPaint);
			}
			canvas.drawRect(waveBorder, borderPaint);
		} // end of wave border shading loop
		// The black background, grid and preview fill are drawn only when brightShadow is off or
		// themeIndex is above 4.
		if (!FlexiTetView.brightShadow || FlexiTetView.themeIndex > 4) {
			// These locals shadow the static boardLeft and boardTop, so the statics must be read
			// through TileView. here.
			float boardLeft;
			float boardTop;
			float waveWaveCellRight;
			float waveBottom;
			// use the board arrays for drawing the background
			boardLeft = TileView.boardLeft;
			boardTop = TileView.boardTop;
			waveWaveCellRight = TileView.boardLeft + TileView.columns
					* TileView.tileSize;
			waveBottom = TileView.boardTop + TileView.rows
					* TileView.tileSize;
			RectF wave = new RectF(boardLeft, boardTop, waveWaveCellRight,
					waveBottom);
			canvas.drawRect(wave, pblack);
			// draw grid lines between the wave game cells
			for (int i = 1; i < TileView.rows; i++) { // each row
				boardLeft = TileView.boardLeft;
				boardTop = TileView.boardTop + TileView.tileSize * i;
				waveWaveCellRight = TileView.boardLeft + TileView.columns
						* TileView.tileSize;
				waveBottom = TileView.boardTop + TileView.tileSize * i + 1;
				RectF boardWorktile = new RectF(boardLeft, boardTop,
						waveWaveCellRight, waveBottom);
				canvas.drawRect(boardWorktile, pgrey); // draw row line i
			}
			for (int i = 1; i < TileView.columns; i++) { // each column
				boardLeft = TileView.boardLeft + TileView.tileSize * i;
				boardTop = TileView.boardTop;
				waveWaveCellRight = TileView.boardLeft + TileView.tileSize * i
						+ 1;
				waveBottom = TileView.boardTop + TileView.rows
						* TileView.tileSize;
				RectF wavetile = new RectF(boardLeft, boardTop,
						waveWaveCellRight, waveBottom);
				canvas.drawRect(wavetile, pgrey); // draw column line i
			}
			// A 6 x 6 black square centred on each inner grid crossing breaks the grey lines into
			// segments.
			for (int i = 1; i < TileView.rows; i++) { // each row
				for (int j = 1; j < TileView.columns; j++) { // each column
					boardLeft = TileView.boardLeft + TileView.tileSize * j - 3;
					boardTop = TileView.boardTop + TileView.tileSize * i - 3;
					waveWaveCellRight = TileView.boardLeft + TileView.tileSize
							* j + 3;
					waveBottom = TileView.boardTop + TileView.tileSize * i + 3;
					RectF wavetile = new RectF(boardLeft, boardTop,
							waveWaveCellRight, waveBottom);
					canvas.drawRect(wavetile, pblack); // draw grid node at
														// i j
				}
			}
			if (FlexiTetView.gameMode != 3) {
				RectF previewBox = null;
				if (FlexiTetView.singlePlayer) {
					boardLeft = displayBorder.left;
					boardTop = displayBorder.top;
					waveWaveCellRight = displayBorder.right;
					waveBottom = displayBorder.bottom;
					// Single player only: the preview box reaches borderSpace * 2 / 3 further
					// down, 4 px when borderSpace is 6.
					waveBottom += borderSpace * 2 / 3;
					previewBox = new RectF(boardLeft, boardTop,
							waveWaveCellRight, waveBottom);
				} else {
					boardLeft = displayBorder.left;
					boardTop = displayBorder.top;
					waveWaveCellRight = displayBorder.right;
					waveBottom = displayBorder.bottom;
					previewBox = new RectF(boardLeft, boardTop,
							waveWaveCellRight, waveBottom);
				}
				canvas.drawRect(previewBox, pblack);
			}
		} // end if
		// paint or draw the wave tile if this cell is positive
		for (int i = 0; i < TileView.columns; i++) {
			for (int j = 0; j < TileView.rows; j++) {
				// Zero or less means an empty cell; a positive value must name a filled
				// tileBitmaps slot.
				if (board[i][j] > 0) {
					canvas.drawBitmap(
							tileBitmaps[board[i][j]],
							TileView.boardLeft
									+ (TileView.tileSize * i),
							TileView.boardTop
									+ (TileView.tileSize * j), paint);
				}
			}
		}
		if (!FlexiTetView.singlePlayer) { // paint board 2
			for (int i = 0; i < TileView.columns; i++) {
				for (int j = 0; j < TileView.rows; j++) {
					if (overlay[i][j] > 0) {
						canvas.drawBitmap(
								tinyTileBitmaps[overlay[i][j]],
								overlayX + tinyTileSize * (i),
								overlayY + tinyTileSize * (j),
								paint);
					}
				}
			}
		}
		// The held shape is drawn last, so it lies over the preview box filled above.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (held[i][j] > 0) {
					canvas.drawBitmap(smallTileBitmaps[held[i][j]], previewX
							+ smallTileSize * i, previewY + smallTileSize * j,
							paint);
				}
			}
		}
	}
    }
