/*
 * Builds a phone number from on-screen numpad taps held in `tempValue` and mirrored into
 * `phoneNumber`. It sends a 10-digit number to `Controller.sendOTP`. On a successful reply it
 * opens `PhoneLoginOTPActivity` with the number. When the launching intent's "emailAvailable" is
 * "1", the email and name it received are passed along too. Failures and errors show as toasts.
 */
package in.jaltadex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.SuperClass;
import in.jaltadex.Helper.BasicHelper;
import in.jaltadex.Helper.Tools;
import in.jaltadex.R;
import in.jaltadex.Response.DefaultResponse;

public class PhoneLoginActivity extends AppCompatActivity implements ApiResponseListener {

    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.numpad_clear)
    MaterialButton numpad_clear;

    private Controller controller;
    /**
     * The digits typed so far; every change is copied to `phoneNumber`, and `goToVerifyPhone`
     * reads the copy.
     */
    private String tempValue = "";
    private Intent baseIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        baseIntent = getIntent();
        ButterKnife.bind(this);
        controller = new Controller(this);
        // `getStringExtra` returns null when the extra is absent, so the launching intent must
        // carry "emailAvailable" or this call throws.
        if (baseIntent.getStringExtra("emailAvailable").equals("1"))
            Tools.DisplayMessageGreen(getWindow().getDecorView().getRootView(), getResources().getString(R.string.google_sign_success));

        // A tap removes the last digit; an empty value is left alone.
        numpad_clear.setOnClickListener(view -> {
            if (tempValue.length() == 0)
                return;
            tempValue = BasicHelper.removeLastChars(tempValue, 1);
            phoneNumber.setText(tempValue);
        });
        // A long press clears every digit; returning true consumes the press, so the tap handler
        // does not also fire.
        numpad_clear.setOnLongClickListener(view -> {
            if (tempValue.length() == 0)
                return true;
            tempValue = "";
            phoneNumber.setText(tempValue);
            return true;
        });

    }


    /**
     * Tags "." and "clear" are ignored. Digits are added only while fewer than 10 are held, which
     * caps input at 10. A leading "0" is dropped, so tapping "0" then "9" gives "9".
     */
    public void getNumpadValue(View view) {
        String tag = view.getTag().toString();

        if (!tag.equals(".") && !tag.equals("clear")) {
            if (tempValue.length() <= 9) {
                if (tempValue.length() == 0) {
                    if (!tag.equals("0")) {
                        tempValue += tag;
                        phoneNumber.setText(tempValue);
                    }
                } else {
                    tempValue += tag;
                    phoneNumber.setText(tempValue);
                }
            }
        }
    }


    public void goToSplashScreen(View view) {
        onBackPressed();
        finish();
    }

    /**
     * Reads the displayed text; only exactly 10 digits are sent, otherwise a red message is shown.
     */
    public void goToVerifyPhone(View view) {
        if (phoneNumber.getText().toString().length() != 10) {
            Tools.DisplayMessageRed(view, getResources().getString(R.string.please_enter_correct_phone));
            return;
        }
        controller.sendOTP(phoneNumber.getText().toString());
    }

    @Override
    public void onSuccess(String tag, SuperClass response) {
        if ("sendOTPResponse".equals(tag)) {
            DefaultResponse sendOTPResponse = (DefaultResponse) response;
            Intent intent = new Intent(PhoneLoginActivity.this, PhoneLoginOTPActivity.class);
            // The displayed text is put as a `CharSequence` extra under "phone".
            intent.putExtra("phone", phoneNumber.getText());
            if (baseIntent.getStringExtra("emailAvailable").equals("1")) {
                intent.putExtra("email", baseIntent.getStringExtra("email"));
                intent.putExtra("name", baseIntent.getStringExtra("name"));
            }

            // The next screen opens only if the server reports success; otherwise a retry toast is
            // shown.
            if (sendOTPResponse.getData().isSuccess()) {
                startActivity(intent);
            } else
                Toast.makeText(PhoneLoginActivity.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(String errorResponse) {
        Toast.makeText(PhoneLoginActivity.this, errorResponse, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String t) {
        Toast.makeText(PhoneLoginActivity.this, t, Toast.LENGTH_SHORT).show();
    }

}
