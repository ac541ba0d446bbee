/*
 * Runs a staff screen with two modes. Reward mode shows a camera scanner and a bottom sheet for
 * typing a phone number, and add-user mode shows a web page for registering a user. A 10-character
 * phone number, whether scanned or typed, is sent with the stored token to
 * Controller.checkUserExist and kept in phone. When the answer reaches onSuccess, a registered
 * number loads that user's rewards page in the web view; otherwise a red message appears. Reward
 * mode opens only once camera permission is granted.
 */
package in.jaltadex.Activity;

import android.Manifest;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Helper.Tools;
import in.jaltadex.R;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Storage.SharedPrefManager;

import java.util.Objects;

public class EmployeeActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.addRewardsBtn)
    MaterialButton addRewardsBtn;

    @BindView(R.id.addUserBtn)
    MaterialButton addUserBtn;

    @BindView(R.id.scanner_view)
    CodeScannerView scanner_view;

    @BindView(R.id.standardBottomSheet)
    FrameLayout standardBottomSheet;

    @BindView(R.id.loading)
    SpinKitView loading;

    @BindView(R.id.phoneNumber)
    TextInputEditText phoneNumber;

    @OnClick(R.id.backBtn)
    void BackPress(){
        onBackPressed();
    }

    @OnClick(R.id.addRewardsBtn)
    void addRewardsBtn(){
        // Without camera permission nothing changes here; if the user grants it later,
        // checkPermissions calls this method again.
        if (checkPermissions()) {
            // The selected mode's button gets the secondary tint and the other goes transparent;
            // addUserBtn does the reverse.
            addRewardsBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary)));
            addUserBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));

            scanner_view.setVisibility(View.VISIBLE);
            standardBottomSheet.setVisibility(View.VISIBLE);

            mWebView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.addUserBtn)
    void addUserBtn(){
            addRewardsBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
            addUserBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary)));

            // Add-user mode needs no camera permission, since it only swaps the scanner for the
            // web page.
            mWebView.loadUrl("https://app.loyaltyhub.example/addNewUser");

            scanner_view.setVisibility(View.GONE);
            standardBottomSheet.setVisibility(View.GONE);

            mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * token is read once in onCreate. phone holds the last number sent for lookup, which
     * addRewards appends to the page address.
     */
    private String token,phone;
    private CodeScanner mCodeScanner;
    private Controller controller;

    /**
     * The result is held in a one-element array because the anonymous handler can only write
     * through an effectively final local. The method returns whatever onGranted has written by the
     * time check returns. result[1] marks that check has returned: a grant that comes later, once
     * the user answers the request, shows reward mode itself.
     */
    private boolean checkPermissions() {

        Boolean[] result = {false, false};

        Permissions.check(this, new String[]{Manifest.permission.CAMERA}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                result[0] = true;
                if (result[1]) {
                    addRewardsBtn();
                }
            }

        });
        result[1] = true;
        return result[0];

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        ButterKnife.bind(this);

        // Only the rewards button is tinted at start; the add-user button keeps its layout tint
        // until a mode is chosen.
        addRewardsBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.secondary)));

        mCodeScanner = new CodeScanner(this, scanner_view);
        // Tapping the scanner view restarts the camera preview.
        scanner_view.setOnClickListener(view -> mCodeScanner.startPreview());
        controller= new Controller(this);
        token= SharedPrefManager.getInstance(this).getToken();

        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // No page is loaded here; the web view gets content only from addUserBtn or addRewards.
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

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String str=charSequence.toString();
                // A leading 0 or + clears the field, so only the bare number can be typed; for
                // example, typing "+" empties it. The setText call re-enters this method with an
                // empty string, which matches neither test.
                if (str.startsWith("0")||str.startsWith("+")){
                    phoneNumber.setText("");
                }else if (str.length()>10){
                    phoneNumber.setError("Phone number should not be grater then 10");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mCodeScanner.setDecodeCallback(result -> {
            // Scanned text is trimmed first, so " 9876543210 " becomes 10 characters and is looked
            // up, while an 11-character code is ignored with no message.
            if (result.getText().trim().length()==10){
                controller.checkUserExist(result.getText().trim(),token);
                phone=result.getText().trim();
            }
        });
    }

    /**
     * Runs on a positive lookup: hides the scanner and sheet of reward mode and shows the rewards
     * page for phone.
     */
    public void addRewards(){

        scanner_view.setVisibility(View.GONE);
        standardBottomSheet.setVisibility(View.GONE);

        mWebView.setVisibility(View.VISIBLE);

        // Blanks the previous page so it does not show while the new number's page loads.
        mWebView.clearView();
        mWebView.loadUrl("https://app.loyaltyhub.example/addRewards/"+phone);
    }

    public void checkUser(View view) {
        // The length test uses the untrimmed text, but the trimmed value is what gets sent and
        // stored; requireNonNull throws if the field returns no text.
        if (Objects.requireNonNull(phoneNumber.getText()).length()==10){
            controller.checkUserExist(phoneNumber.getText().toString().trim(),token);
            phone=phoneNumber.getText().toString().trim();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on every resume, and its camera resources are released in onPause
        // before super.onPause runs.
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onSuccess(String type, SuperClass response) {
        // Only the checkUserExistResponse type is handled, and its response is cast to
        // DefaultResponse; any other type is ignored.
        if (type.equals("checkUserExistResponse")){
            DefaultResponse defaultResponse=(DefaultResponse)response;

            // isSuccess on the data decides whether the number counts as registered.
            if (defaultResponse.getData().isSuccess()){
                addRewards();
            }else {
                Tools.DisplayMessageRed(getWindow().getDecorView().getRootView(),"Phone number is not registered");
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // Concatenating with an empty string turns a null error into the text "null".
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
    }
}
