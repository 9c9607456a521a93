/*
 * Opens the scores screen over preset SharedPreferences and checks how both tables rank rows and
 * format times and totals. It also checks that clearing asks first and, once confirmed, empties
 * only the two-player table and its stored keys. A second test calls the two private time
 * formatters by reflection.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ScoresTest extends AppTest {

    /**
     * Reads a TextView's text by id from the scores screen.
     */
    static String text(FlexiTetScores scores, int id) {
        return ((TextView) scores.findViewById(id)).getText().toString();
    }

    @Test
    public void bothTablesShowTheirRowsAndTotalsAndClearingAsksFirst() {
        context().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("s0", "000045@@11:30 03/04/24@@3725@@Bob")
                .putString("s1", "120000@@10:05 01/02/24@@65@@Ann")
                .putString("s2", "1000000@@12:00 02/03/24@@0@@Cy")
                .putString("totalGames", "2@@3790")
                .putString("sm0", "2:1@@09:00 05/06/24@@300@@You - Pat")
                .putString("totalGamesMulti", "1@@300")
                .commit();
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnScores));
        FlexiTetScores scores = next(main, FlexiTetScores.class).get();

        // scores rank as numbers: a million tops six digits
        assertEquals("  1. Cy ", text(scores, R.id.name1));
        // Ann's 65 seconds are 1 minute 5 seconds, and each single digit gets two leading spaces,
        // giving "  1m,   5s".
        assertEquals("120000   10:05   01/02/24    1m,   5s", text(scores, R.id.score2));
        assertEquals("  2. Ann ", text(scores, R.id.name2));
        assertEquals("  3. Bob ", text(scores, R.id.name3));
        // Only three rows were stored, so the fourth is blank.
        assertEquals("", text(scores, R.id.score4));
        // Total time sums the rows: 3725 + 65 + 0 = 3790 seconds, which is 1h, 3m, 10s.
        assertEquals("\n Total time 1h, 3m, 10s", text(scores, R.id.totalTime));
        assertEquals(" Games played 2", text(scores, R.id.totalGames));
        // Time played comes out the same because totalGames also stores 3790.
        assertEquals(" Time played 1h, 3m, 10s", text(scores, R.id.grandTotalTime));

        tap(scores.findViewById(R.id.btnScoresMulti));
        // 300 seconds shows as 5m, 0s, and the score column holds the 2:1 result.
        assertEquals("      2:1   09:00   05/06/24    5m,   0s", text(scores, R.id.score1));
        assertEquals("  1. You - Pat ", text(scores, R.id.name1));
        assertEquals("", text(scores, R.id.score2));
        // formatDuration leaves out the empty seconds of 300, so the text ends in "5m, " before
        // the wins part.
        assertEquals("\n Total time 5m,     Wins: 2:1", text(scores, R.id.totalTime));

        // With the two-player table showing, the clear targets two-player scores, as the dialog
        // title shows.
        tap(scores.findViewById(R.id.btnScoresClear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Clear two player scores", ((TextView) dialog.findViewById(R.id.dilog_title)).getText());
        tap(dialog.findViewById(R.id.dialogButtonNo));
        assertFalse(dialog.isShowing());
        assertEquals(1, FlexiTetScores.multiScores.size());

        // dialog still refers to the first dialog, so this step depends on the screen reusing the
        // same dialog instance.
        tap(scores.findViewById(R.id.btnScoresClear));
        tap(dialog.findViewById(R.id.dialogButtonYes));
        assertTrue(FlexiTetScores.multiScores.isEmpty());
        // Clearing leaves the single-player rows untouched.
        assertEquals(3, FlexiTetScores.singleScores.size());
        assertEquals("", text(scores, R.id.score1));
        // Confirming removes the stored row key and resets the two-player totals to 0@@0.
        assertNull(context().getSharedPreferences("MyPrefsFile", 0).getString("sm0", null));
        assertEquals("0@@0", context().getSharedPreferences("MyPrefsFile", 0).getString("totalGamesMulti", null));
    }

    @Test
    public void timeFormats() throws Exception {
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnScores));
        FlexiTetScores scores = next(main, FlexiTetScores.class).get();
        // hours always bring minutes; empty parts are left out
        assertEquals("1h, 0m, ", call(scores, "formatDuration", 3600L));
        assertEquals("59s", call(scores, "formatDuration", 59L));
        // Zero gives an empty string rather than 0s.
        assertEquals("", call(scores, "formatDuration", 0L));
        // a row's time has no hours and pads single digits
        assertEquals("61m, 40s", call(scores, "formatMinutesSeconds", 3700L));
        assertEquals("  0m,   9s", call(scores, "formatMinutesSeconds", 9L));
    }
}
