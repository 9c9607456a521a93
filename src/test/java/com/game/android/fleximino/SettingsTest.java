/*
 * Sets each control on the settings screen and checks the static field it writes. It then checks
 * the string saved after back and teardown, and that a fresh main menu reads that string back over
 * fields changed on purpose. A second test checks that the twelfth field of the saved string
 * controls brightShadow.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTest {

    @Test
    public void eachControlSetsItsFieldAndBackSavesWhatTheNextMenuApplies() {
        FlexiTetMain main = startMain();
        tap(main.findViewById(R.id.btnSettings));
        ActivityController<FlexiTetSettings> controller = next(main, FlexiTetSettings.class);
        FlexiTetSettings settings = controller.get();
        int[] spinners = {R.id.spinner_level, R.id.spinner_width, R.id.spinner_shape,
                R.id.spinner_background, R.id.spinner_animation};
        // Position 4 gives startLevel 5 and position 3 gives columns 11, so level is position plus
        // one and width is position plus eight.
        int[] positions = {4, 3, 3, 7, 2};
        for (int i = 0; i < spinners.length; i++) {
            ((Spinner) settings.findViewById(spinners[i])).setSelection(positions[i]);
        }
        // Spinner selections reach their listeners through posted callbacks, so the looper must
        // run before the fields change.
        idle(100);
        assertEquals(5, FlexiTetView.startLevel);
        assertEquals(11, FlexiTetView.columns);
        assertEquals(3, FlexiTetView.themeIndex);
        assertEquals(7, FlexiTetView.spareCounter);
        assertEquals(2, FlexiTetView.animationStyle);

        // performClick goes straight to the click listeners, which these mode buttons use instead
        // of touch listeners.
        settings.findViewById(R.id.gameButton3).performClick();
        assertTrue(FlexiTet.useSavedLevels);
        assertFalse(FlexiTetView.hardMode);
        settings.findViewById(R.id.gameButton1).performClick();
        assertFalse(FlexiTet.useSavedLevels || FlexiTetView.hardMode);
        settings.findViewById(R.id.gameButton2).performClick();
        assertTrue(FlexiTetView.hardMode);
        assertFalse(FlexiTet.useSavedLevels);

        // Each box is clicked once from its starting state, and the asserts below show the result
        // of each toggle.
        for (int box : new int[] {R.id.checkBox1, R.id.checkBoxMusic, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4}) {
            settings.findViewById(box).performClick();
        }
        assertEquals(0, FlexiTetView.soundSet);
        assertTrue(FlexiTetView.musicEnabled);
        assertFalse(FlexiTetView.speedBonus || FlexiTetView.autoLevelUp || FlexiTetView.ghostEnabled);

        // The saved string is read only after back and a full lifecycle teardown.
        settings.onBackPressed();
        controller.pause().stop().destroy();
        // The first five fields are startLevel, columns, themeIndex, spareCounter and
        // animationStyle, as asserted above.
        assertEquals("5@@11@@3@@7@@2@@1@@0@@1@@0@@0@@0@@0",
                context().getSharedPreferences("MyPrefsFile", 0).getString("settings", null));

        // These are moved away from the saved values, so the asserts below pass only if startMain
        // reads the string back.
        FlexiTetView.startLevel = 1;
        FlexiTetView.columns = 10;
        FlexiTetView.spareCounter = 0;
        FlexiTetView.hardMode = false;
        FlexiTetView.ghostEnabled = true;
        main = startMain();
        assertEquals(5, FlexiTetView.startLevel);
        assertEquals(11, FlexiTetView.columns);
        assertTrue(FlexiTetView.hardMode);
        // ghostEnabled was just set true, so false here must come from the saved string.
        assertFalse(FlexiTetView.ghostEnabled);
        ImageView backdrop = main.findViewById(R.id.background);
        assertEquals(R.drawable.bkg_road, shadowOf(backdrop.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsWithElevenFieldsLeaveBrightShadowOffAndATwelfthTurnsItOn() {
        // Set true first, so a false result shows that the eleven-field string turned it off
        // rather than leaving it as it was.
        FlexiTetView.brightShadow = true;
        context().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("settings", "2@@9@@1@@3@@0@@0@@2@@0@@1@@0@@1").commit();
        startMain();
        assertFalse(FlexiTetView.brightShadow);
        // The seventh field, 2, lands in soundSet.
        assertEquals(2, FlexiTetView.soundSet);
        assertFalse(FlexiTetView.autoLevelUp);

        context().getSharedPreferences("MyPrefsFile", 0).edit()
                .putString("settings", "2@@9@@1@@3@@0@@0@@2@@0@@1@@0@@1@@1").commit();
        startMain();
        assertTrue(FlexiTetView.brightShadow);
    }
}
