package com.dalbefen.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post-play icons of the drawing screen when their fade-out overlaps new ones. */
@RunWith(RobolectricTestRunner.class)
public class PostPlayIconsTest {

    /** A replay ended during the fade-out and showed new icons: the fade's end takes only the old ones. */
    @Test
    public void theEndOfAFadeOutRemovesTheFadedIconsAndKeepsNewerOnes() {
        Context context = RuntimeEnvironment.getApplication();
        MainSilkFragment screen = new MainSilkFragment();
        screen.mainLayout = new RelativeLayout(context);
        View faded = new View(context);
        View shown = new View(context);
        screen.mainLayout.addView(faded);
        screen.postPlayView = faded;
        Runnable fadeEnd = new OverlayRemoveTask(screen);
        screen.mainLayout.addView(shown);
        screen.postPlayView = shown;

        fadeEnd.run();
        assertEquals(1, screen.mainLayout.getChildCount());
        assertSame(shown, screen.mainLayout.getChildAt(0));
        assertSame(shown, screen.postPlayView);
    }
}
