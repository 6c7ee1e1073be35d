/*
 * Shows one image, whose URL arrives in the launching intent under "urlImg", and lets the user set
 * it as the wallpaper, save it to the device's image collection or open a store page. The screen
 * opening, each tap on the image and each successful wallpaper or download action call
 * showInterstitialIfDue. That method reads and advances pacing counters in the "ADS" preferences
 * file that MainActivity also uses, so both screens share one ad budget. Banners and interstitials
 * try Facebook first and fall back to AdMob on error, and onDestroy releases the Facebook ad
 * objects.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.squareup.picasso.Target;

import java.io.IOException;

public class ImageActivity extends AppCompatActivity {

    private com.facebook.ads.AdView facebookBanner;
    /**
     * Replaced on every loadFacebookInterstitial call, so releaseAds can reach only the latest
     * instance.
     */
    private InterstitialAd facebookInterstitial;
    private AdView admobBanner;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    LinearLayout facebookBannerLayout;
    /**
     * imageUrl is set once in onCreate and reused by every Picasso load on this screen; deviceHash
     * is filled by setupAds.
     */
    String imageUrl,deviceHash;
    // Picasso holds targets weakly: these keep the latest ones until their bitmaps arrive.
    private Target wallpaperTarget, downloadTarget;

    /**
     * Builds a fresh Picasso target for each download click. Only the loaded case acts. The bitmap
     * is inserted into the shared MediaStore image collection, then a toast tells whether it was
     * saved and an ad opportunity follows. A failed load does nothing.
     */
    private Target createDownloadCallback()
    {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // insertImage returns null when the image could not be saved.
                String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap , null, null) ;
                Toast.makeText(ImageActivity.this,savedUri != null ? "Download Success." : "Download Failed.",Toast.LENGTH_SHORT).show();
                showInterstitialIfDue();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

    /**
     * deviceHash has to be read before initBanners because loadFacebookBanner passes it to
     * AdSettings.addTestDevice. Resources are looked up by name at runtime. A missing name gives
     * identifier 0, and getString then throws Resources.NotFoundException.
     */
    private void setupAds()
    {
        deviceHash = getResources().getString(getResources().getIdentifier("device_hash","string",getPackageName()));
        initBanners();
        // Opening this screen counts as one interstitial opportunity, in the same counter that
        // image taps and successful actions advance.
        showInterstitialIfDue();
    }

    /**
     * The interstitial can still be null here, because it is only created on calls where the
     * pacing check allows a request.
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
     * A request is made only while inter_count, the number of ads actually shown, is below
     * inter_caping, and only on calls where inter_space_count is 0. The spacing counter then steps
     * 0, 1, ..., inter_space and wraps to 0, so one call in every inter_space + 1 requests an ad.
     * With the defaults here (cap 10, space 2) calls go load, skip, skip, load; with
     * SplashActivity's values (cap 3, space 1) they alternate. Once the cap is reached, neither
     * counter changes.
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
            // inter_count rises only later, in a listener's onAdLoaded, so a request that fails on
            // both networks uses up this slot without counting toward the cap.
            if(inter_space_count == 0)
            {
                loadFacebookInterstitial();
            }
            if(inter_space_count == inter_space)
                editor.putInt("inter_space_count",0);
            else
                editor.putInt("inter_space_count",++inter_space_count);
        }
        // commit writes synchronously, so a call made right after this one already sees the new
        // spacing count.
        editor.commit();
    }

    /**
     * Needs setContentView to have run, because it looks up the R.id.facebookBanner container. It
     * adds a 50dp-high banner there and makes the container visible before loading.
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
                // On any banner error, the Facebook container is hidden and AdMob gets a single
                // attempt; the Facebook banner is not requested again.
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

    /**
     * Shows the ad from its load callback and adds one to inter_count, the value
     * showInterstitialIfDue compares against the cap. On error, it hands over to
     * loadAdmobInterstitial.
     */
    private void loadFacebookInterstitial()
    {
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
                // Only a displayed ad counts. For example, with cap 3, three shown ads stop
                // further requests until SplashActivity resets the counter.
                int inter_count = sharedPreferences.getInt("inter_count",0);
                editor.putInt("inter_count",inter_count+1);
                editor.commit();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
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

    /**
     * Reached only from the Facebook banner's error callback. It uses the AdView already declared
     * in the layout and reveals it before the request.
     */
    private void loadAdmobBanner()
    {
        admobBanner = (AdView) findViewById(R.id.admobBanner);
        admobBanner.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();

        admobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {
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
        // The final local copy lets the listener show the exact instance it was attached to, even
        // if a later fallback reassigns the field.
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

            // A failed AdMob load leaves inter_count unchanged.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // Called right after setContentView, because banner setup looks up its containers in this
        // layout.
        setupAds();

        //get url from bundle
        imageUrl = getIntent().getExtras().getString("urlImg");

        // image show on big.
        ImageView imgShow = (ImageView) findViewById(R.id.imgShow);
        imgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialIfDue();
            }
        });
        // This displays the image; the wallpaper and download actions load the same URL again, as
        // a bitmap.
        Picasso.with(getApplicationContext()).load(imageUrl).into(imgShow);

        //button set wallpaper.
        TextView txtSetWallpaper = (TextView) findViewById(R.id.setWallpaper);
        txtSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target is stored in wallpaperTarget before Picasso receives it, so it stays
                // reachable until the bitmap arrives; a second tap replaces it.
                Picasso.with(getApplicationContext()).load(imageUrl).into(wallpaperTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        WallpaperManager wap = WallpaperManager.getInstance(getApplicationContext());
                        try {
                            // setBitmap throws IOException on failure. The ad check runs only on
                            // success here, while the download path runs it whether or not saving
                            // worked.
                            wap.setBitmap(bitmap);
                            Toast.makeText(ImageActivity.this,"Set Wallpaper Success.",Toast.LENGTH_SHORT).show();
                            showInterstitialIfDue();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(ImageActivity.this,"Set Wallpaper Failed.",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }
        });

        //button download image.
        TextView txtDownload = (TextView) findViewById(R.id.setDownload);
        txtDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new target is created for each click and held in downloadTarget for the same
                // reason as the wallpaper target.
                Picasso.with(getApplicationContext()).load(imageUrl).into(downloadTarget = createDownloadCallback());
            }
        });

        //link others appz.
        LinearLayout txtOtherappz = (LinearLayout) findViewById(R.id.llHouse);
        txtOtherappz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system pick the app that handles the store link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio") );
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
