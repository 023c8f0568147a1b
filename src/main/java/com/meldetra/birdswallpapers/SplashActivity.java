/*
 * Shows a splash screen with a progress bar that fills over about six seconds while an
 * interstitial ad loads, then moves on to StartActivity. A background thread advances the shared
 * progressStatus and posts each value to the main thread through handler. The ad listener decides
 * when to leave: a loaded ad is shown at once and closing it navigates, while a failed load
 * navigates after a three-second delay.
 */
package com.meldetra.birdswallpapers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {

    ProgressBar rl_progressbar;
    AdRequest adRequest;
    RelativeLayout rl;
    private int progressStatus = 0;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there and may
     * touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rl_progressbar = (ProgressBar) findViewById(R.id.pb);
        rl = (RelativeLayout) findViewById(R.id.relativelayout);
        rl_progressbar.getProgressDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
        rl_progressbar.setScaleY(0.5f);
       progressStatus = 0;
        new Thread(new Runnable() {
            public void run() {
                // 100 steps of 60 ms each take roughly 6 seconds from 0 to 100, and the thread
                // stops once progressStatus reaches 100.
                while (progressStatus < 100) {
                    progressStatus = progressStatus + 1;
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // setProgress is posted instead of called directly because views must be
                    // updated on the main thread.
                    handler.post(new Runnable() {

                        public void run() {
                            rl_progressbar.setProgress(progressStatus);
                        }
                    });
                }


            }
        }).start();

        adRequest = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitial.loadAd(adRequest);

        rl_progressbar.setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);

        // This second instance replaces the first, and the listener is attached only to it, so its
        // load result drives navigation.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it arrives, even if the progress bar has not finished.
                displayInterstitial();
            }

            @Override
            public void onAdClosed() {
                rl_progressbar.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                rl_progressbar.setVisibility(View.GONE);
                rl.setVisibility(View.GONE);

                // Waits 3 seconds off the main thread before opening StartActivity; an interrupt
                // skips navigation.
                Thread timerTread = new Thread() {
                    public void run() {
                        try {
                            sleep(3000);
                            startActivity(new Intent(SplashActivity.this, StartActivity.class));
                            finish();
                        } catch (InterruptedException e) {
                        }
                    }
                };
                timerTread.start();
                super.onAdFailedToLoad(i);
            }
        });
    }

    private InterstitialAd interstitial;

    /**
     * The isLoaded check keeps show from being called on an ad that has not loaded.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    /**
     * Back is ignored, so leaving the splash happens only through the ad callbacks.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
