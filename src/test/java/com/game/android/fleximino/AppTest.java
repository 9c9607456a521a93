/*
 * Every test class extends this. Before each test it puts back all the static state the game
 * shares between screens. Tests then use startMain to open the menu, tap to press buttons through
 * their touch listeners, next to build whatever screen was started, and idle or waitFor to let
 * posted and background work run. call and field reach private members by reflection.
 */
package com.game.android.fleximino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Shared host work for the tests: fresh static state, touches, the clock and screen changes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The game keeps its state in statics, as one app process would; each test starts anew. */
    @Before
    public void freshProcess() {
        FlexiTetMain.started = false;
        FlexiTetMain.connectRequested = false;
        FlexiTetMain.bluetoothService = null;
        FlexiTetMain.connectedDeviceName = "";
        FlexiTetView.singlePlayer = true;
        FlexiTetView.gameMode = 1;
        FlexiTetView.mediaPlayer = null;
        FlexiTetView.appContext = null;
        FlexiTetView.lastRecord = "";
        FlexiTetView.opponentName = "";
        FlexiTetView.pendingMessage = "";
        FlexiTetView.sentMessage = "";
        // New lists and arrays, rather than cleared ones, so no reference kept by an earlier test
        // sees later changes.
        FlexiTetView.fallingTiles = new ArrayList();
        FlexiTetView.ghostTiles = new ArrayList();
        FlexiTetView.patterns = new String[30];
        TileView.columns = 10;
        FlexiTet.useSavedLevels = false;
        FlexiTet.interstitialAd = null;
        FlexiTet.savedLevelCodes = new String[30];
        FlexiTetScores.singleScores.clear();
        FlexiTetScores.multiScores.clear();
        FlexiTetBricks.bricks.clear();
        BricksView.cells.clear();
        // Gives every media source a 1000 ms duration and no preparation delay, since the shadow
        // MediaPlayer rejects sources that have no media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static FlexiTetMain startMain() {
        // setup runs create, start, postCreate, resume and visible, so the returned menu has
        // finished onCreate and is on screen.
        return Robolectric.buildActivity(FlexiTetMain.class).setup().get();
    }

    /** Builds the activity that the given one asked Android to start, as Android would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started; a different class name means the wrong screen
        // was started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // The same intent is passed on so that the new activity sees any extras it carries.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with a meta state of 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching the event reaches a view's OnTouchListener, which is how the game's
        // touch-driven buttons act; performClick would skip them.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A press and release on a view, as a finger gives it. */
    static void tap(View view) {
        // Both events land at (1, 1); the touch listeners shown look only at the action.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Calls a private member of the game's own code by name. */
    static Object call(Object target, String name, Object... args) throws Exception {
        // Only methods declared on the target's own class are searched. The first one with the
        // right name and argument count wins, so overloads with the same count cannot be told
        // apart.
        for (java.lang.reflect.Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                // An exception thrown by the called method arrives wrapped in
                // InvocationTargetException.
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    static Object field(Object target, String name) throws Exception {
        // Finds only fields declared on the runtime class itself, not inherited ones.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** Lets background threads and the main looper run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds, each of 10 ms of looper time plus 10 ms of real sleep, give background
        // threads about five seconds of wall time while main-thread work keeps running.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        // A final full idle runs anything the last round posted before the condition is checked
        // once more.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
