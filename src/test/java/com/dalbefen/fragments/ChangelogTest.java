package com.dalbefen.fragments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What's new: the page waits for both the fetched text and the end of the load animation. */
@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {

    /** The text came first: the page shows once, when the animation ends. */
    @Test
    public void thePageShowsOnceWhenTheAnimationEndsAfterTheText() {
        ChangelogFragment page = new ChangelogFragment();
        int[] shown = {0};
        page.showDialogRunnable = () -> shown[0]++;
        new ChangelogCallback(page).onResult("<p>First release</p>");
        assertEquals(0, shown[0]);
        page.onAnimationEnd();
        assertEquals(1, shown[0]);
    }
}
