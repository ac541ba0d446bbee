/*
 * Shows a server-rendered page in a WebView, sending the stored token in the Authorization header.
 * A spinner is visible while a page loads, and pull-to-refresh reloads the current page.
 * ButterKnife fills the three view fields during onCreateView, and that binding has to happen
 * before any of them is used.
 */
package in.jaltadex.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import in.jaltadex.R;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

public class History extends Fragment {

    private Context context;

    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.loading) SpinKitView loading;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Must precede every use of mWebView, loading and swipeRefresh, which stay null until
        // bound.
        ButterKnife.bind(this, view);
        context = getContext();
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SharedPrefManager.getInstance(context).getToken());
        // Load a page
        mWebView.loadUrl("https://app.loyalty-hub.example/api/v1/getHistoryPage", headers);

        // Ensure all links are opened in the WebView
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // onPageStarted runs for each navigation, so the spinner is reshown for links
                // followed inside the page too.
                if(loading.getVisibility() == View.GONE) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The swipe indicator is cleared together with hiding the spinner, so both end
                // when a load that showed the spinner finishes.
                if(loading.getVisibility() == View.VISIBLE) {
                    loading.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        swipeRefresh.setOnRefreshListener(() -> {
            // Re-requests the page currently shown, which may be a followed link rather than the
            // first URL.
            mWebView.reload();
        });
        return view;
    }
}
