/*
 * Checks the launcher entry point. The launch Intent resolves to SplashActivity, which shows a
 * determinate progress bar and ignores back while waiting. Once it becomes visible and the main
 * looper idles, it starts StartActivity and finishes.
 */
package com.meldetra.birdswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsProgressThenAdThenStartScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meldetra.birdswallpapers");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).create();
        SplashActivity splash = controller.get();
        assertFalse(((ProgressBar) splash.findViewById(R.id.pb)).isIndeterminate());
        // Back is pressed before start(), yet the splash neither finishes nor starts anything, so
        // leaving early is blocked.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.start().resume().visible();
        // Idling runs everything posted to the main looper after the splash became visible; only
        // then is StartActivity started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
