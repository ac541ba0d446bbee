/*
 * Collects a four-digit one-time code through an on-screen numpad and sends it, with the phone,
 * email and name extras from the launching intent, for verification. If that succeeds, it logs in
 * with the same phone and code, then opens the main screen. The string field value is kept in step
 * with the four digit fields: numpad presses append to both and the clear button removes from
 * both, so its length equals the number of filled fields. Controller replies arrive in onSuccess,
 * which tells them apart by response name; a successful verify reply starts the login request, and
 * the login reply stores the user and token.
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
import in.jaltadex.Model.User;
import in.jaltadex.R;
import in.jaltadex.Response.DefaultResponse;
import in.jaltadex.Response.LoginResponse;
import in.jaltadex.Storage.SharedPrefManager;

public class PhoneLoginOTPActivity extends AppCompatActivity implements ApiResponseListener{
    private Controller controller;
    private Intent intent;
    /**
     * Digits entered so far, in field order; verifyOTP sends it only when it holds exactly four
     * characters.
     */
    private String value = "";

    @BindView(R.id.otp_1)
    TextView otp_1;
    @BindView(R.id.otp_2)
    TextView otp_2;
    @BindView(R.id.otp_3)
    TextView otp_3;
    @BindView(R.id.otp_4)
    TextView otp_4;

    @BindView(R.id.codeSentText)
    TextView codeSentText;
    @BindView(R.id.numpad_clear)
    MaterialButton numpad_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login_otpactivity);
        ButterKnife.bind(this);

        // get bundle data from previous activity
        intent = getIntent();
        controller = new Controller(this);
        codeSentText.setText(getResources().getString(R.string.code_is_sent_to) + " " + intent.getStringExtra("phone"));

        // remove the last entered digit
        numpad_clear.setOnClickListener(v -> {
            // Fields are checked from last to first so only the most recently filled one is
            // emptied; with otp_1 and otp_2 filled, otp_2 is cleared and value loses one
            // character. When all four are empty nothing changes.
            if (otp_4.length() == 1){
                value = BasicHelper.removeLastChars(value, 1);
                otp_4.setText("");
            } else if (otp_3.length() == 1){
                value = BasicHelper.removeLastChars(value, 1);
                otp_3.setText("");
            } else if (otp_2.length() == 1){
                value = BasicHelper.removeLastChars(value, 1);
                otp_2.setText("");
            } else if (otp_1.length() == 1){
                value = BasicHelper.removeLastChars(value, 1);
                otp_1.setText("");
            }
        });

        // long press clears the whole code
        numpad_clear.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so the single-digit click handler above does
            // not also run.
            otp_4.setText("");
            otp_3.setText("");
            otp_2.setText("");
            otp_1.setText("");
            value = "";
            return true;
        });
    }

    /**
     * Replaces value with the given code, puts its characters at positions 0 to 3 into the four
     * fields through BasicHelper.getFixPositionChar, then runs the same length check and request
     * as the verify action.
     */
    private void autoVerify(String value) {
        this.value = value;
        otp_1.setText(BasicHelper.getFixPositionChar(value, 0));
        otp_2.setText(BasicHelper.getFixPositionChar(this.value, 1));
        otp_3.setText(BasicHelper.getFixPositionChar(this.value, 2));
        otp_4.setText(BasicHelper.getFixPositionChar(this.value, 3));
        verifyOTP(getWindow().getDecorView().getRootView());
    }

    public void goToLoginWithPhone(View view) {
        onBackPressed();
        finish();
    }

    /**
     * Appends the digit stored in the pressed numpad key's tag to the first empty OTP field.
     *
     * @param view the pressed numpad key
     */
    public void getNumpadValue(View view) {
        // The digit is read from the key's tag; keys tagged "." or "clear" are ignored here. Once
        // all four fields are full, further presses change nothing, so this method never makes
        // value longer than four characters.
        String tag_value = view.getTag().toString();

        if (!tag_value.equals(".") && !tag_value.equals("clear")){
            // Fills the first empty field in order, so each press lands after the previous digit.
            if (otp_1.length() == 0) {
                value += tag_value;
                otp_1.setText(tag_value);
            } else if (otp_2.length() == 0) {
                value += tag_value;
                otp_2.setText(tag_value);
            } else if (otp_3.length() == 0) {
                value += tag_value;
                otp_3.setText(tag_value);
            } else if (otp_4.length() == 0) {
                value += tag_value;
                otp_4.setText(tag_value);
            }
        }
    }


    public void verifyOTP(View view) {
        // Any length other than four shows a toast and sends nothing.
        if (value.length() != 4) {
            Toast.makeText(this, getResources().getString(R.string.please_enter_correct_otp), Toast.LENGTH_SHORT).show();
            return;
        }

        // send OTP to verify
        controller.verifyOTP(intent.getStringExtra("phone"), value, intent.getStringExtra("email"), intent.getStringExtra("name"));
    }

    /**
     * Finishing this activity keeps the back button from returning to code entry after login.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(String responseName, SuperClass superClass) {
        // Each branch casts superClass to the response type that belongs to its name, so the name
        // and the object type must match.
        if (responseName.equals("verifyOTPResponse")){
            // extract body data from response
            DefaultResponse response = (DefaultResponse) superClass;

            // check if verification success or not
            if (response.getData().isSuccess()){
                // The login below reuses the entered code as its credential, and its reply is
                // handled by the loginWithPhoneResponse branch.
                Tools.DisplayMessageGreen(this.getWindow().getDecorView().getRootView(), getResources().getString(R.string.phone_verification_success));

                // login with phone immediately
                controller.loginWithPhone(intent.getStringExtra("phone"), value);

            }else {
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }else if (responseName.equals("loginWithPhoneResponse")) {
            // Before MainActivity opens, the user and token are saved so that later screens can
            // read them from SharedPrefManager.
            LoginResponse response = (LoginResponse) superClass;
            User user = response.getData().getUser();
            // save user data in sharedpref
            SharedPrefManager.getInstance(this).saveUser(user, "Bearer " + response.getData().getToken()); // bearer token

            // Goto main activity
            goToMainActivity();
        }
    }

    @Override
    public void onFailure(String message) {
        // Ignores the message and shows a fixed verification-failed text, whichever request
        // failed, including login and resend.
        Toast.makeText(this, getResources().getString(R.string.otp_verification_failed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(String message) {
        // The message is ignored here as well, and a fixed generic error text is shown.
        Toast.makeText(this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();

    }

    public void sendAgainOTP(View view) {
        // The toast appears as soon as the request is issued, before any reply. Entered digits and
        // value are left as they are.
        controller.sendOTP(intent.getStringExtra("phone"));
        Toast.makeText(this, getResources().getString(R.string.code_sent_again), Toast.LENGTH_SHORT).show();
    }
}
