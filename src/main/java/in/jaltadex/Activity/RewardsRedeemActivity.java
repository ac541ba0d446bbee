/*
 * Loads the redeem page with the stored session token sent as the Authorization header, so the
 * page is served for the logged-in user. Views are looked up with findViewById, and a
 * WebViewClient shows the spinner when a page starts and hides it when the page finishes.
 */
package in.jaltadex.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.API.Helper;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the user's rewards redeem page in a WebView, authenticated with the stored token.
 */
public class RewardsRedeemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_redeem);

        // This local is captured by the anonymous client below, which is why it is never
        // reassigned.
        SpinKitView loading = findViewById(R.id.loading);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        WebView mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);

        // SplashScreen stores the token with its Bearer prefix already added, for example "Bearer
        // abc", so it goes into the header unchanged. These headers are passed only to this
        // loadUrl call.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SharedPrefManager.getInstance(this).getToken());
        mWebView.loadUrl("https://app.loyalty-hub.example/api/v1/" + Helper.GET_REDEEM_PAGE, headers);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loading.getVisibility() == View.GONE) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loading.getVisibility() == View.VISIBLE) {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }
}
