/*
 * Plays single-player games from the main menu and checks touch control of pieces, row clearing
 * and scoring, and the game-over name dialog with its score records. It also covers pausing on
 * back press and on an incoming call, restoring after recreation, level steps and pattern parsing.
 * The helpers rig the board directly: clearOneRow leaves holes in the bottom row exactly where the
 * falling piece will land and then drops it, and fillToTheTop stacks the board until the game
 * ends. Game state lives in static fields of FlexiTetView, so tests idle the looper to let the
 * game's timed steps run before reading those fields.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

public class SinglePlayerTest extends AppTest {
    /**
     * Controller for the game opened by play, kept so tests can save its state, press back and
     * tear the activity down.
     */
    ActivityController<FlexiTet> game;

    /** Opens a game from the main menu; given shapes are played as saved levels. */
    FlexiTetView play(String... savedShapes) {
        // Each shape is saved under its index as the key, and useSavedLevels is set only when at
        // least one shape is given. commit writes synchronously, so the shapes are stored before
        // the menu starts.
        for (int i = 0; i < savedShapes.length; i++) {
            context().getSharedPreferences("MyPrefsFile", 0).edit().putString("" + i, savedShapes[i]).commit();
            FlexiTet.useSavedLevels = true;
        }
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnPlay));
        game = next(main, FlexiTet.class);
        return game.get().findViewById(R.id.flexitet);
    }

    /** Fills the bottom row but for the cells the falling piece will drop into, then drops it. */
    static void clearOneRow(FlexiTetView view) {
        // Idles first so that fallingTiles holds the current piece before the board is rewritten.
        idle(40);
        // bottom is the lowest row the piece occupies, the largest y among its tiles.
        int bottom = 0;
        for (Object tile : FlexiTetView.fallingTiles) bottom = Math.max(bottom, ((TilePosition) tile).y);
        for (int x = 0; x < TileView.columns; x++) {
            for (int y = 0; y < 20; y++) {
                // Cells of the falling piece itself are left alone; the match relies on each tile
                // printing as [x,y].
                if (!FlexiTetView.fallingTiles.toString().contains("[" + x + "," + y + "]")) {
                    // Every other cell is cleared except row 19, which is filled in every column
                    // where the piece has no tile in its lowest row. When the piece drops, its
                    // lowest row fills exactly those gaps and completes the row.
                    boolean under = FlexiTetView.fallingTiles.toString().contains("[" + x + "," + bottom + "]");
                    view.board[x][y] = (y == 19 && !under) ? 1 : 0;
                }
            }
        }
        // DPAD_DOWN drops the piece, and the long idle lets it land and the full row clear before
        // the caller checks lines and score.
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        idle(1500);
    }

    /** Stacks the board up to its second row, leaving the last column open, until the game ends. */
    static void fillToTheTop(FlexiTetView view) {
        idle(40);
        for (int x = 0; x < 9; x++)
            for (int y = 1; y < 20; y++)
                if (view.board[x][y] == 0) view.board[x][y] = 1;
        // The three-second idle gives the game time to bring in a piece over the stacked board and
        // end, which callers check as gameMode 3.
        idle(3000);
    }

    /**
     * A down and an up at two heights with no move event between; with equal heights it acts as a
     * tap.
     */
    static void swipe(FlexiTetView view, float x, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, fromY);
        touch(view, MotionEvent.ACTION_UP, x, toY);
    }

    @Test
    public void pieceFallsMovesRotatesLiftsSwapsDropsAndPauses() {
        FlexiTetView view = play("14002", "130021005");
        // Touches start at column 5, row 12 of the board, inside the playing area.
        float tile = TileView.tileSize, x = TileView.boardLeft + 5 * tile, y = TileView.boardTop + 12 * tile;
        assertEquals(2, FlexiTetView.gameMode);
        int row = view.boardRow;
        // After a second of idling, the piece has fallen at least one row on its own.
        idle(1000);
        assertTrue(view.boardRow > row);

        int col = view.boardCol;
        // Dragging a tile and a half to the left shifts the piece by one column; the move event
        // carries the drag.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x - tile * 1.5f, y);
        touch(view, MotionEvent.ACTION_UP, x - tile * 1.5f, y);
        assertEquals(col - 1, view.boardCol);

        row = view.boardRow;
        // An upward swipe of three tiles lifts the piece to a smaller row number.
        swipe(view, x, y, y - 3 * tile);
        assertTrue(view.boardRow < row);

        int width = view.pieceWidth, height = view.pieceHeight;
        // A tap with no travel rotates the piece, so its width and height swap.
        swipe(view, x, y, y);
        assertEquals(height, view.pieceWidth);
        assertEquals(width, view.pieceHeight);

        while (view.currentPattern == view.nextPattern) clearOneRow(view);
        int current = view.currentPattern, coming = view.nextPattern;
        // A tap one tile above the board swaps the falling piece with the coming one.
        swipe(view, TileView.boardLeft + 5 * tile, TileView.boardTop - tile, TileView.boardTop - tile);
        assertTrue(view.swapped);
        assertEquals(coming, view.currentPattern);
        assertEquals(current, view.nextPattern);

        // The ghost marks where the piece would land, so after a downward swipe the falling tiles
        // must occupy exactly those cells.
        String landing = FlexiTetView.ghostTiles.toString();
        swipe(view, x, y, y + 3 * tile);
        idle(40);
        assertEquals(landing, FlexiTetView.fallingTiles.toString());

        // Back sets mode 0 without finishing the activity, and the next touch restores mode 2.
        game.get().onBackPressed();
        assertEquals(0, FlexiTetView.gameMode);
        assertFalse(game.get().isFinishing());
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        assertEquals(2, FlexiTetView.gameMode);
    }

    @Test
    public void fullRowScoresThenGameOverRecordsTheNameAndLeavingSavesIt() {
        FlexiTetView view = play();
        // One cleared row scores 6 here, the same as the first case in
        // scoreFollowsHardModeAndSpeedBonus.
        clearOneRow(view);
        assertEquals("Lines: 1", ((TextView) game.get().findViewById(R.id.lines)).getText().toString());
        assertEquals("Score: 6", ((TextView) game.get().findViewById(R.id.score)).getText().toString());

        // Backdating the start by 65 seconds makes the recorded play time 65, as the record and
        // the totals below show.
        view.startTime = new Date(System.currentTimeMillis() - 65000);
        fillToTheTop(view);
        assertEquals(3, FlexiTetView.gameMode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("  Alice  ");
        // The padded name is stored trimmed: the record ends in @@65@@Alice, and its score is
        // zero-padded to six digits.
        tap(dialog.findViewById(R.id.dialogButtonOK));
        assertFalse(dialog.isShowing());
        String record = (String) FlexiTetScores.singleScores.get(0);
        assertTrue(record, record.startsWith("000006@@") && record.endsWith("@@65@@Alice"));
        // The single-player totals become 1@@65 after this one 65-second game.
        assertEquals("1@@65", FlexiTetScores.totalGamesSingle);

        game.get().onBackPressed();
        // Tearing the activity down writes the first record under s0 and the totals under
        // totalGames.
        game.pause().stop().destroy();
        assertEquals(record, context().getSharedPreferences("MyPrefsFile", 0).getString("s0", null));
        assertEquals("1@@65", context().getSharedPreferences("MyPrefsFile", 0).getString("totalGames", null));
    }

    @Test
    public void anIncomingCallPausesARunningGame() {
        FlexiTetView view = play();
        TelephonyManager phone = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone switches the game to mode 0, and the call returning to idle does not
        // change it back.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(0, FlexiTetView.gameMode);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(0, FlexiTetView.gameMode);
    }

    @Test
    public void aRecreatedGameComesBackPausedWithItsScoreAndPiece() throws Exception {
        FlexiTetView view = play();
        clearOneRow(view);
        Bundle saved = new Bundle();
        // State is saved after one cleared row, so the score to restore is 6.
        game.saveInstanceState(saved);
        String piece = FlexiTetView.fallingTiles.toString();
        // A new activity created from the bundle starts in mode 0, with the saved score and the
        // same falling piece.
        FlexiTetView restored = Robolectric.buildActivity(FlexiTet.class).create(saved).get().findViewById(R.id.flexitet);
        assertEquals(0, FlexiTetView.gameMode);
        assertEquals(6L, field(restored, "score"));
        assertEquals(piece, FlexiTetView.fallingTiles.toString());
    }

    @Test
    public void scoreFollowsHardModeAndSpeedBonus() throws Exception {
        FlexiTetView view = play();
        // level 1, one row of width 10: level term (doubled by hard mode, doubled again without
        // the speed bonus) plus width - 5
        boolean[][] modes = {{false, true}, {false, false}, {true, true}, {true, false}};
        // Worked, with width - 5 = 5: normal with bonus gives 1 + 5 = 6, normal without bonus 2 +
        // 5 = 7, hard with bonus 2 + 5 = 7, and hard without bonus 4 + 5 = 9.
        long[] points = {6, 7, 7, 9};
        long before = 0;
        for (int i = 0; i < modes.length; i++) {
            FlexiTetView.hardMode = modes[i][0];
            FlexiTetView.speedBonus = modes[i][1];
            clearOneRow(view);
            // score is read through field, and each pass compares the gain since the previous row
            // rather than the running total.
            long now = (long) field(view, "score");
            assertEquals(points[i], now - before);
            before = now;
        }
    }

    @Test
    public void levelStepsUpAtEachTenLinesOnlyWithAutoLevelUp() throws Exception {
        FlexiTetView view = play();
        for (int line = 1; line <= 10; line++) {
            clearOneRow(view);
            assertEquals(line < 10 ? 1 : 2, FlexiTetView.level);
        }
        assertEquals(17, field(view, "tickDelay"));
        // With autoLevelUp off, ten more lines leave the level at 2.
        FlexiTetView.autoLevelUp = false;
        for (int line = 11; line <= 20; line++) clearOneRow(view);
        assertEquals(2, FlexiTetView.level);
    }

    @Test
    public void parsePatternRejectsBrokenPatterns() throws Exception {
        FlexiTetView view = play();
        // A valid pattern leaves invalidPattern at 0 and gives a piece 2 wide and 3 high.
        call(view, "parsePattern", "130021005");
        assertEquals(0, view.invalidPattern);
        assertEquals(2, view.pieceWidth);
        assertEquals(3, view.pieceHeight);
        // an offset without length, a length without offset, a second run without a first, five
        // columns wide, no tile at all
        for (String broken : new String[] {"10001", "01001", "00121", "15001", "00001"}) {
            // The flag is reset before each string, so each assertion reflects that string alone.
            view.invalidPattern = 0;
            call(view, "parsePattern", broken);
            assertEquals(broken, 1, view.invalidPattern);
        }
    }

    @Test
    public void highScoresQualifyAndRecordInDescendingOrder() throws Exception {
        FlexiTetView view = play();
        view.startTime = new Date(System.currentTimeMillis() - 10000);
        // Scores go in out of order. The score of 0 is not recorded, and the rest come out highest
        // first, as read from their six-digit zero-padded prefix.
        for (long score : new long[] {30, 50, 0, 40, 10}) view.recordScore(score, "p" + score);
        StringBuilder order = new StringBuilder();
        for (Object record : FlexiTetScores.singleScores) order.append(((String) record).substring(0, 6)).append(' ');
        assertEquals("000050 000040 000030 000010 ", order.toString());
        // While the table has room, any score above 0 qualifies.
        assertEquals(Boolean.FALSE, call(view, "isHighScore", 0L));
        assertEquals(Boolean.TRUE, call(view, "isHighScore", 1L));

        while (FlexiTetScores.singleScores.size() < FlexiTetScores.maxScores) view.recordScore(20, "full");
        assertEquals(Boolean.FALSE, call(view, "isHighScore", 10L));
        assertEquals(Boolean.TRUE, call(view, "isHighScore", 11L));
    }
}
