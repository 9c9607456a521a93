/*
 * Launches the main menu activity as the system would and renders its window into a bitmap saved
 * as target/main-screen.png. It then prints the text of every button in the view tree. NATIVE
 * graphics mode is what lets the drawing produce real pixels.
 */
package com.game.android.fleximino;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: plays the host's part, launching FlexiTetMain as Android would, writes its window to
 * target/main-screen.png and prints the labels of its buttons. Run it with
 * mvn -q test -Dtest=Start (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so the window is laid out
        // and sized before it is drawn.
        FlexiTetMain main = Robolectric.buildActivity(FlexiTetMain.class).setup().get();
        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printButtons(window);
    }

    /**
     * Walks the view tree depth first, printing each button's label in child order; buttons are
     * printed, not searched for children.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println(((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
