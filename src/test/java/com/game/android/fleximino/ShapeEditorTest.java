/*
 * Drives the shape editor through Robolectric. The first test walks the twelve built-in shapes and
 * edits one by toggling board cells and picking a tray piece. It then adds, updates and saves the
 * shape to the MyPrefsFile preferences, checks that starting a game copies the saved shapes into
 * the play patterns, and finally deletes and resets. The second test checks encodeBoard,
 * parseLayout and loadLevel on a bare BricksView. Shapes are compared as encoded strings
 * throughout, and FlexiTetBricks.bricks is static, so the editor, the saved preferences and the
 * game all see the same list.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class ShapeEditorTest extends AppTest {

    /**
     * A tap is a down and an up at the same point, with no move event between them.
     */
    static void press(BricksView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Turns a board cell into the pixel at its centre, clear of the cell's edges: for column 1,
     * row 1 the press lands at boardX + 1.5 tiles, boardY + 1.5 tiles.
     */
    static void toggle(BricksView view, int column, int row) {
        press(view, BricksView.boardX + BricksView.tileSize * (column + 0.5f),
                BricksView.boardY + BricksView.tileSize * (row + 0.5f));
    }

    @Test
    public void browseEditAddUpdateSaveDeleteResetAndPlayTheSavedShapes() {
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnBricks));
        ActivityController<FlexiTetBricks> controller = next(main, FlexiTetBricks.class);
        FlexiTetBricks editor = controller.get();
        BricksView view = editor.findViewById(R.id.pieces);
        TextView count = editor.findViewById(R.id.brickNo);
        assertEquals(12, FlexiTetBricks.bricks.size());
        // The editor opens on shape 1, with that shape's encoding on the board.
        assertEquals("130021005", view.encodeBoard());

        tap(editor.findViewById(R.id.btnNext));
        assertEquals("Shape 2/12", count.getText().toString());
        assertEquals("130031004", view.encodeBoard());
        // Prev from shape 2 reaches shape 1, and a second Prev wraps round to the last shape
        // rather than stopping.
        tap(editor.findViewById(R.id.btnPrev));
        tap(editor.findViewById(R.id.btnPrev));
        assertEquals("Shape 12/12", count.getText().toString());
        tap(editor.findViewById(R.id.btnNext));

        // Toggling one cell changes the encoding at once, since the board is re-encoded on every
        // call.
        toggle(view, 1, 1);
        assertEquals("13005", view.encodeBoard());
        // A press on the tray's third slot, first row, picks a piece. Only the final character
        // changes, from 5 to 3, which is where encodeBoard writes CurrentPiece in the second test.
        press(view, view.trayX + BricksView.tileSize * 2.5f, view.trayY + BricksView.tileSize * 0.5f);
        assertEquals("13003", view.encodeBoard());
        // Add appends the edited board as a new shape and moves the counter to it, so the shape
        // sits at index 12.
        tap(editor.findViewById(R.id.btnAdd));
        assertEquals("Shape 13/13", count.getText().toString());
        assertEquals("13003", FlexiTetBricks.bricks.get(12));

        toggle(view, 3, 1);
        // Update overwrites the current shape in place rather than appending a new one.
        tap(editor.findViewById(R.id.btnUpdate));
        assertEquals("130041003", FlexiTetBricks.bricks.get(12));
        tap(editor.findViewById(R.id.btnSave));
        // Saving stores each shape with its list index as the key, so shape 13 is stored under 12.
        SharedPreferences prefs = context().getSharedPreferences("MyPrefsFile", 0);
        assertEquals("130041003", prefs.getString("12", null));
        assertTrue(FlexiTet.useSavedLevels);

        tap(main.findViewById(R.id.btnPlay));
        next(main, FlexiTet.class);
        // Starting play fills the first 13 game patterns from the saved list, in the same order.
        assertEquals(FlexiTetBricks.bricks, Arrays.asList(FlexiTetView.patterns).subList(0, 13));

        tap(editor.findViewById(R.id.btnDelete));
        assertEquals(12, FlexiTetBricks.bricks.size());
        assertFalse(FlexiTetBricks.bricks.contains("130041003"));
        // Reset removes the added key and rewrites the built-in shapes, as the value under key 10
        // shows.
        tap(editor.findViewById(R.id.btnReset));
        assertEquals("Shape 1/12", count.getText().toString());
        assertNull(prefs.getString("12", null));
        assertEquals("11418", prefs.getString("10", null));
    }

    @Test
    public void encodeBoardAndParseLayout() {
        BricksView view = new BricksView(context(), null);
        // A fresh view with no cells set encodes to the empty string.
        assertEquals("", view.encodeBoard());
        // a row of filled, filled, empty, filled gives two runs
        view.board[0][1] = view.board[1][1] = view.board[3][1] = 2;
        // an empty row inside the box still takes four characters
        view.board[1][3] = 2;
        view.setCell(0, 0, 0);
        view.CurrentPiece = 7;
        // Worked: row 1, filled at columns 0, 1 and 3, gives runs starting at 1 with length 2 and
        // at 4 with length 1, written 1241. Row 2 is 0000. Row 3, filled at column 1 only, is 21
        // padded with 00. The trailing 7 is CurrentPiece.
        assertEquals("1241" + "0000" + "2100" + "7", view.encodeBoard());

        view.parseLayout("1200000012009");
        assertEquals(3, view.RowCount);
        assertEquals(2, view.MaxColumn);
        assertEquals(0, view.StartPositions[2][1]);
        // loadLevel writes the layout into the board, and encoding it again gives back the same
        // string, so the two formats round-trip.
        view.loadLevel("1200000012009");
        assertEquals(9, view.board[1][0]);
        assertEquals(0, view.board[1][1]);
        assertEquals(9, view.board[1][2]);
        assertEquals("1200000012009", view.encodeBoard());
    }
}
