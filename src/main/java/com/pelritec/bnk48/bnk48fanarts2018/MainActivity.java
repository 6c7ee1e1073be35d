/*
 * Builds the home screen: a grid of 60 wallpaper thumbnails whose URLs are drawn at random each
 * time the activity is created. Tapping a cell opens ImageActivity for that URL. The screen sets
 * up the same Facebook-then-AdMob banner and interstitial chain as ImageActivity, shares the "ADS"
 * pacing counters with it, and asks for storage write permission if it is not held. The first back
 * press of each launch is intercepted to offer a store rating; the flag for this lives in
 * "PREF_RATE", which SplashActivity resets.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /////Ads Settings
    private com.facebook.ads.AdView facebookBanner;
    /**
     * Replaced on each interstitial request; releaseAds destroys only the latest one.
     */
    private InterstitialAd facebookInterstitial;
    private AdView admobBanner;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Kept as a field so the banner's error listener can hide it.
     */
    LinearLayout facebookBannerLayout;
    String deviceHash;

    ////show rate
    SharedPreferences ratePrefs;
    SharedPreferences.Editor ratePrefsEditor;

    private GridView gridView;
    private ImageAdapter imageAdapter;
    /**
     * Filled once per onCreate and shared with the adapter and the click listener, so a grid
     * position is a direct index into this array.
     */
    private String[] imageUrls;

    /**
     * Draws 60 independent numbers from 1 to 570, so repeats are possible and the set changes on
     * each creation of the activity.
     */
    private String[] buildImageUrls() {
        List<String> urlList = new ArrayList<>();
        int image_number;
        Random rand = new Random();
        String image_url = "";
        // The counter only makes the loop run 60 times; its value does not enter the URL.
        for(int i=60;i>=1;i--)
        {
            // random image number, zero-padded to three digits
            image_number = 1 + rand.nextInt(570);
            // %3s right-aligns the number to width 3, and the spaces become zeros. For example, 7
            // becomes "  7" and then "007", 45 becomes "045", and 570 stays "570".
            String paddedNumber = String.format("%3s", image_number).replace(' ', '0');
            image_url = "http://images.example/wallpaper/bnkfanarts/"+paddedNumber+".jpg";
            urlList.add(image_url);
        }
        // Returned as an array because both ImageAdapter and the intent extra take String[].
        return urlList.toArray(new String[urlList.size()]);
    }

    private void setupAds()
    {
        // Must precede initBanners because the Facebook banner setup passes deviceHash to
        // AdSettings.addTestDevice.
        deviceHash = getResources().getString(getResources().getIdentifier("device_hash","string",getPackageName()));
        initBanners();
        // Each creation of the home screen is one interstitial opportunity in the shared "ADS"
        // counters.
        showInterstitialIfDue();
    }

    /**
     * The interstitial may still be null if pacing allowed no request during this activity's life.
     */
    private void releaseAds()
    {
        if (facebookBanner != null)
            facebookBanner.destroy();

        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
    }

    private void initBanners()
    {
        loadFacebookBanner();
    }

    /**
     * Uses the same rule and keys as in ImageActivity: a request on every (inter_space + 1)-th
     * call until inter_count reaches inter_caping. With SplashActivity's cap 3 and space 1, the
     * call from onCreate requests an ad and the next call skips.
     */
    private void showInterstitialIfDue()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("ADS",getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        int inter_count = sharedPreferences.getInt("inter_count",0);
        int inter_caping = sharedPreferences.getInt("inter_caping",10);
        int inter_space = sharedPreferences.getInt("inter_space",2);
        int inter_space_count = sharedPreferences.getInt("inter_space_count",0);

        if(inter_count < inter_caping)
        {
            if(inter_space_count == 0)
            {
                loadFacebookInterstitial();
            }
            if(inter_space_count == inter_space)
                editor.putInt("inter_space_count",0);
            else
                editor.putInt("inter_space_count",++inter_space_count);
        }
        editor.commit();
    }

    /**
     * Looks up R.id.facebookBanner, so it depends on setContentView having run first; setupAds is
     * called after it in onCreate.
     */
    private void loadFacebookBanner()
    {
        String facebookBannerId = getResources().getString(getResources().getIdentifier("facebook_banner","string",getPackageName()));
        facebookBanner = new com.facebook.ads.AdView(this,facebookBannerId,AdSize.BANNER_HEIGHT_50);
        facebookBannerLayout = (LinearLayout) findViewById(R.id.facebookBanner);
        facebookBannerLayout.setVisibility(View.VISIBLE);
        facebookBannerLayout.addView(facebookBanner);

        AdSettings.addTestDevice(deviceHash);

        facebookBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) { }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A banner error swaps in the layout's AdMob view; the Facebook banner is not
                // retried.
                facebookBannerLayout.setVisibility(View.GONE);
                loadAdmobBanner();
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        });

        facebookBanner.loadAd();
    }

    private void loadFacebookInterstitial()
    {
        // The ID is looked up by resource name, so a missing name surfaces here as
        // Resources.NotFoundException.
        String facebookInterstitalId = getResources().getString(getResources().getIdentifier("facebook_content_inter","string",getPackageName()));
        // The previous ad is released before the field takes the new one.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        facebookInterstitial = new InterstitialAd(this,facebookInterstitalId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();

                SharedPreferences sharedPreferences = getSharedPreferences("ADS",getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Counting happens only after show, so requests that fail on both networks do not
                // count toward the cap.
                int inter_count = sharedPreferences.getInt("inter_count",0);
                editor.putInt("inter_count",inter_count+1);
                editor.commit();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to AdMob, which has the same show-and-count behaviour.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    private void loadAdmobBanner()
    {
        // Uses the AdView already in the layout and reveals it only after Facebook has failed.
        admobBanner = (AdView) findViewById(R.id.admobBanner);
        admobBanner.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();

        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With both networks failed, the banner area stays hidden.
                admobBanner.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdClosed() {}
        });

        admobBanner.loadAd(adRequest);
    }

    private void loadAdmobInterstitial()
    {
        String admobInterstitialId = getResources().getString(getResources().getIdentifier("admob_content_inter","string",getPackageName()));
        // The final local copy lets the listener show the instance it was attached to, even if a
        // later fallback reassigns the field.
        final com.google.android.gms.ads.InterstitialAd interstitial = admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(admobInterstitialId);

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();

                SharedPreferences sharedPreferences = getSharedPreferences("ADS",getApplicationContext().MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                int inter_count = sharedPreferences.getInt("inter_count",0);
                editor.putInt("inter_count",inter_count+1);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdClosed() {}
        });

        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The first back press after each splash launch shows a rating dialog instead of leaving.
     * is_show is committed as 1 before the dialog appears, so later presses reach
     * super.onBackPressed. The dialog cannot be cancelled by outside taps or back; its positive
     * button opens this app's store page by package name, and the negative button only closes it.
     */
    @Override
    public void onBackPressed() {
        ratePrefs = getSharedPreferences("PREF_RATE", getApplicationContext().MODE_PRIVATE);
        int is_show = ratePrefs.getInt("is_show",0);
        if(is_show == 0)
        {
            ratePrefsEditor = ratePrefs.edit();
            ratePrefsEditor.putInt("is_show",1);
            ratePrefsEditor.commit();

            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("ถ้าชอบแอพนี้ โปรดติชมและให้คะแนนเป็นกำลังใจด้วยจร้าาา")
                    .setCancelable(false)
                    .setPositiveButton("ให้คะแนน", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String packageName = getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName) );
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("ไว้ทีหลัง", null)
                    .show();
        }
        else
        {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //wallpaper front
        ImageView gImageView = (ImageView) findViewById(R.id.imgFg);
        String wallpaperFrom = "file:///android_asset/"+"fg.jpg";
        Picasso.with(getApplicationContext()).load(wallpaperFrom).into(gImageView);

        // Called after setContentView because banner setup looks up its containers in this layout.
        setupAds();

        imageUrls = buildImageUrls();
        gridView = (GridView) findViewById(R.id.gridView);
        imageAdapter = new ImageAdapter(this,imageUrls);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Intent intent = new Intent(MainActivity.this, ImageActivity.class);
                // ImageActivity reads "urlImg" to show the tapped image.
                intent.putExtra("urlImg",imageUrls[position]);
                intent.putExtra("position",position);
                intent.putExtra("urls",imageUrls);
                startActivity(intent);
            }
        });

        //grant permission
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 35108);
        }

        Toast.makeText(getApplicationContext(),"เข้าแอพอีกครั้ง เพื่อนโหลดภาพใหม่ๆ",Toast.LENGTH_LONG).show();

        TextView txtPrivacy = (TextView) findViewById(R.id.txtPrivacy);
        txtPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built with the application context but started from this activity,
                // so no new-task flag is needed.
                Intent intent = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        releaseAds();
        super.onDestroy();
    }
}
