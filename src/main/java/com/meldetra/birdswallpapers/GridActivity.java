/*
 * Shows the wallpapers in a grid filled by GalleryImageAdapter. A tap stores the tapped position
 * in a static field, starts MainActivity and finishes this activity, so the grid leaves the back
 * stack.
 */
package com.meldetra.birdswallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class GridActivity extends Activity {

    /**
     * Zero-based position of the last tap, e.g. 5 for the sixth cell; static, so it stays set
     * after finish().
     */
    public static int posimg = 0;
    GridView ao_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        ao_grid = (GridView) findViewById(R.id.ao_grid);
        ao_grid.setAdapter(new GalleryImageAdapter(GridActivity.this));
        ao_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                posimg = position;
                startActivity(new Intent(GridActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
