/*
 * Shows the site's deals page in a JavaScript-enabled WebView, turning the loading spinner on at
 * each page start and off at each finish, with a back button that closes the screen.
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

public class DealsActivity extends AppCompatActivity {

    private Context context;
    private WebView mWebView;

    @BindView(R.id.loading)
    SpinKitView loading;

    @OnClick(R.id.backBtn)
    void backBtn(View v){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
        // Must follow setContentView so the spinner and back button exist to bind.
        ButterKnife.bind(this);

        context= this;

        // The web view is not a bound field, so it is found directly.
        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("https://app.loyaltyhub.example/deals");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The guard keeps repeated page starts from re-setting a spinner that is already
                // showing.
                if (loading.getVisibility() == View.GONE) {
                    loading.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (loading.getVisibility() == View.VISIBLE) {
                    // Likewise, a finished page only hides the spinner if it is still visible.
                    loading.setVisibility(View.GONE);
                }

            }
        });

    }
}
