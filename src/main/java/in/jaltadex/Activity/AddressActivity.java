/*
 * Shows one site page inside the screen. onCreate binds the views, styles the WebView and starts
 * the load, then installs a WebViewClient whose start and finish callbacks drive the spinner. The
 * back button falls back to the normal back behaviour.
 */
package in.jaltadex.Activity;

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

import in.jaltadex.API.Helper;
import in.jaltadex.R;

/**
 * Shows the address page in a WebView, with the spinner visible from page start to page finish.
 */
public class AddressActivity extends AppCompatActivity {

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.webview)
    WebView mWebView;

    @OnClick(R.id.backBtn)
    void backBtn(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // ButterKnife.bind must run after setContentView, because only then do the views exist;
        // every line below uses the bound fields.
        ButterKnife.bind(this);

        mWebView.setBackgroundColor(Color.BLACK);
        // JavaScript is enabled so that the page's own scripts run inside the WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("https://app.loyaltyhub.example/" + Helper.GET_ADDRESS_PAGE);
        // Each callback checks the current visibility first, so a redirect that starts a second
        // page while the spinner is already shown changes nothing.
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
