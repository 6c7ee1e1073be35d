/*
 * Shows the privacy policy bundled in the app's assets inside a WebView, with a WebChromeClient
 * attached before the page loads.
 */
package com.pelritec.bnk48.bnk48fanarts2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        WebView webPrivacyPolicy = (WebView) findViewById(R.id.webPrivacy);
        webPrivacyPolicy.setWebChromeClient(new WebChromeClient());

        webPrivacyPolicy.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
