/*
 * Shows the start screen, whose one button opens GridActivity; this activity never calls finish(),
 * so it stays on the back stack beneath the grid.
 */
package com.meldetra.birdswallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class StartActivity extends Activity {

    Button ao_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ao_start = (Button) findViewById(R.id.ao_start);
        ao_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, GridActivity.class));
            }
        });
    }
}
