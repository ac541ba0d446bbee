/*
 * Home tab: a WebView loads the home page with the stored token as Authorization header after
 * clearing cache and back history. The back key steps back inside the WebView while it has
 * history. Certain exact site URLs are intercepted to open native screens, or to ask MainActivity
 * to show the partner page, instead of loading them. A spinner and pull-to-refresh behave as in
 * the history tab.
 */
package in.jaltadex.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.Activity.DealsActivity;
import in.jaltadex.Activity.EmployeeActivity;
import in.jaltadex.Activity.MainActivity;
import in.jaltadex.Activity.OffersActivity;
import in.jaltadex.Activity.OwnerActivity;
import in.jaltadex.Activity.ProfileActivity;
import in.jaltadex.Activity.RewardsRedeemActivity;
import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

public class Home extends Fragment {

    private WebView mWebView;
    private Context context;
    @BindView(R.id.loading) SpinKitView loading;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        // Looked up by hand because this field has no @BindView; Home_ViewBinding only binds
        // loading and swipeRefresh.
        mWebView = view.findViewById(R.id.webview);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Clearing the cache and the back history before the first load means each new view starts
        // with no stale pages and nothing to go back to.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        final Map<String, String> headers = new HashMap<>();
        // Read once per view creation; a token saved later is not seen until the view is
        // recreated.
        String token = SharedPrefManager.getInstance(context).getToken();
        headers.put("Authorization", token);
        // Load a page
        mWebView.loadUrl("https://app.loyalty-hub.example/api/v1/getHomePage", headers);


        mWebView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key release is consumed, and only when the WebView can go back. On the
            // first page canGoBack is false, so false is returned and the back key is handled
            // outside the WebView.
            if(event.getAction() == KeyEvent.ACTION_UP) {
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    if(mWebView.canGoBack()){
                        mWebView.goBack();
                        return true;
                    }
                }
            }
            return false;
        });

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
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Matching uses exact string equality, so ".../redeem?x=1" or a trailing slash
                // falls through to a normal load. Returning true keeps the WebView from loading
                // the matched URL.
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/user/profile")) {

                    Intent intent = new Intent(context , ProfileActivity.class);
                    startActivity(intent);

                    return true;
                }
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/redeem")) {

                    Intent intent = new Intent(context , RewardsRedeemActivity.class);
                    startActivity(intent);

                    return true;
                }
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/earn")) {

                    ((MainActivity)getActivity()).loadPartnerPage();

                    return true;
                }
                // Case-sensitive: "/employee" in lowercase would not match and would load in the
                // WebView.
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/Employee")) {

                    Intent intent = new Intent(context , EmployeeActivity.class);
                    startActivity(intent);

                    return true;
                }
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/deals")) {

                    Intent intent = new Intent(context , DealsActivity.class);
                    startActivity(intent);

                    return true;
                }
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/offers")) {

                    Intent intent = new Intent(context , OffersActivity.class);
                    startActivity(intent);

                    return true;
                }
                if (request.getUrl().toString().equals("https://app.loyalty-hub.example/owner")) {

                    Intent intent = new Intent(context , OwnerActivity.class);
                    startActivity(intent);

                    return true;
                }
                // Any URL not listed above is left to the default handling, which lets the WebView
                // load it itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        swipeRefresh.setOnRefreshListener(() -> {
            mWebView.reload();
        });
        return view;
    }
}
