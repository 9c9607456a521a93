/*
 * Shows and edits one piece shape on a 4x4 grid, with a tray of nine colour swatches below it.
 * onSizeChanged derives the tile size and the positions from the view width, reloads the themed
 * tile bitmaps, and loads the first layout string from FlexiTetBricks.bricks through parseLayout
 * and then loadLevel. A touch either toggles a grid cell in the current colour or picks a new
 * colour from the tray. encodeBoard turns the grid back into the same layout string format. Sizes,
 * positions and the cell list are static, so every instance shares them.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BricksView extends View {


	/**
	 * Edge of one board tile in pixels. It is first read from a styled attribute, then recomputed
	 * from the view width in onSizeChanged, and every bitmap size and drawing offset scales from
	 * it.
	 */
	protected static int tileSize;

	/**
	 * Edge of the small bitmap in slot 12: half of tileSize after construction, a quarter of it
	 * after onSizeChanged.
	 */
	protected static int miniSize;

	/**
	 * Board width in miniSize units; with tileSize 108 and miniSize 27 this is 432 / 27 = 16.
	 */
	protected static int scaledWidth;

	protected static int scaledHeight;
	
	/**
	 * Pixel position of the grid's top-left corner, set in onSizeChanged.
	 */
	protected static int boardX;
	protected static int boardY;

	/**
	 * board is allocated as 4x4 and touch handling tests 0..3 directly, so these must stay 4
	 * unless those change with them.
	 */
	protected static int columns = 4;
	protected static int rows = 4;
	protected static int trayCount = 9;

	private static int defaultTileSize = 20;

	/**
	 * Indexed by cell value: slots 1 to 10 hold full tiles and slot 12 holds the small tile.
	 */
	private Bitmap[] tileBitmaps;
	
	private final Paint paint;
	
	/**
	 * Top-left of the swatch tray; onDraw computes the same values locally.
	 */
	int trayX;
	int trayY;
	
	public static Resources resources;
	
	public static float TouchX;
	public static float TouchY;
	
	public int pieceIndex = 0;
	
	/**
	 * Run data parsed from a layout string, indexed from 1 as [row 1..4][run 1..2]; index 0 of
	 * either dimension is never written.
	 */
	int[][] StartPositions = new int[5][3];
	int[][] Lengths = new int[5][3];
	int[][] ReserveA = new int[5][3];
	int[][] ReserveB = new int[5][3];
	
	/**
	 * Colour id given to new cells: 1 to 9 from the tray, or the last digit of a layout string.
	 */
	int CurrentPiece = 0;
	
	/**
	 * MaxColumn is the 1-based rightmost column any run reaches; RowCount is the number of rows in
	 * the parsed layout.
	 */
	int MaxColumn = 0;
	int RowCount = 0;
	
	/**
	 * Indexed [column][row]. A value of 0 means empty; any other value is a tileBitmaps slot.
	 */
	public int[][] board = new int[4][4];
	
	public int[] trayPieces = new int[trayCount];
	
	/**
	 * BricksCoordinate entries placed by the last loadLevel, kept so the next load can erase them.
	 */
	public static ArrayList cells = new ArrayList();

	public BricksView(Context context, AttributeSet attrs) {

		super(context, attrs);

		// Gets the custom attributes from the XML file
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TileView);

		// Loads the resources associated with the application
		resources = context.getResources();

		// Reads the first TileView attribute and falls back to 20 pixels when it is absent.
		tileSize = a.getInt(0, defaultTileSize);
		miniSize = tileSize / 2;

		// Notifies that the view should be allowed to receive keys
		// focus
		setupView();

		a.recycle();

		paint = new Paint();

	}

	public BricksView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		// Gets the custom attributes from the XML file
		TypedArray a = context.obtainStyledAttributes(attrs,
			R.styleable.TileView);
		
		// Loads the resources associated with the application
		resources = context.getResources();

		tileSize = a.getInt(0, defaultTileSize);
		miniSize = tileSize / 2;
		
		// Notifies that the view should be allowed to receive keys
		// focus
		setupView();

		a.recycle();

		paint = new Paint();

	}

	private void setupView() {

		// Notifies that the view should be allowed to receive keys
		// focus
		setFocusable(true);

		// Allocates room for 15 tile bitmaps
		allocateTiles(15);
	}

	private void loadTileImages() {
		
		// Each theme loads slots 1 to 10 and slot 12; themes 2, 5 and 6 share one set, and an
		// index outside 0..6 matches no case and loads nothing.
		switch (FlexiTetView.themeIndex) {

		case 0:
			
			loadSmallTile(12, resources.getDrawable(R.drawable.border));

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
			
			loadSmallTile(12, resources.getDrawable(R.drawable.border));

			loadTile(1, resources.getDrawable(R.drawable.green));
			loadTile(2, resources.getDrawable(R.drawable.red));
			loadTile(3, resources.getDrawable(R.drawable.blue));
			loadTile(4, resources.getDrawable(R.drawable.white));
			loadTile(5, resources.getDrawable(R.drawable.yellow));
			loadTile(8, resources.getDrawable(R.drawable.orange));
			loadTile(6, resources.getDrawable(R.drawable.pink));
			loadTile(7, resources.getDrawable(R.drawable.lightblue));
			loadTile(9, resources.getDrawable(R.drawable.violet));
			loadTile(10, resources.getDrawable(R.drawable.redlamp));
			
			break;
			
		case 2:
		case 5:
		case 6:
			
			loadSmallTile(12, resources.getDrawable(R.drawable.border));

			loadTile(1, resources.getDrawable(R.drawable.greena));
			loadTile(2, resources.getDrawable(R.drawable.reda));
			loadTile(3, resources.getDrawable(R.drawable.bluea));
			loadTile(4, resources.getDrawable(R.drawable.whitea));
			loadTile(5, resources.getDrawable(R.drawable.yellowa));
			loadTile(8, resources.getDrawable(R.drawable.orangea));
			loadTile(6, resources.getDrawable(R.drawable.pinka));
			loadTile(7, resources.getDrawable(R.drawable.lightbluea));
			loadTile(9, resources.getDrawable(R.drawable.violeta));
			loadTile(10, resources.getDrawable(R.drawable.redlamp));
			
			break;
			
		case 3:
			
			loadSmallTile(12, resources.getDrawable(R.drawable.greengl));

			loadTile(1, resources.getDrawable(R.drawable.greengl));
			loadTile(2, resources.getDrawable(R.drawable.redgl));
			loadTile(3, resources.getDrawable(R.drawable.bluegl));
			loadTile(4, resources.getDrawable(R.drawable.whitegl));
			loadTile(5, resources.getDrawable(R.drawable.yellowgl));
			loadTile(8, resources.getDrawable(R.drawable.orangegl));
			loadTile(6, resources.getDrawable(R.drawable.pinkgl));
			loadTile(7, resources.getDrawable(R.drawable.lightbluegl));
			loadTile(9, resources.getDrawable(R.drawable.violetgl));
			loadTile(10, resources.getDrawable(R.drawable.redlampg));
			
			break;
			
		case 4:
			
			loadSmallTile(12, resources.getDrawable(R.drawable.greengl));

			loadTile(1, resources.getDrawable(R.drawable.greeng));
			loadTile(2, resources.getDrawable(R.drawable.redg));
			loadTile(3, resources.getDrawable(R.drawable.blueg));
			loadTile(4, resources.getDrawable(R.drawable.whiteg));
			loadTile(5, resources.getDrawable(R.drawable.yellowg));
			loadTile(8, resources.getDrawable(R.drawable.orangeg));
			loadTile(6, resources.getDrawable(R.drawable.pinkg));
			loadTile(7, resources.getDrawable(R.drawable.lightblueg));
			loadTile(9, resources.getDrawable(R.drawable.violetg));
			loadTile(10, resources.getDrawable(R.drawable.redlampg));

			break;

		}
		
	}
	
	/**
	 * Images must be reloaded whenever tileSize changes, because loadTile bakes each bitmap at the
	 * current size.
	 */
	public void initialize() {

		clearBoard();
		loadTileImages();
		
	}

	/**
	 * Allocates the tile bitmap array with the number of slots
	 * passed as parameter. All slots start out empty.
	 * 
	 * @param tileCount number of tiles to allocate
	 */
	public void allocateTiles(int tileCount) {
		// Replaces the whole array, so every bitmap loaded earlier is dropped, and later keys must
		// be below tileCount.
		tileBitmaps = new Bitmap[tileCount];
	}

	/**
	 * Sets the specified tile's id to the given value
	 * 
	 * The tile id number should match the tile's index in the tile
	 * bitmap array that is used for drawing the tile terrain
	 * 
	 * @param tileid the id of the tile
	 * @param x The x-coordinate of the tile in the terrain, indexed from left to right
	 * @param y The y-coordinate of the tile in the terrain, indexed from top to bottom
	 */
	public void setCell(int tileid, int x, int y) {

		// x is the column and y the row; any index outside 0..3 throws
		// ArrayIndexOutOfBoundsException.
		board[x][y] = tileid;

	}

	/**
	 * Loads the tile bitmap from a drawable resource and adds it
	 * to the tile bitmap array used for drawing the terrain
	 * 
	 * @param key The id number that will be used for the tile
	 * @param tile The drawable resource loaded as a bitmap into
	 * the tile array
	 */
	public void loadTile(int key, Drawable tile) {

		// Stretches the drawable into a tileSize square once, so onDraw can blit it unscaled;
		// reusing a key replaces the earlier bitmap.
		Bitmap bitmap = Bitmap.createBitmap(tileSize, tileSize,
			Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		tile.setBounds(0, 0, tileSize, tileSize);
		tile.draw(canvas);

		tileBitmaps[key] = bitmap;

	}
	
    /**
     * Reads four digits per row as two (start column, length) pairs. Integer division drops the
     * trailing colour digit: "120021003" has length 9, which gives 2 rows.
     */
    public void parseLayout(String Layout) {
        int i = 0, j = 0, n = 0;
        
        MaxColumn = 0;
        RowCount = Layout.length() / 4;
        
        for (i=1; i<RowCount+1; i++) {
        	for (j=1; j<3; j++) {
        		// n is the 1-based position of a start digit: row 2, run 2 gives n = 4 + 2 + 1 =
        		// 7, so the start is substring(6,7) and the length is substring(7,8).
        		n = (i-1)*4 + (j-1)*2 + 1;
        		StartPositions[i][j] = Integer.parseInt(Layout.substring(n-1,n));
        		Lengths[i][j] = Integer.parseInt(Layout.substring(n,n+1));
        		// For "1200", run 1 gives 1 + 2 - 1 = 2, while the empty run "00" gives -1 and
        		// leaves MaxColumn unchanged.
        		if (MaxColumn < StartPositions[i][j] + Lengths[i][j] - 1) {
        			MaxColumn = StartPositions[i][j] + Lengths[i][j] - 1;
        		}
        	}
        }
    }
    
    /**
     * Inverse of parseLayout: crops the filled cells to their bounding box and writes each row as
     * start/length pairs plus the colour digit. An empty board returns "".
     */
    public String encodeBoard()
    {
        int i = 0, j = 0, jA = 0, jB = 0, iA = 0, iB = 0, jLast = 0, jStart = 0;
        String pieces = "";
		String blocks = "";
        
        // find i start
        iA = -1;
		// board[j][i] is read with j as the column, so i is the row; this finds the topmost row
		// holding a filled cell.
		for (i=0; i<4; i++) {
			for (j=0; j<4; j++) {
				if (board[j][i] > 0) {
                    iA = i;
                    break;
				}
			}
            if (iA > -1) {
	            break;
            }
        }
		if (iA < 0 || iA > 3) {
			return "";  
		}
        
        // find i end
        iB = -1;
		// Bottom row of the box, scanned upward.
		for (i=3; i>-1; i--) {
			for (j=0; j<4; j++) {
				if (board[j][i] > 0) {
					iB = i;
                    break;
				}
			}
            if (iB > -1) {
            	break;
            }
        }
		if (iB < 0 || iB > 3) {
			return "";
		}
        
        // find j start
        jA = -1;
		// Leftmost filled column; starts are written relative to it, so the shape is shifted to
		// column 1.
		for (j=0; j<4; j++) {
			for (i=0; i<4; i++) {
				if (board[j][i] > 0) {
                    jA = j;
		            break;
				}
			}
            if (jA > -1) {
                break;
            }
        }
		if (jA < 0 || jA > 3) {
			return ""; 
		}
        
        // find j end
        jB = -1;
		for (j=3; j>-1; j--) {
			for (i=0; i<4; i++) {
				if (board[j][i] > 0) {
					jB = j;
	                break;
				}
			}
            if (jB > -1) {
                break;
            }
        }
        
		if (jB < 0 || jB > 3) {
			return "";
		}
        
        // each run of filled cells is written as its start column and its length
        for (i=iA; i<iB+1; i++) {
            blocks = "";
            jLast = 0;
            for (j=jA; j<jB+1; j++) {
               if (board[j][i] > 0) {
                  if (jLast == 0) {
                     // 1-based start relative to the crop. With jA = 1, a run beginning at column
                     // 2 is written as 2.
                     jStart = j + 1 - jA;
                  }
                  jLast++;
               } else {
                   if (jLast >= 1) {
                      blocks += String.valueOf(jStart) + String.valueOf(jLast);
                      jLast = 0;
                   }
               }
            }
            // A run that touches the right edge of the box has no empty cell after it, so it is
            // flushed here.
            if (jLast >= 1) {
               blocks += String.valueOf(jStart) + String.valueOf(jLast);
            }
            // A 4-wide row can hold at most two runs, so padding keeps every row exactly four
            // digits, as parseLayout expects. For example, cells at columns 1 and 2 in row 0 give
            // "1200".
            if (blocks.equals("")) {
                blocks = "0000";
            }
            if (blocks.length() == 2) {
               blocks += "00";
            }
            pieces += blocks;
        }
        // The colour digit is last so that loadLevel can read it with one substring.
        return pieces + String.valueOf(CurrentPiece);
    }
    
    /**
     * Same as loadTile but at miniSize.
     */
    public void loadSmallTile(int key, Drawable tile) {

            Bitmap bitmap = Bitmap.createBitmap(miniSize, miniSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            tile.setBounds(0, 0, miniSize, miniSize);
            tile.draw(canvas);

            tileBitmaps[key] = bitmap;

    }

    /**
     * Relies on StartPositions and Lengths filled by parseLayout for this same string, so
     * parseLayout must run first.
     */
    public void loadLevel(String tiles) {
        
    	int i = 0, j = 0, k = 0, n = 0, kFill = 0, lengthSum = 0;

        // The final character is the colour id, such as 3 in "120021003".
        CurrentPiece = Integer.parseInt(tiles.substring(tiles.length()-1));
        
        // Empties the cells from the previous load before the list is cleared, while their
        // coordinates are still known.
        for (Object cell: cells) {
        	BricksCoordinate cc = (BricksCoordinate) cell;
        	setCell(0, cc.x, cc.y);
        }
        cells.clear();
        
        n = -1;
       
        for (i=1; i<RowCount+1; i++) {
                for (j=1; j<3; j++) {
                        for (k=1; k<Lengths[i][j]+1; k++) {
                            n++;
                            // 0-based column: start 2 with length 2 in row 1 yields (1,0) and
                            // (2,0). Zero-length runs add nothing.
                            kFill = (StartPositions[i][j]-1) + (k - 1);
                        	BricksCoordinate c = new BricksCoordinate(this, kFill, (i-1));
                            cells.add(c);
                        }
                        lengthSum += Lengths[i][j];
                }
        }
        // Also wipes any cells the user toggled by hand, so only the loaded shape remains.
        clearBoard();
        
        for (Object cell: cells) {
        	BricksCoordinate cc = (BricksCoordinate) cell;
        	setCell(CurrentPiece, cc.x, cc.y);
        }
    }

    public void clearBoard() {
    	int i, j;
    	
    	for (i=0; i<columns; i++) {
    		for (j=0; j<rows; j++) {
    			setCell(0, i, j);
    		}
    	}
    }

	/**
	 * Draws the terrain
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int i = 0;
		
		Paint paintgrid = new Paint();
		Paint paintcross = new Paint();
		Paint paintrect = new Paint();
		
		paintrect.setAntiAlias(true);
		paintrect.setColor(Color.BLACK);

		paintcross.setAntiAlias(true);
		paintcross.setColor(Color.DKGRAY);

		paintgrid.setAntiAlias(true);
		paintgrid.setColor(Color.YELLOW);
		
		// A yellow frame 3 px outside the board, covered by the black board fill.
		canvas.drawRect(new RectF(boardX-3, boardY-3, boardX+columns*tileSize+3, boardY+rows*tileSize+3), paintgrid);
		canvas.drawRect(new RectF(boardX, boardY, boardX+columns*tileSize, boardY+rows*tileSize), paintrect);
		
		// Dark 1 px lines on each interior row and column boundary.
		for (i=1; i<rows; i++) {
			canvas.drawRect(new RectF(boardX, boardY+i*tileSize, boardX+columns*tileSize, boardY+i*tileSize+1), paintcross);
		}

		for (i=1; i<columns; i++) {
			canvas.drawRect(new RectF(boardX+i*tileSize, boardY, boardX+i*tileSize+1, boardY+rows*tileSize), paintcross);
		}
		
		// Black 6x6 squares over each interior grid crossing.
		for (i=1; i<rows; i++) {
			for (int j=1; j<columns; j++) {
				canvas.drawRect(new RectF(boardX+j*tileSize-3, boardY+i*tileSize-3, boardX+j*tileSize+3, boardY+i*tileSize+3), paintrect);
			}
		}

		// Empty cells are skipped, and any other value picks its bitmap from tileBitmaps.
		for (int tx = 0; tx < columns; tx++) {
			for (int ty = 0; ty < rows; ty++) {
				if (board[tx][ty] > 0) {
					canvas.drawBitmap(tileBitmaps[board[tx][ty]], boardX + tileSize*tx, boardY + tileSize*ty, paint);
				}
			}
		}

		// The same offsets as trayX and trayY, so the drawn tray and the touch area line up.
		int trayLeft = boardX - tileSize*5/2;
		int trayTop = boardY + tileSize*5;
		
		canvas.drawRect(new RectF(trayLeft-4, trayTop-4, trayLeft+trayCount*tileSize+4, trayTop+tileSize+4), paintgrid);
		canvas.drawRect(new RectF(trayLeft-2, trayTop-2, trayLeft+trayCount*tileSize+2, trayTop+tileSize+2), paintrect);

		int ID = 0;
		// Swatch i is drawn from slot i + 1, which is the colour onTouchEvent assigns when tray
		// cell i is touched.
		for (int tx = 1; tx < trayCount+1; tx++) {
			ID = tx;
			canvas.drawBitmap(tileBitmaps[ID], trayLeft + tileSize*(tx-1), trayTop, paint);
		}
       
	} // end

	@Override
	@SuppressLint("NewApi")
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The width is split into columns + 6 = 10 tiles, then rounded up to an even size. For w =
		// 1080 this gives 108.
		tileSize = w / (columns+6);

		if (tileSize % 2 == 1) {
			
			tileSize = tileSize + 1;
			
		}

		miniSize = tileSize / 4;

		// Centres the grid: (1080 - 432) / 2 = 324. The tray then starts at 324 - 270 = 54 and
		// spans 972 px, so it is centred too.
		boardX = (w-(columns*tileSize)) / 2;
		boardY = tileSize * 4;
		
		trayX = boardX - tileSize*5/2;
		trayY = boardY + tileSize*5;
		
		scaledWidth = (tileSize * columns) / miniSize;
		scaledHeight = (tileSize * rows) / miniSize;
		
		// Runs after tileSize is set, so the bitmaps are built at the new size.
		initialize();
		
		pieceIndex = 0;
		
		String Pieces = (String) FlexiTetBricks.bricks.get(pieceIndex);
		
        // parseLayout must precede loadLevel, which reads the run arrays it fills.
        parseLayout(Pieces);
        loadLevel(Pieces);
        
        int PrevButtonY = boardY + tileSize * 7;

        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
                FlexiTetBricks.prevButton.getLayoutParams());
        
        // Adds 3.5 tiles to the button's current top margin to push the buttons below the tray.
        LP.topMargin += tileSize*7/2;

		FlexiTetBricks.prevButton.setLayoutParams(LP);

        LP = new LinearLayout.LayoutParams(FlexiTetBricks.nextButton.getLayoutParams());

		LP.topMargin += tileSize*7/2;

		FlexiTetBricks.nextButton.setLayoutParams(LP);
		
	} // end

	/* Handle a touch event */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only ACTION_DOWN changes anything; every other action falls through to the final return.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			
			TouchX = event.getX();
			TouchY = event.getY();
			
			int i, j;
	    	
			// The sign test must come first, because the int cast truncates toward zero: a touch
			// 50 px left of the board would otherwise give -50 / 108 = 0, which is column 0.
			if (TouchX - boardX >= 0 && TouchY - boardY >= 0) {

		    	// With boardX 324, boardY 432 and tileSize 108, a touch at (500, 600) gives column
		    	// 176 / 108 = 1 and row 168 / 108 = 1.
		    	i = (int) (TouchX - boardX) / tileSize;
				j = (int) (TouchY - boardY) / tileSize;
		    	
				if (i >= 0 && i <= 3 && j >= 0 && j <= 3) {
					// Toggles the cell: a filled cell empties, and an empty cell takes the current
					// colour.
					if (board[i][j] > 0) {
						board[i][j] = 0;
					} else {
						board[i][j] = CurrentPiece;
					}
					invalidate();
					return true;
				}
				
			}
				
			// j <= 1 accepts touches up to two tile heights below the top of the tray.
			i = (int) (TouchX - trayX) / tileSize;
			j = (int) (TouchY - trayY) / tileSize;
	    	
			if (TouchX - trayX >= 0 && TouchY - trayY >= 0 && i >= 0 && i < trayCount && j >= 0 && j <= 1) {
				
				// Picking a swatch sets the colour to i + 1 and repaints every filled cell in it.
				CurrentPiece = i + 1;
				
				for (i=0; i<columns; i++) {
		    		for (j=0; j<rows; j++) {
		    			if (board[i][j] > 0) {
		    				board[i][j] = CurrentPiece;
		    			}
		    		}
		    	}

		    	invalidate();
		    	
		    	return true;
						        
			}

		}

		// Returns true for every event, so the view keeps receiving the rest of the gesture.
		return true;
		
	} // end

} // end
