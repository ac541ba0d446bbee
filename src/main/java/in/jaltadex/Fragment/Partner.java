/*
 * Partner tab: asks for contacts permission, then loads the partner page in a WebView with the
 * stored token as Authorization header. Links under the site's https prefix stay in the WebView,
 * except the exact refer URL, which opens ReferActivity. Any other URL is passed to an external
 * app. A spinner shows while pages load; this tab has no pull-to-refresh.
 */
package in.jaltadex.Fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import in.jaltadex.Activity.ReferActivity;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

public class Partner extends Fragment {

    private Context context;
    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.loading) SpinKitView loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        // Only prompts for the contacts permission; the returned boolean is not read here, and the
        // page load does not wait for the answer.
        checkPermissions();

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SharedPrefManager.getInstance(context).getToken());
        // Load a page
        mWebView.loadUrl("https://app.loyalty-hub.example/api/v1/getPartnerPage", headers);

        // Keep own-site links in the WebView, open others externally
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(loading.getVisibility() == View.GONE) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(loading.getVisibility() == View.VISIBLE) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().toString().startsWith("https://app.loyalty-hub.example/")){
                    if (request.getUrl().toString().equals("https://app.loyalty-hub.example/refer")) {

                        Intent intent = new Intent(context , ReferActivity.class);
                        startActivity(intent);

                        return true;
                    }
                    // Own-site URLs other than refer get the default handling and load inside the
                    // WebView.
                    return super.shouldOverrideUrlLoading(view, request);
                }else{
                    // Hands the URL to whatever app handles ACTION_VIEW, and returns true so the
                    // WebView doesn't load it. If no app handles it, it is left unopened.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Nothing to open it with.
                    }
                }

                // Reached only from the external branch, since both own-site paths return earlier.
                return true;
            }
        });
        return view;
    }

    private boolean checkPermissions() {

        // A one-element array lets the anonymous handler write a result that the enclosing method
        // can read.
        final Boolean[] isPermissionGranted = {false};

        String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};
        // Null rationale and options leave the library's defaults in place for the prompt.
        Permissions.check(requireActivity(), PERMISSIONS, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                isPermissionGranted[0] = true;
            }

        });

        // Returns whatever the array holds at this moment: true only if onGranted has already run
        // by now.
        return isPermissionGranted[0];
    }
}
