/*
 * Offers two ways to sign in. Phone login opens PhoneLoginActivity with flag "0". Google sign-in
 * starts the account picker, keeps the returned email and name in fields, and asks the server to
 * log in with that email. The Controller answers through the listener callbacks: success saves the
 * user and token and opens MainActivity, failure moves to phone login with flag "1" and the kept
 * email and name, and an error shows a toast.
 */
package in.jaltadex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import in.jaltadex.API.ApiResponseListener;
import in.jaltadex.API.Controller;
import in.jaltadex.API.Helper;
import in.jaltadex.API.SuperClass;
import in.jaltadex.R;
import in.jaltadex.Response.LoginResponse;
import in.jaltadex.Storage.SharedPrefManager;

/**
 * Entry for logged-out users: phone login, or Google sign-in. A Google account whose email the
 * server knows logs straight in; an unknown one goes on to phone login with its email and name.
 */
public class SplashScreen extends AppCompatActivity implements ApiResponseListener {

    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result from any
     * other result.
     */
    private static final int RC_SIGN_IN = 9001;

    private Controller controller;
    private GoogleSignInClient googleSignInClient;
    /**
     * These fields are set only from a Google account. On the phone-only path they stay null, and
     * goToPhoneLogin does not read them there.
     */
    private String email, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The Controller reports back to this activity as its ApiResponseListener.
        controller = new Controller(this);

        // The options ask only for an ID token for the configured web client; the result handling
        // below reads just the email and display name.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder()
                .requestIdToken(Helper.GOOGLE_WEB_CLIENT_ID)
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, options);
    }

    public void loginWithPhone(View view) {
        goToPhoneLogin("0");
    }

    public void signInWithGoogle(View view) {
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // A failed task ends here with a toast, and no server call is made.
            if (task.isSuccessful()) {
                email = task.getResult().getEmail();
                name = task.getResult().getDisplayName();
                controller.loginWithEmail(email);
            } else {
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * "1" makes PhoneLoginActivity forward the Google email and name to verifyOTP.
     */
    private void goToPhoneLogin(String emailAvailable) {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        intent.putExtra("emailAvailable", emailAvailable);
        if (emailAvailable.equals("1")) {
            intent.putExtra("email", email);
            intent.putExtra("name", name);
        }
        startActivity(intent);
    }

    @Override
    public void onSuccess(String tag, SuperClass response) {
        if (tag.equals("loginWithEmailResponse")) {
            LoginResponse loginResponse = (LoginResponse) response;
            // The prefix is added here because SharedPrefManager stores the token exactly as
            // given, and that stored value is later sent as the Authorization value.
            SharedPrefManager.getInstance(this).saveUser(loginResponse.getData().getUser(), "Bearer " + loginResponse.getData().getToken());
            startActivity(new Intent(this, MainActivity.class));
            // Finishing the splash means back from MainActivity does not return to the sign-in
            // screen.
            finish();
        }
    }

    /**
     * The server knows no account with this email, so the user signs up through phone login.
     */
    @Override
    public void onFailure(String message) {
        // Every failure reply is handled this way, whatever its message.
        goToPhoneLogin("1");
    }

    @Override
    public void onError(String message) {
        // An error does not fall back to phone login; the user stays on the splash and can try
        // again.
        Toast.makeText(this, getResources().getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
