/*
 * Counts sound effects through the CountingSoundPool shadow and checks that moves, drops, cleared
 * rows and game over each play their effect. It also checks that the settings' sound option
 * silences later effects, and that the music switches start and stop the shared media player. The
 * played list is static, so it is cleared before each stage.
 */
package com.game.android.fleximino;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@Config(shadows = CountingSoundPool.class)
public class SoundTest extends AppTest {

    @Test
    public void effectsPlayOnlyWithTheSoundOptionAndMusicFollowsItsSwitches() {
        CountingSoundPool.played.clear();
        FlexiTetMain main = startMain();
        assertEquals(20, GameState.rowlineFnyAltSoundId);
        tap(main.findViewById(R.id.btnPlay));
        FlexiTet game = next(main, FlexiTet.class).get();
        FlexiTetView view = game.findViewById(R.id.flexitet);
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        // A left move then a drop play exactly their two effects, in that order.
        assertEquals(Arrays.asList(GameState.leftRightSoundId, GameState.dropSoundId), CountingSoundPool.played);

        CountingSoundPool.played.clear();
        SinglePlayerTest.clearOneRow(view);
        assertTrue(CountingSoundPool.played.contains(GameState.rowlineSoundId));
        SinglePlayerTest.fillToTheTop(view);
        assertEquals(3, FlexiTetView.gameMode);
        assertTrue(CountingSoundPool.played.contains(GameState.gameOverSoundId));

        // the settings' sound option turns the effects off; their music box starts the music
        tap(main.findViewById(R.id.btnSettings));
        FlexiTetSettings settings = next(main, FlexiTetSettings.class).get();
        CountingSoundPool.played.clear();
        // Clicking the option plays the select sound once, the last effect heard before effects go
        // off.
        settings.findViewById(R.id.checkBox1).performClick();
        assertEquals(Arrays.asList(GameState.selectSoundId), CountingSoundPool.played);
        settings.findViewById(R.id.checkBoxMusic).performClick();
        assertTrue(FlexiTetView.mediaPlayer.isPlaying());
        // With effects off, a rotate and a move add nothing, so only the select sound remains in
        // the list.
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        assertEquals(1, CountingSoundPool.played.size());

        // The game's music button toggles: the first click releases the player and disables music,
        // and the second starts a new player.
        game.findViewById(R.id.btnMusicPlay).performClick();
        assertNull(FlexiTetView.mediaPlayer);
        assertFalse(FlexiTetView.musicEnabled);
        game.findViewById(R.id.btnMusicPlay).performClick();
        assertTrue(FlexiTetView.mediaPlayer.isPlaying());
    }
}
