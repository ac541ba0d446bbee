/*
 * Shows a remote offers page in a WebView with JavaScript and file access turned on. A spinner is
 * shown while each page loads and hidden when it finishes. The layout's back button behaves like
 * system back.
 */
package in.jaltadex.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;

public class OffersActivity extends AppCompatActivity {
    private Context context;

    @BindView(R.id.loading)
    SpinKitView loading;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        ButterKnife.bind(this);
        context = this;

        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("https://app.shop.example/offers");
        // Both callbacks run for every page load in the view, so link navigations also show the
        // spinner until that page finishes.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Visibility changes only from the opposite state, so repeated starts leave the
                // spinner as it is.
                if (loading.getVisibility() == View.GONE)
                    loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loading.getVisibility() == View.VISIBLE)
                    loading.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.backBtn)
    void backBtn(View view) {
        onBackPressed();
    }
}
