/*
 * Shows the site's feedback page full-screen in a JavaScript-enabled WebView, with the loading
 * spinner shown while a page loads and hidden when it finishes. Links load inside the same web
 * view, since the client overrides only the page start and finish callbacks. The back button goes
 * through the activity's normal back handling.
 */
package in.jaltadex.Activity;

import android.app.Activity;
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

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Model.User;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;

import pl.aprilapps.easyphotopicker.EasyImage;

public class FeedbackActivity extends AppCompatActivity implements ApiResponseListener {

    private Context context;
    private Activity activity;
    private User user;
    private EasyImage easyImage;

    private WebView mWebView;
    private Controller controller;

    @BindView(R.id.loading)
    SpinKitView loading;

    @OnClick(R.id.backBtn)
    void backBtn(View v) {
        // activity is set in onCreate, before any tap can reach this.
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView so the spinner and back button can be found.
        ButterKnife.bind(this);

        context= this;
        activity= this;
        controller= new Controller(this);

        user = SharedPrefManager.getInstance(context).getUser();
        easyImage = new EasyImage.Builder(context).build();

        // The web view is not a bound field, so it is found directly.
        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("https://app.loyaltyhub.example/getFeedbackPage");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Each callback acts only if the spinner is not already in the wanted state.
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

    @Override
    public void onSuccess(String type, SuperClass response) {

    }

    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
