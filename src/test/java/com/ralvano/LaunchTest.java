package com.ralvano;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvano.freeversion.SilkFreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashPlaysABundledTrack() throws Exception {
        Harness.network();
        ActivityController<SilkFreeActivity> controller = Robolectric.buildActivity(SilkFreeActivity.class).setup();
        SilkFreeActivity activity = controller.get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.fragmentManager.a(com.dalbefen.Ids.content_frame));
    }
}
