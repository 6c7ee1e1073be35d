/*
 * Opening screen that resets per-launch state and then hands over to MainActivity. It sets the
 * rating flag back to 0 and resets the interstitial counters to a cap of 3 with spacing 1. It then
 * fades in the icon over one second and starts MainActivity 3100 ms after each resume.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SplashActivity extends AppCompatActivity {

    private Handler handler;
    private Runnable launchMainRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences.Editor ratePrefsEditor = getSharedPreferences("PREF_RATE", getApplicationContext().MODE_PRIVATE).edit();
        ratePrefsEditor.putInt("is_show", 0);
        ratePrefsEditor.commit();

        SharedPreferences.Editor adsPrefsEditor = getSharedPreferences("ADS", getApplicationContext().MODE_PRIVATE).edit();
        adsPrefsEditor.putInt("inter_count",0);

        // These values replace the defaults in the pacing checks: at most 3 shown interstitials
        // per launch, with a request on every second opportunity.
        int capingInt = 3;
        adsPrefsEditor.putInt("inter_caping",capingInt);

        adsPrefsEditor.putInt("inter_space",1);


        adsPrefsEditor.putInt("inter_space_count",0);
        adsPrefsEditor.commit();

        YoYo.with(Techniques.FadeIn)
                .duration(1000)
                .playOn(findViewById(R.id.imgIcon));

        handler = new Handler();
        launchMainRunnable = new Runnable() {
            @Override
            public void run() {
                Intent launchMainActivityIntent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(launchMainActivityIntent);
                // finish removes the splash, so back from MainActivity does not return here.
                finish();
            }
        };
    }
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(launchMainRunnable,3100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callback on stop cancels the launch if the user leaves early; coming back
        // restarts the full delay.
        handler.removeCallbacks(launchMainRunnable);
    }
}
