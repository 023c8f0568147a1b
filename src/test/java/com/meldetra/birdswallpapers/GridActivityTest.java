/*
 * Robolectric tests of the grid screen: the grid holds every wallpaper, and a tap opens the
 * preview of the tapped one. MainActivityTest reuses openPreview, so each preview test begins from
 * the same state a real tap leaves.
 */
package com.meldetra.birdswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    /** Taps a wallpaper in the grid and opens the preview that the grid starts. */
    static MainActivity openPreview(int position) {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.ao_grid);
        // The position is passed as both position and id. getChildAt may return null for a cell
        // that is not laid out, but the grid's listener reads only the position.
        gridView.performItemClick(gridView.getChildAt(position), position, position);
        assertTrue(grid.isFinishing());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The preview is built from the captured Intent rather than a fresh one, so it launches
        // exactly as the grid asked.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void gridShowsAllWallpapersAndTapOpensPreview() {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        // 60 is the adapter's item count, one cell per wallpaper.
        assertEquals(60, ((GridView) grid.findViewById(R.id.ao_grid)).getCount());

        MainActivity preview = openPreview(5);
        ImageView image = (ImageView) preview.findViewById(R.id.ao_imageView);
        // Position 5 is the sixth cell, so the preview shows ao6: drawable names count from 1
        // while positions count from 0.
        assertEquals(R.drawable.ao6, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
