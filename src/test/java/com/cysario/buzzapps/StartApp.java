/*
 * Launches the app's start screen in a JVM test and reports what a user would see. It lets the
 * main looper and background image loads run for about a second. Then it walks the view tree
 * printing the visible texts and draws the decor view into a PNG. Native graphics mode makes that
 * drawing produce real pixels.
 */
package com.cysario.buzzapps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn test -Dtest=StartApp): starts MainActivity under Robolectric, prints the
 * texts the screen shows and saves the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and makes the window visible, so the views are measured
        // and laid out.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picasso decodes the recipe images on its own threads, then fades them in on the main one.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms sleep and 50 ms of looper time, about one second of each. The
            // sleep lets Picasso's threads work, and idleFor runs the main-thread tasks and
            // animations due in that time.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // All three titles come from the adapter, whether or not their tab is on screen.
        System.out.println("Tabs: " + tabs.getPageTitle(0) + ", " + tabs.getPageTitle(1) + ", " + tabs.getPageTitle(2));
        System.out.println("On screen:");
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; try-with-resources closes the
        // file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, and getGlobalVisibleRect is false
        // for a view entirely clipped or scrolled out of sight.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
