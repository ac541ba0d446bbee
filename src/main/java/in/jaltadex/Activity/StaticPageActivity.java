/*
 * Fetches one static page by name and renders it. onCreate takes the name from the intent, shows
 * it as the title, and asks the Controller for the page using the stored token. The reply arrives
 * through the listener callbacks, which load the returned HTML into the WebView on success or show
 * a toast otherwise.
 */
package in.jaltadex.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.R;
import in.jaltadex.Response.StaticPageResponse;
import in.jaltadex.Storage.SharedPrefManager;

/**
 * Shows the server's static page named by the "page_name" extra, such as the privacy policy.
 */
public class StaticPageActivity extends AppCompatActivity implements ApiResponseListener {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_page);

        // getStringExtra returns null when the extra is missing, and that null is then used both
        // as the title and as the requested page name.
        String pageName = getIntent().getStringExtra("page_name");
        ((TextView) findViewById(R.id.pageTitle)).setText(pageName);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        mWebView = findViewById(R.id.webview);

        // The Controller is not kept in a field; only its callbacks into this activity matter.
        new Controller(this).getStaticPage(pageName, SharedPrefManager.getInstance(this).getToken());
    }

    @Override
    public void onSuccess(String tag, SuperClass response) {
        // Replies with any other tag are ignored.
        if (tag.equals("StaticPageResponse")) {
            StaticPageResponse staticPageResponse = (StaticPageResponse) response;
            // A reply can arrive with success set to false; it gets the same toast as onFailure.
            if (staticPageResponse.getData().isSuccess()) {
                // With a null base URL, WebView treats the HTML as coming from about:blank, so
                // relative links in the page have no site to resolve against.
                mWebView.loadDataWithBaseURL(null, staticPageResponse.getData().getPage_data(), "text/html", "UTF-8", null);
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
