/*
 * Starts the main menu over preset SharedPreferences and checks what it loads: score rows, game
 * totals, settings fields and the applied theme. It then checks that each menu button starts the
 * right screen and that the mode button opens its dialog. A second test follows the help button to
 * its text.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTest {

    @Test
    public void loadsSavedValuesAppliesThemeAndOpensEachScreen() {
        // s3 comes after a missing s2, and the count of 2 below shows that loading stops at the
        // first gap.
        context().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("s0", "000120@@10:00 01/02/24@@65@@Ann")
                .putString("s1", "000080@@11:00 01/02/24@@30@@Bob")
                .putString("s3", "000010@@12:00 01/02/24@@9@@lost after the gap")
                .putString("sm0", "2:1@@10:00 01/02/24@@300@@You - Pat")
                .putString("totalGames", "2@@95")
                .putString("settings", "3@@12@@2@@6@@2@@1@@1@@0@@0@@1@@0@@1")
                .commit();
        FlexiTetMain main = startMain();

        assertEquals(2, FlexiTetScores.singleScores.size());
        assertEquals(1, FlexiTetScores.multiScores.size());
        // The stored total is the game count, @@, and the seconds: 65 + 30 = 95 for the two rows.
        assertEquals("2@@95", FlexiTetScores.totalGamesSingle);
        // With no totalGamesMulti key, the two-player totals fall back to 0@@0.
        assertEquals("0@@0", FlexiTetScores.totalGamesMulti);
        // Settings fields map in order: 3 to startLevel, 12 to columns and the fourth field, 6, to
        // spareCounter.
        assertEquals(3, FlexiTetView.startLevel);
        assertEquals(12, FlexiTetView.columns);
        assertEquals(6, FlexiTetView.spareCounter);
        assertTrue(FlexiTetView.hardMode);
        // theme 6 is the sunset backdrop with red buttons
        assertEquals(R.drawable.button_red, main.primaryButtonRes);
        ImageView backdrop = main.findViewById(R.id.background);
        assertEquals(R.drawable.bkg_sunset, shadowOf(backdrop.getDrawable()).getCreatedFromResId());

        int[] buttons = {R.id.btnPlay, R.id.btnHelp, R.id.btnSettings, R.id.btnBricks, R.id.btnScores};
        Class<?>[] screens = {FlexiTet.class, FlexiTetHelp.class, FlexiTetSettings.class,
                FlexiTetBricks.class, FlexiTetScores.class};
        // Each tap is checked at once, because reading the started intent removes it and leaves
        // the next tap's intent for the next round.
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The mode button opens a dialog rather than a screen, so it is kept out of the loop.
        tap(main.findViewById(R.id.btnGameMode));
        Dialog modes = ShadowDialog.getLatestDialog();
        assertTrue(modes.isShowing());
        assertNotNull(modes.findViewById(R.id.menuBtn2));
        assertTrue(main.menuButton1.isChecked());
    }

    @Test
    public void helpShowsHowToPlay() {
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnHelp));
        FlexiTetHelp help = next(main, FlexiTetHelp.class).get();
        String text = ((TextView) help.findViewById(R.id.help)).getText().toString();
        // The text is searched for three key words rather than matched in full.
        assertTrue(text, text.contains("rotate") && text.contains("swap") && text.contains("pause"));
    }
}
