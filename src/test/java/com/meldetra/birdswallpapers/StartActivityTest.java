/*
 * Checks that tapping the start button launches GridActivity. Robolectric records the started
 * Intent instead of running it, so the test reads the component name from the shadow.
 */
package com.meldetra.birdswallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startButtonOpensTheGrid() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.ao_start).performClick();
        assertEquals(GridActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
