/*
 * Shows a remotely hosted profile page in a WebView with a black background, JavaScript and file
 * access enabled. A SpinKit spinner shows progress while pages load. Before loading, it asks for
 * permission to read external storage through the Permissions library. The attached WebViewClient
 * shows the spinner when a page starts and hides it when the page finishes, so each navigation
 * inside the WebView shows it again.
 */
package in.jaltadex.Activity;

import android.Manifest;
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
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import in.jaltadex.R;

public class ProfileActivity extends AppCompatActivity {
    private Context context;
    private WebView mWebView;

    @BindView(R.id.loading) SpinKitView loading;

    /**
     * Handles a click on the back button.
     *
     * @param view the clicked button
     */
    @OnClick(R.id.backBtn)
    void backBtn(View view){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        context = ProfileActivity.this;

        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        // Both settings are applied before the page is loaded, so they govern the first page as
        // well.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        checkPermissions();

        mWebView.loadUrl("https://app.profile-host.example/getProfilePage");
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The visibility checks make these calls no-ops when the spinner is already in the
                // wanted state.
                if (loading.getVisibility() == View.GONE){
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loading.getVisibility() == View.VISIBLE){
                    loading.setVisibility(View.GONE);
                }
            }
        });

    }

    private boolean checkPermissions(){
        // A one-element array lets the anonymous handler write a result that this method can read,
        // because Java lets inner classes capture only effectively final locals.
        final Boolean[] granted = {false};
        PermissionHandler permissionHandler = new PermissionHandler() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }
        };

        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        // No rationale text or options are passed, and the handler overrides only onGranted.
        Permissions.check(this/*context*/, permissions,null /*rationale*/, null/*options*/, permissionHandler);

        return granted[0];
    }


}
