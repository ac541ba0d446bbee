/*
 * Shows a stores page in a WebView and lets the user redeem reward points at a store through a
 * bottom sheet. onCreateView binds the views and builds a Controller that reports back through
 * this fragment's ApiResponseListener methods. It loads the page with the saved token as the
 * Authorization header and exposes a JavaScript bridge named Android to it. A RedeemDataResponse
 * fills the store limit, name and user balance and opens the sheet; a TextWatcher checks typed
 * amounts against those values, and the redeem button sends store id, amount and token. A
 * successful addRewardsRedeemResponse clears the input and reloads the page.
 */
package in.jaltadex.Fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Interface.JavaScript;
import in.jaltadex.R;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Response.RedeemDataResponse;
import in.jaltadex.Storage.SharedHelper;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.HashMap;
import java.util.Map;

public class Stores extends Fragment implements ApiResponseListener {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.storeName)
    TextView storeName;

    @BindView(R.id.userPoints)
    TextView userPoints;

    @BindView(R.id.points)
    TextInputEditText points;

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.standardBottomSheet)
    FrameLayout bottomSheet;
    /**
     * Starts hidden; only a RedeemDataResponse expands it, and redeemPoints hides it again.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * The controller is created in onCreateView, and the token is read there once and reused for
     * the page header, the bridge and the redeem call.
     */
    private Controller controller;
    private Context context;
    private String token;

    public Stores() {
        // Required empty public constructor
    }

    /**
     * Only a RedeemDataResponse in onSuccess fills these, so they are null until one arrives.
     * redeem_points holds the typed amount while it passes both limits, and is null otherwise.
     */
    private String pointRedeemLimit, redeem_points, user_points, store_name, store_id;

    /**
     * Sends whatever redeem_points holds at the moment of the click, which is null when the field
     * is empty or the last value failed a check. It hides the sheet at once, without waiting for
     * the reply, which arrives later in onSuccess or onFailure.
     */
    @OnClick(R.id.redeemRewards)
    void redeemPoints() {
        // Shown for the request; each of onSuccess, onFailure and onError hides it again.
        if (loading.getVisibility() == GONE) {
            loading.setVisibility(VISIBLE);
        }
        controller.addRewardsRedeem(store_id, redeem_points, token);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_stores, container, false);
		// Binding fills every @BindView field and hooks the redeemRewards click, so it has to come
		// before any use of those fields below.
		ButterKnife.bind(this, view);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Kept hidden until a store's redeem data arrives in onSuccess.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

		context = getContext();
		// Passing this fragment as the listener routes every controller result to onSuccess,
		// onFailure or onError below.
		controller = new Controller(this);

        mWebView.setBackgroundColor(Color.BLACK);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript has to be on for the page's scripts to run and to call the Android bridge
        // added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        String storesURL = "https://app.storefront.example/api/v1/getStoresPage";
        Map<String, String> headers = new HashMap<>();
        token = SharedPrefManager.getInstance(context).getToken();
        // The token is sent as the raw header value, and this header map goes only with the
        // loadUrl call below.
        headers.put("Authorization", token);

        // The bridge shares this fragment's controller and token, so calls the page makes through
        // it use the same listener and credentials.
        mWebView.addJavascriptInterface(new JavaScript(context, controller, token), "Android");
        mWebView.loadUrl(storesURL, headers);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loading.getVisibility() == GONE){
                    loading.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (loading.getVisibility() == VISIBLE){
                    loading.setVisibility(GONE);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Own pages stay in the WebView (with the JS bridge); anything else opens externally
                Uri url = request.getUrl();
                // Example: https on the stores host returns super's default, false, so the WebView
                // loads it itself; an http link or any other host goes to an ACTION_VIEW intent
                // instead.
                if ("https".equals(url.getScheme()) && "app.storefront.example".equals(url.getHost())) {
                    return super.shouldOverrideUrlLoading(view, request);
                }else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this link, so it is left unopened.
                    }
                    // Returning true stops the WebView from loading the URL, whether or not an
                    // external app took it.
                    return true;
                }
            }
        });


        points.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text skips the checks, and leaves redeem_points null.
                redeem_points = null;
                if (charSequence.length() > 0) {
                    // Limits come from the last RedeemDataResponse, and the store limit is checked
                    // before the balance. Example: with limit 500 and balance 300, typing 600
                    // fails the limit, 400 fails the balance, and 250 is accepted.
                    int redeemLimit = Integer.parseInt(pointRedeemLimit);
                    int enteredPoints = Integer.parseInt(charSequence.toString());
                    if (enteredPoints > redeemLimit) {
                        points.setError(store_name + " allowed Max: " + redeemLimit + " points");
                        // Clearing the text fires this watcher again with empty text, which leaves
                        // redeem_points null.
                        points.setText("");
                    }else if (enteredPoints > Integer.parseInt(user_points)){
                        points.setError("You have only " + user_points + " points");
                        points.setText("");
                    }
                    else {
                        // Re-formatting the parsed number normalises the text, so "007" is stored
                        // as "7".
                        redeem_points = String.valueOf(enteredPoints);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

		return view;
	}

    @Override
    public void onSuccess(String apiName, SuperClass superClass) {
        if (loading.getVisibility() == VISIBLE){
            loading.setVisibility(GONE);
        }

        // apiName picks the branch, and each cast depends on the controller pairing that name with
        // that response type.
        if (apiName.equals("RedeemDataResponse")){
            RedeemDataResponse response = (RedeemDataResponse) superClass;
            storeName.setText(response.getData().getStore_data());
            userPoints.setText(response.getData().getUsers_have_points() + " Points");
            // Stored as strings and parsed again by the watcher on each keystroke.
            pointRedeemLimit = response.getData().getPoint_redeem_limit();
            store_name = response.getData().getStore_data();
            user_points = response.getData().getUsers_have_points();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The store id comes from SharedHelper rather than from the response, so it is
            // whatever value was last saved under that key.
            store_id = SharedHelper.getKey(context, "store_id");
        }else if (apiName.equals("addRewardsRedeemResponse")){
            DefaultResponse response = (DefaultResponse) superClass;
            // When isSuccess is false nothing is shown; only the spinner above has been hidden.
            if (response.getData().isSuccess()){
                Toast.makeText(context, "Rewards Redeemed Successfully", Toast.LENGTH_SHORT).show();
                points.setText("");
                // Reloads the page the WebView is showing now through JavaScript, which may no
                // longer be the stores URL.
                mWebView.loadUrl("javascript:window.location.reload( true )");
            }
        }
    }

    @Override
    public void onFailure(String s) {
        // Concatenating with "" turns a null message into the text "null" before it is shown.
        Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
        if (loading.getVisibility() == VISIBLE){
            loading.setVisibility(GONE);
        }
    }

    @Override
    public void onError(String s) {
        Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
        if (loading.getVisibility() == VISIBLE){
            loading.setVisibility(GONE);
        }
    }
}
